package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Maps a button's caption to a figure type code, so the captions here must match the button texts
 * exactly; a caption matching none of them does nothing.
 */
class AddFigureListener implements ActionListener {
    private GraphicsMode graphicsMode;

    AddFigureListener(GraphicsMode graphicsMode) {
        this.graphicsMode = graphicsMode;
    }

    public void actionPerformed(ActionEvent e) {
        // Assumes the listener is attached only to JButtons; any other event source would throw
        // ClassCastException here.
        JButton button = (JButton)e.getSource();
        String title = button.getText();

        // Figure type codes: sphere, cylinder, cone, elliptic cylinder, elliptic cone
        if (title.equals("Add sphere"))
            graphicsMode.showInputFigureParametersWindow(0);
        if (title.equals("Add cylinder"))
            graphicsMode.showInputFigureParametersWindow(1);
        if (title.equals("Add cone")) 
            graphicsMode.showInputFigureParametersWindow(2);
        if (title.equals("Add elliptic cylinder"))
          graphicsMode.showInputFigureParametersWindow(3);
        if (title.equals("Add elliptic cone")) 
          graphicsMode.showInputFigureParametersWindow(4);
    }
}
