/*
 * Keeps paired check boxes and text fields, matched by array index, in step after each click, so
 * only checked axes accept text and a third axis cannot be added.
 */
package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

//Enables to select only two axes from x, y, z of the global frame
class EllipticFigureSelectAxesListener
    implements ActionListener{
    
    private JTextField[] tf;
    private JCheckBox[] chk;
    
    EllipticFigureSelectAxesListener(JTextField[] tf, JCheckBox[] chk){
        this.tf = tf;
        this.chk = chk;
    }
    
    public void actionPerformed(ActionEvent e){
        byte[] select = new byte[3];
        byte b=0;
        for(int i=0; i<3; i++){
            if(chk[i].isSelected()){
                select[i] = 1;
                b++;
            }
        }
        // With two boxes checked, the unchecked one is disabled along with its field; once fewer
        // are checked, every box is re-enabled and the fields of unchecked axes are cleared.
        if(b>1){
            for(int i=0; i<3; i++){
                if(select[i] == 0){
                    chk[i].setEnabled(false);
                    tf[i].setEnabled(false);
                }else{
                    chk[i].setEnabled(true);
                    tf[i].setEnabled(true);
                }
            }
        }else{
            for(int i=0; i<3; i++){
                chk[i].setEnabled(true);
                if(select[i] == 0){
                    tf[i].setText("");
                    tf[i].setEnabled(false);
                }else{
                    tf[i].setEnabled(true);
                }
            }
        }
    }
}
