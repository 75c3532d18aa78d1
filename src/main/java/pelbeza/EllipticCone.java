/*
 * Builds a Java 3D shape of a cone with an elliptic base, plus its 6x6 added-mass matrix in world
 * coordinates. The geometry is a side fan from the apex and a flat base fan. In the local frame
 * the axis lies along x, the apex sits at +h/2 and the base at -h/2, with the base's semi-major
 * axis r along local y. Each constructor first fixes transformMatrix, either derived from two axis
 * points or passed in ready-made. It then builds the local added-mass matrix from h and the two
 * semi-axes. createGeometry places the points with transformMatrix, and calculateAddedMassMatrix
 * rotates and shifts the local matrix. transform composes a further matrix and recomputes the
 * added-mass matrix.
 */
package pelbeza;

import javax.media.j3d.Shape3D;
import javax.media.j3d.TriangleFanArray;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.GMatrix;
import javax.vecmath.Matrix3f;
import javax.vecmath.Matrix4f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

class EllipticCone extends Shape3D implements Figure {
	/**
	 * ro is passed as the last argument to every LocalFrameMatrix call.
	 */
	private double ro=1;
	private int typeOfFigure=-1;
	private float r;// maxradius
	private float e;//excentricity
	private float h;//height of the cylinder
	/**
	 * Each fan holds N+1 vertices: a center, N-1 distinct ring points, and a repeat of the first
	 * ring point to close the ring.
	 */
	private int N=40;//division width
	private TriangleFanArray   
	frontFan,
	backFan;
	private GMatrix localAddedMassMatrix;
	/**
	 * addedMassMatrix is replaced by a fresh matrix each time calculateAddedMassMatrix runs.
	 */
	private GMatrix addedMassMatrix = new GMatrix(6,6);//6х6
	private Matrix4f transformMatrix;
	private Point3f cPointTop;
	private Point3f cPointBottom;

	EllipticCone(float x1, float y1, float z1,float x2, float y2, float z2,float xp, float yp, float zp, float r_) throws WrongInputException{
		typeOfFigure=Figure.ELLIPTIC_CONE;
		
		cPointTop=new Point3f(x1, y1, z1);
		cPointBottom=new Point3f(x2, y2, z2);
		h=cPointBottom.distance(cPointTop);
		Vector3f Z=new Vector3f();
		Z.sub(cPointTop,cPointBottom);
		Z.normalize(); 
//find X0 - point of the base plane, the missing (NaN) coordinate of xp,yp,zp is computed
		Vector3f X0=new Vector3f();
		// Exactly one of xp, yp, zp is expected to be NaN. That coordinate is solved from the
		// base-plane equation Z·X0 = Z·cPointBottom. For example, with Z (0,0,1), bottom (0,0,0),
		// xp 2 and yp 0, a NaN zp gives X0 (2,0,0).
		if(Float.isNaN(xp)){
			 // A zero component of Z leaves the plane equation with no unique solution for that
			 // coordinate, so this input is rejected.
			 if(Z.x==0) throw new WrongInputException("Wrong Bottom input");
			 if(Float.isNaN(yp) || Float.isNaN(zp) ) throw new WrongInputException("Wrong Bottom input");
			 X0.x=(new Vector3f(cPointBottom).dot(Z)-(Z.y*yp+Z.z*zp))/Z.x;
			 X0.y=yp;
			 X0.z=zp;
		}
		if(Float.isNaN(yp)){
			 if(Z.y==0) throw new WrongInputException("Wrong Bottom input");
			 if(Float.isNaN(xp) || Float.isNaN(zp) ) throw new WrongInputException("Wrong Bottom input");
			 X0.y=(new Vector3f(cPointBottom).dot(Z)-(Z.x*xp+Z.z*zp))/Z.y;
			 X0.x=xp;
			 X0.z=zp;
		}
		if(Float.isNaN(zp)){
			 if(Z.z==0) throw new WrongInputException("Wrong Bottom input");
			 if(Float.isNaN(yp) || Float.isNaN(xp) ) throw new WrongInputException("Wrong Bottom input");
			 X0.z=(new Vector3f(cPointBottom).dot(Z)-(Z.y*yp+Z.x*xp))/Z.z;		
			 X0.x=xp;
			 X0.y=yp;
		}	
			
//finding max axis in the base of the cone
	//vector from base center to X0
			Vector3f maxAxis=new Vector3f();
			maxAxis.sub(X0,cPointBottom);
			float distance=maxAxis.length();
			Vector3f X=new Vector3f();
			Vector3f Y=new Vector3f();
			
		// The base point lies on the minor axis when it is closer than r_, otherwise on the major
		// axis. For example, r_ 5 with distance 3 gives r 5, e 0.8 and minor semi-axis 3 along X.
		// Swapping the two values gives the same r and e, but with the point along Y.
		if( distance<r_){
			this.r=r_;
			this.e=(float)Math.sqrt((1f-((distance/r_)*(distance/r_) )) );
			//base vectors 
			X.set(maxAxis);
			X.normalize();//vector to X
			// Y = X × Z completes the right-handed base frame, and the else branch builds X = Z ×
			// Y to match.
			Y.cross(X,Z); // vector to Y
		}else{
			this.r=distance;
			this.e=(float)Math.sqrt((1f-(r_/distance)*(r_/distance)) );
			Y.set(maxAxis);
			Y.normalize();//vector to Y
			X.cross(Z,Y); // vector to X
		}
			Vector3f centerPoint= new Vector3f(cPointBottom);
			centerPoint.interpolate(cPointTop,0.5f);
//creating rotation matrix from the  base
		  Vector3f BX=new Vector3f(1,0,0);
		  Vector3f BY=new Vector3f(0,1,0);
		  Vector3f BZ=new Vector3f(0,0,1);
		  float scalBXZ=BX.dot(Z);
		  float scalBXY=BX.dot(Y);
		  float scalBXX=BX.dot(X);
		  float scalBYZ=BY.dot(Z);
		  float scalBYY=BY.dot(Y);
		  float scalBYX=BY.dot(X);
		  float scalBZZ=BZ.dot(Z);
		  float scalBZY=BZ.dot(Y);
		  float scalBZX=BZ.dot(X);
		  
		  		  
 // The columns of this matrix are Z, Y and X. The local x axis therefore maps onto the cone axis,
 // local y onto the major direction Y, and local z onto the minor direction X.
 Matrix3f rotationMatrix= new Matrix3f(scalBXZ,scalBXY,scalBXX,
	scalBYZ,scalBYY,scalBYX,
	scalBZZ,scalBZY,scalBZX);
		  transformMatrix=new Matrix4f(rotationMatrix,centerPoint,1);
			
			// The max and min values equal r and r*sqrt(1-e*e) as set above.
			localAddedMassMatrix= LocalFrameMatrix.getEllipticCylinderLocalFrameMatrix(h,0,0,
				Math.max(distance, r_),
				Math.min(distance, r_),
				ro);
			calculateAddedMassMatrix();
			createGeometry();
			this.setGeometry(frontFan);
			this.addGeometry(backFan);
	}	
	
