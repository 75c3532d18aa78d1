/*
 * Shows a message in a small top-level window with a Close button that disposes of it.
 */
package pelbeza;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

class WrongInputWindow extends JFrame {
    private JButton  btnClose    = new JButton("Close");
    private JLabel   labMessage  = new JLabel("Wrong Input");
  
    WrongInputWindow(String message) {
       labMessage.setText(message);
       createGUI();
    }
  
    /**
     * Keeps the label's default "Wrong Input" text.
     */
    WrongInputWindow() { createGUI(); }
  
    /**
     * The window is packed and made visible inside the constructor, so creating an instance is
     * enough to show it.
     */
    private void createGUI() {
       Container contentPane = getContentPane();
       contentPane.add(labMessage,"North");
       contentPane.add(btnClose);
      
       pack();
       setVisible(true);
    
       btnClose.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e){
             dispose();
          }
       });
    }
}
