/*
 * Sends a button press to the figure-parameter window. It picks the figure kind by matching the
 * pressed button's caption against five fixed texts.
 */
package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class AddFigureListener implements ActionListener {
    private GraphicsMode graphicsMode;

    AddFigureListener(GraphicsMode graphicsMode) {
        this.graphicsMode = graphicsMode;
    }

    public void actionPerformed(ActionEvent e) {
        // The cast expects every registered source to be a JButton; any other source throws
        // ClassCastException before a caption is read.
        JButton button = (JButton)e.getSource();
        String title = button.getText();

        // Captions are compared exactly and case-sensitively, so at most one branch runs. A
        // caption that matches none of the five opens no window.
        if (title.equals("Add sphere"))
            graphicsMode.showInputFigureParametersWindow(Figure.SPHERE);
        if (title.equals("Add cylinder"))
            graphicsMode.showInputFigureParametersWindow(Figure.CYLINDER);
        if (title.equals("Add cone")) 
            graphicsMode.showInputFigureParametersWindow(Figure.CONE);
        if (title.equals("Add elliptic cylinder"))
          graphicsMode.showInputFigureParametersWindow(Figure.ELLIPTIC_CYLINDER);
        if (title.equals("Add elliptic cone")) 
          graphicsMode.showInputFigureParametersWindow(Figure.ELLIPTIC_CONE);
    }
}
