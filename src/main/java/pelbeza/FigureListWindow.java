package pelbeza;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;

/** Display a list of figures, that are already present in the project
 * and allow to remove one of them
 */

class FigureListWindow extends JFrame{
  /** Reference to list of figures
   */
  private ArrayList list;
  /** Reference to GraphicsMode instance
   */
  private GraphicsMode graphicsMode;
  /** Button to delete selected row
   */
  private JButton btnDelete = new JButton("Delete");
  /** List of figures that already exist
   * in the project
   */
  private JList jList;
  
  FigureListWindow(GraphicsMode graphicsMode, ArrayList list){
    this.graphicsMode = graphicsMode;
    this.list = list;
    createGUI();
    addListeners();
    
    pack();
    setVisible(true);
  }
  
  /**
   * Entries are taken as Strings, which FigureList.add always stores.
   */
  private void createGUI(){
    Container c = getContentPane();
    int n = list.size();
    //create ListModel to display in JList
    String[] items = new String[n];
    for(int i=0; i<n; i++){
      items[i] = (String) list.get(i);
    }
    jList = new JList(items);
    
    Box box = Box.createVerticalBox();
    box.add(Box.createVerticalStrut(15));
    box.add(jList);
    box.add(Box.createVerticalStrut(15));
    box.add(btnDelete);
    box.add(Box.createVerticalStrut(15));
    c.add(box);
  }
  
  private void addListeners(){
    //listener for button Delete
    btnDelete.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        //delete selected values in jlist
        int[] ind = jList.getSelectedIndices();
        graphicsMode.removeFigure(ind);
        //finally dispose this window
        dispose();
      }
    });
  }
}
