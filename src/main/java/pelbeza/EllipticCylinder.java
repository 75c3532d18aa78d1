package pelbeza;

import javax.media.j3d.Shape3D;
import javax.media.j3d.TriangleFanArray;
import javax.media.j3d.TriangleStripArray;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.GMatrix;
import javax.vecmath.Matrix3f;
import javax.vecmath.Matrix4f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/** Describes EllipticCylinder, implements Figure interface
 */

class EllipticCylinder extends Shape3D implements Figure{
    
    private double ro = 1.;

    /*all concrete points of cylinder are calculated
     *through equation:
     *e = sqrt((r1*r1 - r2*r2)/r1*r1)
     *r = r1 * sqrt((1 - e*e)/
     *                   (1 - e*e*cos(phi)*cos(phi))) */
    
    /** Type of this particular figure
     */
    private int typeOfFigure = -1;
    /** Major axes length of the lower base
     */
    private float r1;
    /** Eccentricity of the lower base cross section
     *(equals zero if the lower base is plane circle)
     */
    private float e1;
    /** Major axes length of the upper base
     */
    private float r2;
    /** Eccentricity of the upper base cross section
     *(equals zero if the upper base is plane circle)
     */
    private float e2;
    /** Distance between the bases
     */
    private float h;
    /** By modulus the shift angle between circumscribed
     * rectangles of the base cross sections, that is
     * the angle between major axes of two cross sections,
     * if one of the section is turned - r1>r2 or r2>r1,
     * the shift angle equals 0, if both of them are turned
     * on the angle, defined by vector r1 or r2
     *
     */
    private float phi;
    /** Number of points on the one ellipsis (one base)
     */
    private int N = 40;

    /** Triangle strip gives a surface of the figure
     */
    private TriangleStripArray tsa;
    /** These fans give two covers of the figure,
     */
    private TriangleFanArray tfa1, tfa2;
    /** Matrix of added mass of figure in local frame
   *(ax, ay, az, wx, wy, wz components only)
   */
  private GMatrix localAddedMassMatrix;
  /** Matrix of added mass of figure in global frame
   * (with transformMatrix applied)
   */
  private GMatrix addedMassMatrix = new GMatrix(6, 6);
  /** Matrix of coordinate system transformation
   */
  private Matrix4f transformMatrix;

  private Point3f cPointTop, cPointBottom;
    
