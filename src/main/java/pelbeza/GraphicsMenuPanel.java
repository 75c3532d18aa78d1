/*
 * Builds the graphics-mode menu as one vertical column of buttons and wires each button to the
 * shared GraphicsMode or to the applet. The five add buttons each get their own AddFigureListener
 * over the same GraphicsMode. Delete opens the figure list window, and the zoom buttons pass their
 * events to the scene's ZoomBehavior. The last button switches the applet to the working menu.
 */
package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Class for creating graphics mode menu
 */
class GraphicsMenuPanel extends JPanel {
    private AddedMassApplet applet;
    private GraphicsMode graphicsMode;
    private JButton btnCone = new JButton("Add cone");
    private JButton btnSphere = new JButton("Add sphere");
    private JButton btnCylinder = new JButton("Add cylinder");
    private JButton btnEllipticCone = new JButton("Add elliptic cone");
    private JButton btnEllipticCylinder = new JButton("Add elliptic cylinder");
    private JButton btnDelete = new JButton("Delete");
    private JButton btnZoomIn = new JButton("Zoom in");
    private JButton btnZoomOut = new JButton("Zoom out");
    private JButton btnWorkingMenu = new JButton("Working menu");

    /**
     * Constructs panel with menu
     *
     * @param applet AddedMassApplet
     */
    GraphicsMenuPanel(AddedMassApplet applet, GraphicsMode graphicsMode) {
        this.applet = applet;
        this.graphicsMode = graphicsMode;
        // Called after both fields are assigned because addListeners hands them to the listeners
        // it creates; before assignment they would still be null.
        createGUI();
    }

    private void createGUI() {
        Box b = Box.createVerticalBox();
        b.add(btnSphere);
        b.add(Box.createVerticalStrut(5));
        b.add(btnCylinder);
        b.add(Box.createVerticalStrut(5));
        b.add(btnCone);
        b.add(Box.createVerticalStrut(5));
        b.add(btnEllipticCylinder);
        b.add(Box.createVerticalStrut(5));
        b.add(btnEllipticCone);
        b.add(Box.createVerticalStrut(5));
        b.add(btnDelete);
        b.add(Box.createVerticalStrut(5));
        b.add(btnZoomIn);
        b.add(Box.createVerticalStrut(5));
        b.add(btnZoomOut);
        // The wider gap sets the navigation button apart from the figure and view tools.
        b.add(Box.createVerticalStrut(15));
        b.add(btnWorkingMenu);
        // Listeners are attached while the buttons are being laid out, before the box joins this
        // panel.
        addListeners();
        add(b);
    }

    private void addListeners() {
        btnWorkingMenu.addActionListener(new PanelSwitcher(applet, PanelName.WORKING_MENU));
        btnSphere.addActionListener(new AddFigureListener(graphicsMode));
        btnCylinder.addActionListener(new AddFigureListener(graphicsMode));
        btnCone.addActionListener(new AddFigureListener(graphicsMode));
        btnEllipticCylinder.addActionListener(new AddFigureListener(graphicsMode));
        btnEllipticCone.addActionListener(new AddFigureListener(graphicsMode));
        btnDelete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Deletion is chosen in a separate window built from GraphicsMode's current list
                // of figure names, not directly from this panel.
                graphicsMode.showFigureListWindow();
            }
        });
        // One ZoomBehavior instance listens to both buttons, so any difference between zooming in
        // and out has to come from the event it receives.
        btnZoomIn.addActionListener(graphicsMode.getZoomBehavior());
        btnZoomOut.addActionListener(graphicsMode.getZoomBehavior());
    }
}
