package pelbeza;

import java.util.ArrayList;

/** Storage class to keep the list of created figures
 *
 */

class FigureList{
  /** Holds the list of created figures.
   * each entry in the list represents a
   *unique figure
   */
  private ArrayList list = new ArrayList();
  
  /** Number of created sphere figures*/
  int nSph;
  /** Number of created cylinder figures*/
  int nCyl;
  /** Number of created cone figures*/
  int nCon;
    /** Number of created elliptic cylinder figures*/
    int nEllCyl;
    /** Number of created elliptic cone figures*/
    int nEllCon;
    
    
  FigureList(){
  }
  //id is one of Figure.SPHERE, Figure.CYLINDER, Figure.CONE,
  //Figure.ELLIPTIC_CYLINDER, Figure.ELLIPTIC_CONE
  void add(int id){
    String s = "";
    switch(id){
        case Figure.SPHERE:
            s = new StringBuffer().append("Sphere ").
                append(++nSph).toString();
            break;
        case Figure.CYLINDER:
            s = new StringBuffer().append("Cylinder ").
                append(++nCyl).toString();
            break;
        case Figure.CONE:
            s = new StringBuffer().append("Cone ").
                append(++nCon).toString();
            break;
        case Figure.ELLIPTIC_CYLINDER:
            s = new StringBuffer().append("Elliptic cylinder ").
                append(++nEllCyl).toString();
            break;
        case Figure.ELLIPTIC_CONE:
            s = new StringBuffer().append("Elliptic cone ").
                    append(++nEllCon).toString();
            break;
        default:
            break;
    }
    list.add(s);
  }
  
  ArrayList getList(){
    return list;
  }
  
  /**
   * Indices must be ascending, as from JList.getSelectedIndices; e.g. {1, 3} removes positions 1
   * and then 2.
   */
  void remove(int[] ind){
      //as we delete items one by one, the indices
      //changes with each deletion
      //so we need to subtract from index number of
      //earlier deleted items with lower index
      //to keep correspondence between list and
      //list from which indices came
      //ind points to the indices relative to list
      for(int i=0; i<ind.length; i++)
          list.remove(ind[i]-i);
  }
    
  /**
   * Counters reset so new names start again from 1.
   */
  void removeAll(){
      list.clear();
      nEllCon = 0;
      nEllCyl = 0;
      nCon = 0;
      nCyl = 0;
      nSph = 0;
  }
}
