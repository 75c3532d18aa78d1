/*
 * A small frame asks for a point X, Y, Z and, in orientation mode, an angle. When Enter is pressed
 * it parses the fields and calls GraphicsMode.changeOrigin or GraphicsMode.changeOrientation, then
 * disposes itself. The window title decides which of the two modes it runs in. That mode must be
 * known before the fields are laid out, because it controls whether the angle row is added.
 */
package pelbeza;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class ChangeCoordinateSystemWindow extends JFrame{
	private GraphicsMode graphicsMode;
	private JButton btnEnter = new JButton("Enter");
	private JTextField tfX = new JTextField(6);
	private JTextField tfY = new JTextField(6);
	private JTextField tfZ = new JTextField(6);
	private JTextField tfAngle = new JTextField(6);
	private JLabel labWarning=new JLabel();
	private int typeOfChange;
	private final int CHANGE_ORIGIN=0;
	private final int CHANGE_ORIENTATION=1;
	
	ChangeCoordinateSystemWindow(GraphicsMode graphicsMode,String title){
		super(title);
		this.graphicsMode = graphicsMode;
		// Any other title leaves typeOfChange at its default 0, which equals CHANGE_ORIGIN.
		if(title.equals("Change origin")){typeOfChange=CHANGE_ORIGIN;};
		if(title.equals("Change orientation")){typeOfChange=CHANGE_ORIENTATION;};
		// typeOfChange has to be set before this call, because createGUI reads it to decide
		// whether to show the angle field.
		createGUI();
		addListeners();
		this.pack();
		this.setVisible(true);					
	}
	
	private void createGUI(){
		Container cp = getContentPane();

        JPanel pX = new JPanel();
        pX.add(new JLabel("X: "));
        pX.add(Box.createHorizontalStrut(5));
        pX.add(tfX);
        
        JPanel pY = new JPanel();
        pY.add(new JLabel("Y: "));
        pY.add(Box.createHorizontalStrut(5));
        pY.add(tfY);

        JPanel pZ = new JPanel();
        pZ.add(new JLabel("Z: "));
        pZ.add(Box.createHorizontalStrut(5));
        pZ.add(tfZ);
		
		
		Box vMainBox = Box.createVerticalBox();
		vMainBox.add(new JLabel("Input point"));
        vMainBox.add(Box.createVerticalStrut(5));
        vMainBox.add(pX);
        vMainBox.add(Box.createVerticalStrut(5));			
        vMainBox.add(pY);
        vMainBox.add(Box.createVerticalStrut(5));
        vMainBox.add(pZ);
        vMainBox.add(Box.createVerticalStrut(5));
        

		 // The angle row is added only in orientation mode, so tfAngle stays off screen for origin
		 // changes.
		 if( this.typeOfChange==CHANGE_ORIENTATION){
		 JPanel pAngle = new JPanel();
        pAngle.add(new JLabel("Angle: "));
        pAngle.add(Box.createHorizontalStrut(5));
        pAngle.add(tfAngle);
        vMainBox.add(pAngle);
        vMainBox.add(Box.createVerticalStrut(5));		         			
		 }
		 
        vMainBox.add(btnEnter);
        vMainBox.add(Box.createVerticalStrut(5));
        vMainBox.add(labWarning);
		// This places the box in the North region of the content pane's border layout, which keeps
		// the controls at the top when the frame is resized.
		cp.add(vMainBox,"North");	
	}
		
	private void addListeners(){
		btnEnter.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// A NumberFormatException from any field jumps to the catch before changeOrigin or
				// changeOrientation runs, so a bad value applies no change and leaves the window
				// open.
				try{
					float x=Util.getInput(tfX);
					float y=Util.getInput(tfY);
					float z=Util.getInput(tfZ);
					if(typeOfChange==CHANGE_ORIGIN){
					graphicsMode.changeOrigin(x,y,z);}
					if(typeOfChange==CHANGE_ORIENTATION){
					// The angle is read only in orientation mode. A bad angle therefore aborts the
					// whole change, even though x, y and z have already been parsed.
					float a=Util.getInput(tfAngle);
					graphicsMode.changeOrientation( x, y, z,a );
					}
					dispose();
				}
				catch(NumberFormatException exc){
					labWarning.setText("Input float value");
					// Re-packing grows the frame so that the newly filled warning label becomes
					// visible.
					pack();
				}
			}		
		});
	}
}