	EllipticCone(float x1, float y1, float z1,float x2, float y2, float z2, float r_){
	//for circle cylinder	
		typeOfFigure=Figure.CONE;
		this.r=r_;
		this.e=0f;
		cPointTop=new Point3f(x1,y1,z1);
		cPointBottom=new Point3f(x2,y2,z2);		
		h=cPointBottom.distance(cPointTop);
		Vector3f X=new Vector3f(1f,0f,0f);//just system setting  
		Vector3f centerPoint= new Vector3f(cPointBottom);
		centerPoint.interpolate(cPointTop,0.5f);
		
		Vector3f C1C2=new Vector3f();
		C1C2.sub(cPointTop,cPointBottom);
		C1C2.normalize();
		// The angle has to be taken before the cross product overwrites C1C2 with the rotation
		// axis X × direction.
		float angle=C1C2.angle(X);
		C1C2.cross(X,C1C2);
		Matrix3f rotationMatrix=new Matrix3f();
		// A zero-length cross product means the axis is parallel to x. If it points the same way,
		// no rotation is needed; if it points the opposite way, the code turns by the measured
		// angle, about π, about the y axis.
		if(C1C2.length()== 0f){
		if (angle<(float)(Math.PI/2)){//same vec
			C1C2.set(1f,0f,0f);
			angle=0f;
		}
		else{//opposite vec
			C1C2.set(0f,1f,0f);
		 
		}
		}
		rotationMatrix.set(new AxisAngle4f(C1C2,angle));
		rotationMatrix.normalize();
		transformMatrix=new Matrix4f(rotationMatrix,centerPoint,1);		
		createGeometry();
		this.setGeometry(frontFan);
		this.addGeometry(backFan);	
		// localAddedMassMatrix must be assigned before calculateAddedMassMatrix, because that
		// method reads it.
		localAddedMassMatrix=LocalFrameMatrix.getEllipticCylinderLocalFrameMatrix(h,0,0,r_,r_,ro);
		calculateAddedMassMatrix();		
	}
	
