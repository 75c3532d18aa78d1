/*
 * A sphere shape, placed by a translation, that carries its own added-mass matrix. The local
 * matrix from LocalFrameMatrix is converted to the current frame each time transformMatrix
 * changes. displace resets transformMatrix to a pure translation and transform premultiplies it by
 * a new matrix. calculateAddedMassMatrix reads both rotation and translation from it.
 */
package pelbeza;

import javax.media.j3d.Appearance;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.GMatrix;
import javax.vecmath.Matrix3f;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

// сфера с расчетом собственной присоединенной массы

class Sphere extends TransformGroup implements Figure{
	private float x, y, z, r;
	private com.sun.j3d.utils.geometry.Sphere sphere;
	/**
	 * This density is used for the local matrix, and nothing in this class changes it.
	 */
	private float ro = 1.0f;
	private int typeOfFigure = Figure.SPHERE;
	private GMatrix localAddedMassMatrix;
	private Matrix4f transformMatrix = new Matrix4f();
	private GMatrix addedMassMatrix = new GMatrix(6,6);
	
	Sphere(float _r, float _x, float _y, float _z){
		x = _x;
		y = _y;
		z = _z;
		r = _r;
		sphere = new com.sun.j3d.utils.geometry.Sphere(_r);
		displace();
		localAddedMassMatrix = LocalFrameMatrix.getSphereLocalFrameMatrix(_r, ro);
		calculateAddedMassMatrix();
		
	}
	
	/**
	 * Only the translation is read. displace then rewrites transformMatrix, which is this same
	 * Matrix4f object, as identity plus that translation.
	 */
	Sphere(Matrix4f matrix4f, float _r){
		transformMatrix = matrix4f;
		Vector3f ds = new Vector3f();
		matrix4f.get(ds);
		x = ds.x;
		y = ds.y;
		z = ds.z;
		r = _r;
		sphere = new com.sun.j3d.utils.geometry.Sphere(_r);
		displace();
		localAddedMassMatrix = LocalFrameMatrix.getSphereLocalFrameMatrix(_r, ro);
		calculateAddedMassMatrix();
	}
			
	private void displace(){
		transformMatrix.setIdentity();
		Vector3f vector3f = new Vector3f(x, y, z);
		transformMatrix.set(vector3f);
		final Transform3D t3d = new Transform3D();
		t3d.set(vector3f);
		this.setTransform(t3d);
		this.addChild(sphere);
	}		
	
	void setAppearance(Appearance appearance){
		sphere.setAppearance(appearance);
	}
	
	public GMatrix getAddedMassMatrix(){
		return addedMassMatrix;
	}
	
	/**
	 * The result is matrix4f·old, so the new transformation is applied on top of the existing one.
	 * The node's scene-graph transform is not changed here.
	 */
	public void transform(Matrix4f matrix4f){		
		Matrix4f newMatrix = new Matrix4f(matrix4f);
		newMatrix.mul(transformMatrix);
		transformMatrix = newMatrix;
		calculateAddedMassMatrix();
	}
	
	/**
	 * Builds T = [R 0; R·[d]× R], where d = Rᵀ·translation and [d]× is its cross-product matrix,
	 * then sets the result to T·M_local·Tᵀ.
	 */
	void calculateAddedMassMatrix(){
		Matrix3f rot = new Matrix3f();
		Vector3f dis = new Vector3f();
		transformMatrix.get(rot, dis);
		Matrix3f rotTransp = new Matrix3f(rot);
		rotTransp.transpose();
		rotTransp.transform(dis);		
		// For d=(0,0,1), the rows are (0,−1,0), (1,0,0) and (0,0,0), so the matrix times v gives
		// d×v.
		Matrix3f disMatrix = new Matrix3f(0f, -dis.z, dis.y, dis.z, 0f, -dis.x, -dis.y, dis.x, 0f);
		Matrix3f rd = new Matrix3f(rot);
		rd.mul(disMatrix);
		// матрица перехода 6x6: [rot 0; rot*disMatrix rot]
		GMatrix transformMatr = new GMatrix(6,6);	
		GMatrix R6;
		float[] r = new float[3], z = new float[3];
		for(int i=0; i<3; ++i){
			rot.getRow(i, r);
			transformMatr.setRow(i, Util.concArray(r, new float[3]));
		}
		for(int i=3; i<6; ++i){
			rd.getRow(i-3, r);
			rot.getRow(i-3, z);
			transformMatr.setRow(i, Util.concArray(r, z));
		}		
		R6 = new GMatrix(localAddedMassMatrix);
		// R6 becomes M_local·Tᵀ, and the next line premultiplies it by T in place.
		R6.mulTransposeRight(R6, transformMatr);
		transformMatr.mul(R6);
		addedMassMatrix = transformMatr;		
	}
		
	public Matrix4f getTransformMatrix(){
		return transformMatrix;
	}
	
	public float[] getParameters(){
		return new float[]{r};
	}
	
	public int getTypeOfFigure(){
		return typeOfFigure;
	}
}