  /**
   * Builds the figure from two axis end points, a point fixing the turn of the first axis and the
   * radii of both bases; throws WrongInputException when that point cannot be completed.
   */
  EllipticCylinder(float x1, float y1, float z1,
        float x2, float y2, float z2,
        float r1, float x3, float y3, float z3,
        float r2, float r3)
        throws WrongInputException{
        
        typeOfFigure = Figure.ELLIPTIC_CYLINDER;
        //calculate the base points of the figure
        //cPointTop - top base, cPointBottom - bottom base
    cPointTop = new Point3f(x1, y1, z1);
    cPointBottom = new Point3f(x3, y3, z3);
    //h is the distance between bases
    h = cPointBottom.distance(cPointTop);
    //v is the vector along the figure
    Vector3f v = new Vector3f();
    v.sub(cPointTop, cPointBottom);
    v.normalize();
    //u is the vector, which points to the point
        //(x2, y2, z2) defining the turn of the figure
        //relative to the v
        Vector3f u = new Vector3f();
        //w is the vector defining the first axes of the
        //figure cross section
        Vector3f w = new Vector3f();
        // Exactly one of x2, y2, z2 is expected to be NaN; it is solved so the point lies in the
        // plane through cPointTop normal to v.
        if(Float.isNaN(x2)){
            // Dividing by v.x needs a nonzero x component; with v along y or z the plane cannot be
            // solved for x.
            if(v.x == 0){
                throw new WrongInputException("Wrong top input");
            }
            if(Float.isNaN(y2) || Float.isNaN(z2)){
                throw new WrongInputException("Wrong top input");
            }
            float newX = (v.dot(new Vector3f(cPointTop)) -
                        (v.y*y2 + v.z*z2))/v.x;
            u.set(newX, y2, z2);
        }
        if(Float.isNaN(y2)){
            if(v.y == 0){
                throw new WrongInputException("Wrong top input");
            }
            if(Float.isNaN(x2) || Float.isNaN(z2)){
                throw new WrongInputException("Wrong top input");
            }
            float newY = (v.dot(new Vector3f(cPointTop)) -
                        (v.x*x2 + v.z*z2))/v.y;
            u.set(x2, newY, z2);
        }
        if(Float.isNaN(z2)){
            if(v.z == 0){
                throw new WrongInputException("Wrong top input");
            }
            if(Float.isNaN(y2) || Float.isNaN(x2)){
                throw new WrongInputException("Wrong top input");
            }
            float newZ = (v.dot(new Vector3f(cPointTop)) -
                        (v.y*y2 + v.x*x2))/v.z;
            u.set(x2, y2, newZ);
        }
        // From here u runs from the top center to the given point in the top base plane.
        u.sub(cPointTop);
        float l = u.length();
        // If the point lies inside r1 its distance is the minor semi-axis and r1 stays the major
        // one; otherwise the distance becomes the major axis.
        if(l<r1){
            //first axes is added to the base according to phi
            this.r1 = r1;
            // Worked example: r1 = 2, l = 1 gives e1 = sqrt(1 - 0.25), about 0.866.
            e1 = (float)Math.sqrt(1-l/r1*(l/r1));
            w = new Vector3f(u);
            w.normalize();
            u = new Vector3f();
            u.cross(w, v);
        }else{
            //first axes is defined by vector u
            this.r1 = l;
            e1 = (float)Math.sqrt(1 - r1/l*(r1/l));
            u = new Vector3f(u);
            u.normalize();
            w = new Vector3f();
            w.cross(v, u);
        }
        Vector3f center = new Vector3f(cPointBottom);
        center.interpolate(cPointTop, 0.5f);
        //basis of global frame
        Vector3f zv = new Vector3f(0, 0, 1);
        Vector3f xv = new Vector3f(1, 0, 0);
        Vector3f yv = new Vector3f(0, 1, 0);
        //x component of each local axes vector is stored in one row
        //y - in other ....
        Matrix3f rot = new Matrix3f(xv.dot(v), xv.dot(u), xv.dot(w),
                                    yv.dot(v), yv.dot(u), yv.dot(w),
                                    zv.dot(v), zv.dot(u), zv.dot(w));
        
        transformMatrix = new Matrix4f(rot, center, 1);
        /*as mass matrix of the body consists of 21 different coordinates
         *and as our body is symmetrical in respect to the center axes
         *and plane determined by center axes and the axes of rotation
         *we need to know only mass matrix of the half of the body
         *then one strip with one point from each base will reffer
         *to two diametrically turned regions of cross section
         *In terms of local frame of half bodyboundary of
         * first base is an ellipsoid, boundary of second base is ellipsoid,
         * boundary of strip is rectangle
         */
        if(r2<r3){
            this.r2 = r3;
            this.e2 = (float)Math.sqrt(1 - r2/r3*(r2/r3));
            phi = (float)Math.PI/2;
        }else{
            this.r2 = r2;
            this.e2 = (float)Math.sqrt(1 - r3/r2*(r3/r2));
            phi = 0.f;
        }
        //calculate matrix of added mass in local frame
        localAddedMassMatrix = LocalFrameMatrix.
            getEllipticCylinderLocalFrameMatrix(h,
            Math.max(l, r1), Math.min(l, r1), r2, r3, ro);
        // Geometry needs transformMatrix, r1, e1, r2, e2 and phi set first; the added mass matrix
        // needs localAddedMassMatrix and transformMatrix.
        createGeometry();
        setGeometry(tsa);
        addGeometry(tfa2);
        addGeometry(tfa1);
        calculateAddedMassMatrix();
    }
    
    /**
     * Circular cylinder from two radii and two axis end points; eccentricities and phi are zero.
     */
    EllipticCylinder(float r1, float r2, float x1, float y1, float z1,
        float x2, float y2, float z2){
        typeOfFigure = Figure.CYLINDER;
        this.r1 = r1;
        this.r2 = r2;
        this.e1 = 0.f;
        this.e2 = 0.f;
        //the "center axes" of the figure
        //cpointtop - top base, cpointbot-bottom base
        cPointTop = new Point3f(x1, y1, z1);
        cPointBottom = new Point3f(x2, y2, z2);
        h = cPointBottom.distance(cPointTop);
        phi = 0.f;
        //basis of the global frame
        Vector3f xv = new Vector3f(1, 0, 0);
        
        //go to new coordinate frame
        //first get center of the base
        Vector3f center = new Vector3f(cPointBottom);
        center.interpolate(cPointTop, 0.5f);
        
        Vector3f axis = new Vector3f();
        //vector along the figure axis
        axis.sub(cPointTop, cPointBottom);
        
        axis.normalize();
        // Angle is taken before the cross product overwrites axis.
        float angle = axis.angle(xv);
        //axis is such that we need to rotate global frame
        //vector around it to get coincidence between corresponding
        //axes of global frame and local frame
        //angle is such angle between these axes
        axis.cross(xv, axis);
        
        Matrix3f rotation = new Matrix3f();
        //cross product is zero when the figure axis is parallel to x axis
        if(axis.length() == 0.f){
            //the axes of the frames are parallel
            if(angle < Math.PI/2){
                axis.set(1f, 0f, 0f);
                angle = 0f;
            }else{
                axis.set(0f, 1f, 0f);
                //infinite number of rotations fits the condition
            }
        }
        
        rotation.set(new AxisAngle4f(axis,angle));
        rotation.normalize();
        
        transformMatrix = new Matrix4f(rotation, center, 1);
        //calculate matrix of added mass in local frame
        //phi = 0 !!!!!!
        localAddedMassMatrix = LocalFrameMatrix.
                getEllipticCylinderLocalFrameMatrix(h, r1, r1,
                                                    r2, r2, ro);
        createGeometry();
        setGeometry(tsa);
        addGeometry(tfa2);
        addGeometry(tfa1);
        calculateAddedMassMatrix();
    }
    
