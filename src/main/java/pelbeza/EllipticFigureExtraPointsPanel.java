/*
 * A Swing panel where the user checks exactly two of the x, y and z axes and types a coordinate
 * for each, describing a point on the figure's first axis. The shared listener enables only the
 * fields of checked boxes. A caller first takes the 0/1 mask from getAxesInput and passes it to
 * getValuesInput. That method puts NaN in the unchecked slot, which is the same marker the
 * EllipticCylinder constructor uses for the coordinate it solves for.
 */
package pelbeza;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class EllipticFigureExtraPointsPanel extends JPanel{
    private EllipticFigureSelectAxesListener selectListener;
    
    private JPanel xPanel = new JPanel(),
        yPanel = new JPanel(),
        zPanel = new JPanel();
    
    private JCheckBox chkX = new JCheckBox();
    private JCheckBox chkY = new JCheckBox();
    private JCheckBox chkZ = new JCheckBox();
    private JLabel labX = new JLabel(); 
    private JLabel labY = new JLabel();
    private JLabel labZ = new JLabel();
    private JTextField tfX = new JTextField(6),
            tfY = new JTextField(6),
            tfZ = new JTextField(6);
    
    EllipticFigureExtraPointsPanel(){
        // The listener pairs fields and boxes by array index, so both arrays must keep the same x,
        // y, z order.
        selectListener = new EllipticFigureSelectAxesListener(
                new JTextField[]{tfX, tfY, tfZ},
                new JCheckBox[]{chkX, chkY, chkZ});
        createGUI();
        addListeners();
    }
    
    private void createGUI(){
        
        // The fields start disabled because no box is checked yet; the listener enables each field
        // only while its box is checked.
        tfX.setEnabled(false);
        tfY.setEnabled(false);
        tfZ.setEnabled(false);
        
        xPanel.add(chkX);
        xPanel.add(new JLabel("Input X coordinate "));
        xPanel.add(tfX);
        
        yPanel.add(chkY);
        yPanel.add(new JLabel("Input Y coordinate "));
        yPanel.add(tfY);
        
        zPanel.add(chkZ);
        zPanel.add(new JLabel("Input Z coordinate "));
        zPanel.add(tfZ);
        
        Box box = Box.createVerticalBox();
        box.add(new JLabel("Input first axes point"));
        box.add(xPanel);
        box.add(Box.createVerticalStrut(5));
        box.add(yPanel);
        box.add(Box.createVerticalStrut(5));
        box.add(zPanel);
        box.add(Box.createVerticalStrut(5));
        
        add(box);
    }
    
    /**
     * Builds a mask with 1 for each checked box and throws unless exactly two are set; for
     * example, checking x and z gives {1,0,1}, while one or three checks fail.
     */
    byte[] getAxesInput() throws WrongInputException{
        byte[] axes = new byte[3];
        if(chkX.isSelected()) axes[0] = (byte)1;
        if(chkY.isSelected()) axes[1] = (byte)1;
        if(chkZ.isSelected()) axes[2] = (byte)1;
        
        int k=0;
        for(int i=0; i<axes.length; i++){
            if(axes[i] == 1) k++;
        }
        if(k!=2) throw new WrongInputException("Wrong input");
        return axes;
    }
    
    /**
     * Expects the mask from getAxesInput; for a mask of {1,0,1} it returns {x value, NaN, z
     * value}, so NaN marks the coordinate left to derive.
     */
    float[] getValuesInput(byte[] axes){
        float[] values = new float[3];
        if(axes[0] == 1){
          values[0] = Util.getInput(tfX);
        }else{
            values[0] = Float.NaN;
        }
        if(axes[1] == 1){
          values[1] = Util.getInput(tfY);
        }else{
            values[1] = Float.NaN;
        }
        if(axes[2] == 1){
          values[2] = Util.getInput(tfZ);
        }else{
            values[2] = Float.NaN;
        }
        return values;
    }
    
    private void addListeners(){
        // One listener instance is shared by all three boxes, so any click re-evaluates the state
        // of every axis.
        chkX.addActionListener(selectListener);
        chkY.addActionListener(selectListener);
        chkZ.addActionListener(selectListener);
    }
}
