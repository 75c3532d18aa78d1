/*
 * Builds a vertical stack of menu buttons and wires each one to a panel switch, a file save or
 * open action, a clear action, or a return to the main menu. The constructor used sets
 * isGraphicsMode. That flag decides whether a build button exists, which FileSave and FileOpen
 * constructors are used, and whether Delete clears the scene or zeroes the applet's matrix.
 * createGUI must run before addListeners, because the listeners attach to buttons that createGUI
 * adds.
 */
package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

class WorkingMenuPanel extends JPanel {
    private AddedMassApplet             applet;
    private GraphicsMode                graphicsMode;
    
    private boolean                     isGraphicsMode;
    
    /**
     * Created only in createGUI when isGraphicsMode is true and stays null otherwise, so every use
     * of it is guarded by that flag.
     */
    private JButton btnBuild;
    
    private JButton btnSave             = new JButton("Save information");
    private JButton btnRecover          = new JButton("Recover information");
    private JButton btnDelete           = new JButton("Delete All");
    
    private JButton btnInvestigativeMenu= new JButton("Investigative Menu");
    private JButton btnMainMenu         = new JButton("Main menu");
  
    WorkingMenuPanel(AddedMassApplet applet, GraphicsMode gm) {
        this.applet = applet;
        graphicsMode = gm;
        isGraphicsMode = true;
        
        createGUI();
        addListeners();
    }
    
    /**
     * Leaves graphicsMode null; it is read only under isGraphicsMode checks, so that null is never
     * dereferenced.
     */
    WorkingMenuPanel(AddedMassApplet applet) {
        this.applet = applet;
        isGraphicsMode = false;
                
        createGUI();
        addListeners();
    }
    
    private void createGUI() {
        Box box = Box.createVerticalBox();
       
        if(isGraphicsMode) {
            this.btnBuild = new JButton("Build structure");
            box.add(btnBuild); box.add(Box.createVerticalStrut(5));
        }
        
        box.add(btnSave);           box.add(Box.createVerticalStrut(5));
        box.add(btnRecover);        box.add(Box.createVerticalStrut(5));
        // The wider 15-pixel struts set the data buttons apart from the navigation buttons below.
        box.add(btnDelete);         box.add(Box.createVerticalStrut(15));
        
        box.add(btnInvestigativeMenu); box.add(Box.createVerticalStrut(15));
        box.add(btnMainMenu);
        
        add(box);
    }
    
    private void addListeners() {
        if(isGraphicsMode) {
            btnBuild.addActionListener(new PanelSwitcher(applet, PanelName.GRAPHICS_MENU));
        }
        
        // Save and Recover each get two listeners: a switch to the file panel plus the file action
        // registered below.
        btnSave.addActionListener(new PanelSwitcher(applet, PanelName.FILE_MENU));
        btnRecover.addActionListener(new PanelSwitcher(applet, PanelName.FILE_MENU));
        
        if(isGraphicsMode) {
            btnSave.addActionListener(new FileSave(applet, graphicsMode));
            btnRecover.addActionListener(new FileOpen(applet, graphicsMode));
        }
        else {
            btnSave.addActionListener(new FileSave(applet));
            btnRecover.addActionListener(new FileOpen(applet));
        }
        
        btnInvestigativeMenu.addActionListener(new PanelSwitcher(applet, PanelName.INVESTIGATIVE_MENU));
        
        btnMainMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                applet.showMainMenu();
            }
        });
        
        // Delete acts on whichever data the panel was built for: the 3D scene in graphics mode,
        // otherwise the applet's matrix.
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if(isGraphicsMode) {
                    graphicsMode.clearScene();
                }
                else {
                    applet.setMatrixZero();
                }
            }
        });
    }
    
}
