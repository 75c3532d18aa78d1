/*
 * Holds the body's linear and angular velocity and acceleration together with a shared 6×6 matrix,
 * and computes the fluid reaction force and moment from them. getForce and getMoment each
 * recompute both vectors, so the setters must be called first. setDensity forwards the density to
 * the applet and refreshes its matrix panel.
 */
package pelbeza;

import javax.vecmath.GMatrix;
import javax.vecmath.GVector;

// класс, который по скорости и ускорению тела вычисляет силу и момент реакции жидкости

public class Results {
	
	private AddedMassApplet applet;
	private GMatrix matrix;
	GVector
		moment = new GVector(3),
		force = new GVector(3);	
	private float[]
	    U = new float[3], // скорость поступательки тела
	    Om = new float[3], // скорость поворота тела
	    Udot = new float[3], // ускорение поступательки тела
	    Omdot = new float[3]; // ускорение поворота тела
	
	Results(AddedMassApplet _applet, GMatrix _matrix){
		applet = _applet;
		matrix = _matrix;
	}
	
	/**
	 * For distinct indices in 0..2, returns +1 for (0,1,2), (1,2,0) and (2,0,1) and −1 for the
	 * others; for (2,1,0), k+1=1≠2 gives −1.
	 */
	private int LeviCevita(int i, int j, int k){
		return ((i==j)||(i==k)||(j==k)) ? 0 : ((((i<2)&&(j-i==1))||((i>=2)&&(k+1==i))) ? 1 : -1);
	}
	
	/**
	 * For each axis i, the acceleration part sums row i (force) or row 3+i (moment) times the
	 * 6-vector (Udot, Omdot). The velocity part contracts matrix rows with (U, Om) and crosses
	 * them with Om or U through the permutation sign. Both parts are stored negated. The matrix is
	 * read at call time, so edits to the shared matrix take effect.
	 */
	void calculate(){		
		GVector pulsVel = new GVector(Util.concArray(U, Om)); // U, Om
		GVector pulsAcc = new GVector(Util.concArray(Udot, Omdot));// Udot, Omdot
		for(int i=0; i<3; ++i){
			double momA=0.0, momV=0.0, forceA=0.0, forceV=0.0;
			for(int j=0; j<6; ++j){
				for(int k=0; k<3; ++k){ // 3 - размерность пространства
					for(int l=0; l<3; ++l){
						momV += LeviCevita(i, l, k)
						* (pulsVel.getElement(j)*Om[l] * matrix.getElement(3+k, j)
						+ pulsVel.getElement(j)*U[l]*matrix.getElement(k,j));
						forceV += pulsVel.getElement(j)*Om[l] * matrix.getElement(k,j) * LeviCevita(i, l, k);
					}					
				}
				momA += pulsAcc.getElement(j) * matrix.getElement(3+i, j);
				forceA += pulsAcc.getElement(j) * matrix.getElement(i, j);
			}
			force.setElement(i, (-forceA-forceV));
			moment.setElement(i, (-momA-momV));
		}
	}
	
	/**
	 * The same GVector instance is returned every time and refilled in place, so an earlier
	 * reference sees later recalculations.
	 */
	GVector getForce() {
		calculate();
		return force;
	}

	GVector getMoment() {
		calculate();
		return moment;
	}
	
	/**
	 * Each setter replaces the array, so an array returned earlier by getU keeps its old values.
	 */
	void setU(float U1, float U2, float U3){
		U = new float[]{U1, U2, U3};
	}
	
	void setOm(float Om1, float Om2, float Om3){
		Om = new float[]{Om1, Om2, Om3};
	}
	
	void setUdot(float U1, float U2, float U3){
		Udot = new float[]{U1, U2, U3};
	}
	
	void setOmdot(float Om1, float Om2, float Om3){
		Omdot = new float[]{Om1, Om2, Om3};
	}
	
	float[] getU(){return U;}
	float[] getOm(){return Om;}
	float[] getUdot(){return Udot;}
	float[] getOmdot(){return Omdot;}
		
	void setDensity(float d){
		applet.setDensity(d);
		applet.updateMatrixPanel();
	}
}