	EllipticCone(Matrix4f tMatrix,float r_,float e_,float h_){
		typeOfFigure=Figure.ELLIPTIC_CONE;
		this.h=h_;
		this.r=r_;
		this.e=e_;
		transformMatrix=tMatrix;
		// The second semi-axis follows from r and e as r*sqrt(1-e^2); for example r 5 and e 0.6
		// give 4.
		localAddedMassMatrix=LocalFrameMatrix.getEllipticCylinderLocalFrameMatrix(h,0,0,r_,(float)(r_*Math.sqrt(1-e*e)),ro);
		createGeometry();
		this.setGeometry(frontFan);
		this.addGeometry(backFan);
		calculateAddedMassMatrix();
	}
	EllipticCone(Matrix4f tMatrix,float r_,float h_){
		//for circle cylinder
		typeOfFigure=Figure.CONE;
		this.h=h_;
		this.r=r_;
		this.e=0f;
		transformMatrix=tMatrix;		
		localAddedMassMatrix=LocalFrameMatrix.getEllipticCylinderLocalFrameMatrix(h,0,0,r_,r_,ro);
		createGeometry();
		this.setGeometry(frontFan);
		this.addGeometry(backFan);
		calculateAddedMassMatrix();		
	}
	private void createGeometry(){

int[] stripCountFront = {N+1};
int[] stripCountBack = {N+1};
Point3f pointsFront[] = new Point3f[N+1];
Point3f pointsBack[] = new Point3f[N+1];
// pointsFront[0] is the apex at +h/2 and pointsBack[0] is the base center at -h/2, both on the
// local axis.
pointsBack[0] = new Point3f(-h/2,0,0);
pointsFront[0] = new Point3f(h/2,0,0);
for(int i = 1;i < N;i++){
	double angle=2*Math.PI/(N-1)*(i-1);
	// This is the polar radius of an ellipse whose major semi-axis r lies along y. For r 5 and e
	// 0.6 it gives 5 at angle 0 and 4 at π/2.
	float y=(float)(r* Math.sqrt( (1-e*e)/(1-e*e*Math.cos(angle)*Math.cos(angle))   ) *Math.cos(angle));
	float z=(float)(r* Math.sqrt( (1-e*e)/(1-e*e*Math.cos(angle)*Math.cos(angle))   ) *Math.sin(angle));
	// Both fans share the same Point3f objects. The back fan lists them in reverse order, so the
	// base disc winds opposite to the side fan.
	pointsFront[i] = pointsBack[N+1-i] = new Point3f(-h/2,y,z);
}
// Repeating the first ring point closes each fan. In the back fan this repeat sits at index 1,
// because that fan runs in reverse.
pointsFront[N] = pointsFront[1];
pointsBack[1] = pointsBack[N];
// base points are shared between both fans, so transforming the front ones covers them
for(int i = 0;i < N;i++)
  transformMatrix.transform(pointsFront[i]);
 // Looping up to N-1 skips pointsFront[N], which is the same object as pointsFront[1];
 // transforming it as well would apply the matrix to that point twice.
 transformMatrix.transform(pointsBack[0]);

frontFan = new TriangleFanArray(N+1,TriangleFanArray.COORDINATES,stripCountFront);
frontFan.setCoordinates(0,pointsFront);
backFan = new TriangleFanArray(N+1,TriangleFanArray.COORDINATES,stripCountBack);
backFan.setCoordinates(0,pointsBack);
}
public GMatrix getAddedMassMatrix(){
	return addedMassMatrix;
}

/**
 * Splits transformMatrix into rotation R and translation t, and expresses t in the local frame as
 * Rᵀt. It then builds the 6x6 block matrix G = [[R, 0], [R·[t]×, R]], where [t]× is the skew
 * matrix of that local t. The result is G·M·Gᵀ, with M the local added-mass matrix.
 */
void calculateAddedMassMatrix(){
	Matrix3f rotMatrix=new Matrix3f();
	Vector3f transVector=new Vector3f();
	transformMatrix.get(rotMatrix,transVector);
	Matrix3f rotMatrixT=new Matrix3f(rotMatrix);
	rotMatrixT.transpose();
	rotMatrixT.transform(transVector);
	Matrix3f  TMatrix=new Matrix3f(0,-transVector.z,transVector.y,
	transVector.z,0,-transVector.x,
	-transVector.y,transVector.x,0);
	Matrix3f LMatrix=new Matrix3f(rotMatrix);
	LMatrix.mul(TMatrix);
	
	GMatrix gMatrix1=new GMatrix(6,6);
	float[] l=new float[3];
	float[] r=new float[3];
	for(int i=0;i<3;i++){
		 rotMatrix.getRow(i,l);
		// Each row of G is built by concArray from a left 3-element part and a right 3-element
		// part.
		gMatrix1.setRow(i,Util.concArray(l,new float[3]));
	}
	
	for(int i=3;i<6;i++){
		 LMatrix.getRow(i-3,l);
		rotMatrix.getRow(i-3,r);
		gMatrix1.setRow(i,Util.concArray(l,r));
	}

	// Working on a copy keeps localAddedMassMatrix unchanged, so the method can run again after
	// each transform.
	GMatrix localMatrixCopy=new GMatrix(localAddedMassMatrix);
	// mulTransposeRight stores M·Gᵀ in the copy, and the next line multiplies G in from the left.
	localMatrixCopy.mulTransposeRight(localMatrixCopy,gMatrix1);
	gMatrix1.mul(localMatrixCopy);
	addedMassMatrix=gMatrix1;	
}

public void transform(Matrix4f m){
  Matrix4f transform=new Matrix4f(m);
  // The product m·transformMatrix applies m after the current placement, in world coordinates.
  transform.mul(transformMatrix); 
  this.transformMatrix=transform;
  calculateAddedMassMatrix();

}
public Matrix4f getTransformMatrix(){
return transformMatrix;
}
public float[] getParameters(){
	// The order r, e, h matches the parameter order of the constructor that takes a matrix, r_, e_
	// and h_.
	return new float[]{r,e,h};
}
public int getTypeOfFigure(){
	return typeOfFigure;
}	
}
