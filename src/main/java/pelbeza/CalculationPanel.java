/*
 * Shows the three force and three moment components as labels in a scrolling vertical box. Each
 * update call clears the box and the panel, adds labels for elements 0 to 2 of both vectors, wraps
 * the box in a new scroll pane and revalidates the panel.
 */
package pelbeza;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.vecmath.GVector;

class CalculationPanel extends JPanel{
	private AddedMassApplet applet;
	private JScrollPane scr;
	private Box vMainBox=Box.createVerticalBox();
	CalculationPanel(AddedMassApplet applet){
		this.applet=applet;
		setSize(250,250);
	}
	void update( GVector momentVector,  GVector forceVector  ){
		this.setVisible(false);
		vMainBox.removeAll();
		// Removing the panel's children drops the scroll pane from the previous update, so
		// repeated updates do not stack panes on top of each other.
		this.removeAll();
	    vMainBox.add(new JLabel("Force"));
        vMainBox.add(Box.createVerticalStrut(5));
		
		for(int i=0;i<3;i++){
			vMainBox.add(new JLabel("Force"+(i+1)+" = "+forceVector.getElement(i)));	
		}
		
		vMainBox.add(Box.createVerticalStrut(10));
		vMainBox.add(new JLabel("Moment"));
		
		for(int i=0;i<3;i++){
			vMainBox.add(new JLabel("Moment"+(i+1)+" = "+momentVector.getElement(i)));	
		}
		vMainBox.add(Box.createVerticalStrut(5));
		scr=new JScrollPane(vMainBox,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		this.add(scr);

		this.validate();
		this.setVisible(true);
		}
}