    /**
     * Rebuilds an elliptic cylinder from a stored transform and the values of getParameters.
     */
    EllipticCylinder(Matrix4f mat, float r1, float e1, float r2, float e2,
                        float h, float phi){
        typeOfFigure = Figure.ELLIPTIC_CYLINDER;
        this.h = h;
        this.phi = phi;
        this.r1 = r1;
        this.e1 = e1;
        this.r2 = r2;
        this.e2 = e2;
        this.transformMatrix = mat;
        
        float r11 = this.r1;
        float r12 = (float)(r11*Math.sqrt(1 - e1*e1));
        float r21, r22;
        // phi other than zero means the upper major axis lies along the second local direction, so
        // the semi-axes swap.
        if(phi == 0){
            r21 = this.r2;
            r22 = (float)(r21*Math.sqrt(1 - e2*e2));
        }else{
            r22 = this.r2;
            r21 = (float)(r22*Math.sqrt(1 - e2*e2));
        }
        localAddedMassMatrix = LocalFrameMatrix.
                getEllipticCylinderLocalFrameMatrix(h, r11, r12,
                                                    r21, r22, ro);
        createGeometry();
        setGeometry(tsa);
        addGeometry(tfa2);
        addGeometry(tfa1);
        calculateAddedMassMatrix();
    }
    
    /**
     * Rebuilds a circular cylinder from a stored transform; only r1, r2 and h are used.
     */
    EllipticCylinder(Matrix4f mat, float r1, float r2, float h){
        typeOfFigure = Figure.CYLINDER;
        this.h = h;
        this.r1 = r1;
        this.e1 = 0.F;
        this.r2 = r2;
        this.e2 = 0.f;
        this.transformMatrix = mat;
        this.phi = 0f;
        
        localAddedMassMatrix = LocalFrameMatrix.
                getEllipticCylinderLocalFrameMatrix(h, r1, r1,
                                                    r2, r2, ro);
        createGeometry();
        
        setGeometry(tsa);
        addGeometry(tfa2);
        addGeometry(tfa1);
        calculateAddedMassMatrix();
    }
    
