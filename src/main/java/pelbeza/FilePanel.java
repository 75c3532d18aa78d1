/*
 * Keeps a reference to the applet and adds no components of its own.
 */
package pelbeza;

import javax.swing.JPanel;

class FilePanel extends JPanel{
  AddedMassApplet applet;
  
  FilePanel(AddedMassApplet applet){
    this.applet = applet;
  }
}
