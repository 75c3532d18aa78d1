/*
 * Opens the coordinate-change window through GraphicsMode whenever its action fires, passing along
 * the fixed string it was built with.
 */
package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangeCoordinateSystemListener implements ActionListener{
	private GraphicsMode graphicsMode;
	private String typeOfChange;
	ChangeCoordinateSystemListener(GraphicsMode graphicsMode,String typeOfChange){
		this.graphicsMode=graphicsMode;
		this.typeOfChange=typeOfChange;
	}
	public void actionPerformed(ActionEvent e){
		graphicsMode.showChangeCoordinateSystemWindow(typeOfChange);
	}	
	
}