    /** Calculates geometrical coordinates of local frame,
     * transforms coordinates according to transformMatrix
     */    
    private void createGeometry(){
        // The strip alternates top and bottom points and repeats the first pair to close the side
        // surface: 2*N+2 vertices.
        int numVert = 2*N+2;
        Point3f verts[] = new Point3f[numVert];
        int stripCounts[] = {numVert};
        
        // Each fan holds its center, N rim points and the first rim point again to close the
        // cover.
        Point3f vertsC1[] = new Point3f[N+2];
        Point3f vertsC2[] = new Point3f[N+2];
        vertsC1[0] = new Point3f(h/2, 0, 0);
        vertsC2[0] = new Point3f(-h/2, 0, 0);
        int stripCountsC[] = { N+2 };
        
        double delta = (2*Math.PI)/N;
        
        float x, y;
        double r11, r12, r21, r22;
        for(int i=0; i<N; i++){
            r11 = r1*Math.sqrt((1-e1*e1)/
                        (1-e1*e1*Math.cos(delta*i)*Math.cos(delta*i)));
            r12 = r1*Math.sqrt((1-e1*e1)/
                        (1-e1*e1*Math.cos(delta*i)*Math.cos(delta*i)));
            x = (float)(Math.cos(delta*i)*r11);
            y = (float)(Math.sin(delta*i)*r12);
            verts[2*i] = new Point3f(h/2, x, y);
            vertsC1[i+1] = verts[2*i];
            r21 = r2*Math.sqrt((1-e2*e2)/
                (1-e2*e2*Math.cos(delta*i+phi)*Math.cos(delta*i+phi)));
            r22 = r2*Math.sqrt((1-e2*e2)/
                (1-e2*e2*Math.cos(delta*i+phi)*Math.cos(delta*i+phi)));
            x = (float)(Math.cos(delta*i)*r21);
            y = (float)(Math.sin(delta*i)*r22);
            verts[2*i+1] = new Point3f(-h/2, x, y);
            // The bottom fan is filled backwards so its winding is opposite to the top fan.
            vertsC2[N-i] = verts[2*i+1];
        }
        //set last two points of strip equal to first two points
        verts[numVert-2] = verts[0];
        verts[numVert-1] = verts[1];
        
        //set last point in the fan equal to first (not first, but zero)
        vertsC1[N+1] = vertsC1[1];
        vertsC2[N+1] = vertsC2[1];
        //transform all points in strip and fans
        for(int i=0; i<N; i++){
            transformMatrix.transform(verts[2*i]);
            transformMatrix.transform(verts[2*i+1]);
        }
        //also transform center of each fan
        transformMatrix.transform(vertsC1[0]);
        transformMatrix.transform(vertsC2[0]);
        
        tsa = new TriangleStripArray(numVert, TriangleStripArray.COORDINATES,
                                     stripCounts);
        tsa.setCoordinates(0, verts);
        tfa1 = new TriangleFanArray(N+2, TriangleFanArray.COORDINATES,
                                    stripCountsC);
        tfa1.setCoordinates(0, vertsC1);
        tfa2 = new TriangleFanArray(N+2, TriangleFanArray.COORDINATES,
                                    stripCountsC);
        tfa2.setCoordinates(0, vertsC2);
        
    }
  /** Returns 6x6 matrix of added mass of this particular figure
   *(transformation according to his position in global frame done
   *by transformMatrix)
   * @return GMatrix
   */  
  public GMatrix getAddedMassMatrix(){
      return addedMassMatrix;
  }
  /** Calculates added mass matrix of this
   * particular figure on his position
   * into the global frame
   */  
  void calculateAddedMassMatrix(){
        Matrix3f rot = new Matrix3f();
        Vector3f translation = new Vector3f();
        transformMatrix.get(rot, translation);
        Matrix3f temp = new Matrix3f(rot);
        temp.transpose();
        // The translation is brought into the local frame by the transposed rotation.
        temp.transform(translation);
        //matrix form of translation vector cross operation first operand
        Matrix3f r_ = new Matrix3f(0, -translation.z, translation.y,
                                    translation.z, 0, -translation.x,
                                    -translation.y, translation.x, 0);
        
        Matrix3f rr_ = new Matrix3f(rot);
         rr_.mul(r_);
        
         GMatrix matrix6 = new GMatrix(6, 6);
        //fill situational matrix
        float[] row1 = new float[3];
        float[] row2 = new float[3];
        
        for(int i=0; i<3; i++){
             rot.getRow(i, row1);
             matrix6.setRow(i, Util.concArray(row1, new float[3]));
        }
        for(int i=3; i<6; i++){
             rr_.getRow(i-3, row1);
             rot.getRow(i-3, row2);
             matrix6.setRow(i, Util.concArray(row1, row2));
        }
        
        GMatrix temp6 = new GMatrix(localAddedMassMatrix);
        temp6.mulTransposeRight(temp6, matrix6);
        
        matrix6.mul(temp6);
        addedMassMatrix = matrix6;
  }

  /** Multiplies transforMatrix on input matrix and
   * calculates corresponding matrix of added mass
   * @param mat Matrix4f
   */  
  public void transform(Matrix4f mat){
        Matrix4f outputMatrix = new Matrix4f(mat);
        outputMatrix.mul(transformMatrix);
        transformMatrix = outputMatrix;
        calculateAddedMassMatrix();
    }
  /** Returns transform matrix of this figure
   * @return Matrix4f
   */  
  public Matrix4f getTransformMatrix(){
      return transformMatrix;
  }
  /** Returns all parameters that make up this figure
   * @return float[]
   */  
  public float[] getParameters(){
      // Order r1, e1, r2, e2, h, phi is what the Matrix4f constructor of this class takes back.
      return new float[] {r1, e1, r2, e2, h, phi};
  }
  /** Returns type of figure (one of
   * Figure.SPHERE, Figure.CYLINDER,
   * Figure.ELLIPTIC_CYLINDER, Figure.CONE
   * and Figure.ELLIPTIC_CONE)
   * @return int
   */  
  public int getTypeOfFigure(){
      return typeOfFigure;
  }
}
