package pelbeza;

import javax.vecmath.GMatrix;
import javax.vecmath.Matrix4f;

/** Common interface implemented by all figures.
 *
 */
public interface Figure{
  /** Class of the figure: Sphere
   */
    public static final int SPHERE = 0;
  /** Class of the figure: Cylinder
   */
    public static final int CYLINDER = 1;
  /** Class of the figure: Cone
   */
    public static final int CONE = 2;
  /** Class of the figure: Cylinder with elliptic
   * cross section
   */
    public static final int ELLIPTIC_CYLINDER = 3;
  /** Class of the figure: Cone with elliptic cross-section
   */
    public static final int ELLIPTIC_CONE = 4;
    
  /** Returns Added Mass Matrix of the figure in global frame
   * @return GMatrix
   */  
  public GMatrix getAddedMassMatrix();
  /** Multiplies matrix mat on figure's transfom matrix
   * @param mat Matrix4f
   */  
  public void transform(Matrix4f mat);
  /** Returns figure's transfom matrix
   * @return Matrix4f
   */  
  public Matrix4f getTransformMatrix();
  /** Returns parameters, defining figure
   * @return float[]
   */  
  public float[] getParameters();
  /** Returns type of figure
   * @return int
   */  
  public int getTypeOfFigure();
}
