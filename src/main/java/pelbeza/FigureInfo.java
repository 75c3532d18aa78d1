package pelbeza;

import java.io.Serializable;

import javax.vecmath.Matrix4f;

/** Storage class to keep the information about created figures
 * in the project
 */

class FigureInfo implements Serializable{
  int typeOfFigure = -1;
  Matrix4f transformMatrix;
  /** Parameters of corresponding figure
   */
  float[] parameters;
  
  /**
   * The parameter array is kept as given, in the order of the figure's getParameters.
   */
  FigureInfo(int typeOfFigure, Matrix4f transformMatrix, float[] parameters){
    this.typeOfFigure = typeOfFigure;
    this.transformMatrix = transformMatrix;
    this.parameters = parameters;
  }
}
