/*
 * Static formulas that build 6×6 added-mass matrices in a body's local frame for an elliptic
 * cylinder and a sphere. Each method starts from a zeroed GMatrix and sets only the entries its
 * formula gives, with density ro as a factor.
 */
package pelbeza;

import javax.vecmath.GMatrix;

// Класс, который содержит методы для расчета присоединенной массы в локальной системе координат

class LocalFrameMatrix {

	static GMatrix getEllipticCylinderLocalFrameMatrix(float h, float Dx, float Dy, float dx, float dy, double ro){
		GMatrix lafm = new GMatrix(6,6);		
		lafm.setZero();
		double b11, b22, b33, b44, b55, b66, b53, b62, b26; // нумерация индексов начинается с 1
		b11 = 2*Math.PI * ro * (Math.pow((Dx+Dy)*0.5, 3) + Math.pow((dx+dy)*0.5, 3))/3;
		b22 = Math.PI * ro * (Math.pow(Dy-dy, 2)*h/3 + h*Dy*dy);
		b33 = Math.PI * ro * (Math.pow(Dx-dx, 2)*h/3 + h*Dx*dx);
		// вращение вокруг продольной оси
		b44 = Math.PI * ro * h/40 * (fourthPower(Dx) + fourthPower(dx) + Dx*dx*(dx*dx + Dx*dx + Dx*Dx)
				- sliceTerm(dx, dy, Dy) - sliceTerm(Dx, Dy, dy) - Dx*dx/3f*(3f*Dy*Dy + 4f*Dy*dy + 3f*dy*dy)
				+ (fourthPower(dy) + dy*cube(Dy) + dy*dy*Dy*Dy + cube(dy)*Dy + fourthPower(Dy)));
		b55 = Math.PI * ro * (Math.pow(Dx-dx, 2)*h*h*h/80 + (dx+Dx)*(dx+Dx)*h*h*h/48f);
		b66 = Math.PI * ro * (Math.pow(Dy-dy, 2)*h*h*h/80 + (dy+Dy)*(dy+Dy)*h*h*h/48f);
		b53 = Math.PI*ro * h*h*(dx*dx-Dx*Dx)/12;
		b62 = -Math.PI*ro * h*h*(dy*dy-Dy*Dy)/12;
		b26 = b62; 
		lafm.setElement(0,0,b11);
		lafm.setElement(1,1,b22);
		lafm.setElement(2,2,b33);
		lafm.setElement(3,3,b44);
		lafm.setElement(4,4,b55);
		lafm.setElement(5,5,b66);
		// Each coupling term is written at both mirrored positions, so the matrix stays symmetric;
		// b26 repeats b62 and is not written separately.
		lafm.setElement(4,2,b53); lafm.setElement(2,4,b53);
		lafm.setElement(5,1,b62); lafm.setElement(1,5,b62);
		return lafm;
	}
	
	static GMatrix getSphereLocalFrameMatrix(float r, float ro){
		GMatrix lafm = new GMatrix(6,6); // локальная присоединенная масса сферы
		lafm.setZero();
		// Only the first three diagonal entries are set and the rest stay zero; for example, r=1
		// and ro=1 give π/6 ≈ 0.5236 on each of them.
		double mass = Math.PI * ro * cube(r)/6;
		for(int i=0; i<3; ++i) lafm.setElement(i,i,mass);
		return lafm;		
	}
	
	private static double sliceTerm(double s, double d, double a){
		return s*s/3*(a*a + 3*d*a + 6*d*d);
	}
	
	private static double fourthPower(double d){
		return Math.pow(d, 4);
	}
		
	private static double cube(double d){
		return Math.pow(d, 3);
	}
}
