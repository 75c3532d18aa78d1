/*
 * Hosts the added mass utility. A start menu lets the user choose either to build a 3D structure
 * (graphics mode) or to edit the matrix directly. The applet then lays out a matrix panel over a
 * menu panel and swaps panels on request. One 6x6 GMatrix is created once and passed by reference
 * to Results, GraphicsMode and MatrixPanel. Methods here zero, rescale or overwrite that object in
 * place and then refresh the matrix panel. Each mode choice calls initial() before createGUI(),
 * because createGUI() adds the panels that initial() creates.
 */
package pelbeza;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.vecmath.GMatrix;
import javax.vecmath.GVector;

public class AddedMassApplet extends JApplet {
    private Scene scene;   
    private Canvas canvas; 
    
    /**
     * The reference is never reassigned. Every change goes through setZero, setElement or set, so
     * the object handed to Results and GraphicsMode stays the one being edited.
     */
    private GMatrix matrix = new GMatrix(6, 6); // Added mass matrix
    private MatrixPanel matrixPanel;

    /**
     * Set by the start-menu buttons. It decides which panels initial() builds and whether
     * createGUI and switchPanel place the canvas.
     */
    private boolean isGraphicsMode;
    private WorkingMenuPanel workingMenuPanel;
    private CalculationPanel calcPanel;
    private GraphicsMenuPanel graphicsMenuPanel;
    private InvestigativeMenuPanel investigativeMenuPanel;
    private FilePanel filePanel;

    private GraphicsMode graphicsMode;
    private Results results;
    
    Box hUpBox;         // Matrix panel with file or calculation panel
    Box hDownBox;       // Menu panel (and canvas in graphics mode)
    private JPanel currentUpPanel;  
    private JPanel currentDownPanel;
    
    private Container cont = getContentPane();

    public AddedMassApplet() {    
        showMainMenu();
        matrix.setZero();
        // Results is built once for the applet's lifetime and gets this same matrix object. Later
        // mode choices reuse it rather than creating a new one.
        results = new Results(this, matrix);   // For calculation of dynamic results
    }

    /**
     * Does the applet host's part: puts the applet into a window of its own and shows it.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame("Added Mass utility");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(new AddedMassApplet());
        frame.setSize(1000, 800);
        frame.setVisible(true);
    }

    /**
     * Builds a fresh start menu and replaces everything in the content pane with it, so calling it
     * again returns the user to the menu.
     */
    void showMainMenu() {
        JButton btnBuild = new JButton("Build Structure");
        JButton btnMatrix = new JButton("Change Matrix");

        btnBuild.addActionListener (new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                isGraphicsMode = true;
                // Zeroing before initial() makes the new MatrixPanel start from an empty matrix
                // instead of values left from an earlier session.
                matrix.setZero();  // Reset matrix
                initial();
                createGUI();
            }
        });

        btnMatrix.addActionListener (new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                isGraphicsMode = false;
                matrix.setZero();
                initial();
                createGUI();
            }
        });

        JLabel labTitle = new JLabel("WELCOME TO ADDED MASS UTILITY");
        labTitle.setForeground(Color.blue);
        labTitle.setFont(new Font("Dialog", Font.BOLD, 26));
        JPanel panTitle = new JPanel();
            panTitle.add(labTitle);

        JLabel labMenu = new JLabel("MAIN MENU");
        labMenu.setForeground(Color.red);
        labMenu.setFont(new Font("Dialog", Font.BOLD, 20));
        JPanel panMenu = new JPanel();
            panMenu.add(labMenu);
            
        JLabel labHelp = new JLabel("To start choose one of two options"); 
        labHelp.setFont(new Font("Dialog", Font.BOLD, 16));
        JPanel panHelp = new JPanel();
            panHelp.add(labHelp);
              
        JPanel panButtons = new JPanel();
            panButtons.add(btnBuild);
            panButtons.add(btnMatrix);
            
        Box vBox = Box.createVerticalBox();
            vBox.add(Box.createVerticalStrut(100));
            vBox.add(panTitle);
            vBox.add(Box.createVerticalStrut(100));
            vBox.add(panMenu);
            vBox.add(panHelp);
            vBox.add(panButtons);   
            
        // The pane is hidden while its children are replaced and shown again only after validate()
        // has laid out the new tree. This avoids painting a half-rebuilt pane.
        setVisible(false);  
        cont.removeAll();
        cont.add(vBox, BorderLayout.CENTER);
        validate();         // Refresh layout
        setVisible(true);
    }

    /**
     * Creates a new set of panels for the chosen mode. Only the graphics branch assigns scene,
     * canvas, graphicsMode and graphicsMenuPanel; in matrix mode they keep whatever they held
     * before.
     */
    private void initial() {
        if(isGraphicsMode == true) {
            scene = new Scene(500, 500);
            canvas = scene.getCanvas();
            graphicsMode = new GraphicsMode(this, scene, matrix);
            graphicsMenuPanel = new GraphicsMenuPanel(this, graphicsMode);
            workingMenuPanel = new WorkingMenuPanel(this, graphicsMode);
            investigativeMenuPanel = new InvestigativeMenuPanel(this, graphicsMode, results);
        }   // Change main menu panels for graphics mode
        else {
            workingMenuPanel = new WorkingMenuPanel(this);
            investigativeMenuPanel = new InvestigativeMenuPanel(this, results);
        }   // ... for no graphics mode
            
        matrixPanel = new MatrixPanel(matrix, isGraphicsMode);
        calcPanel = new CalculationPanel(this);
        filePanel = new FilePanel(this);  // Main panel (both modes)
    }

    /**
     * The upper box holds the matrix panel, glue and the file panel. The lower box holds the
     * working menu and, in graphics mode only, glue and the canvas. The current-panel fields
     * record which panel fills each swappable slot so switchPanel can remove it.
     */
    private void createGUI() {
        hUpBox = Box.createHorizontalBox();
        hDownBox = Box.createHorizontalBox();
        
        hUpBox.add(matrixPanel);
        hUpBox.add(Box.createHorizontalGlue());
        hUpBox.add(filePanel);
        
        hDownBox.add(workingMenuPanel);
        if(isGraphicsMode == true) {
            hDownBox.add(Box.createHorizontalGlue());
            hDownBox.add(canvas);
        } // Add canvas for graphics mode

        Box vBox = Box.createVerticalBox();
            vBox.add(hUpBox);
            vBox.add(Box.createVerticalGlue());
            vBox.add(Box.createVerticalStrut(50));
            vBox.add(hDownBox);
            
        currentUpPanel = filePanel;
        currentDownPanel = workingMenuPanel;
        
        setVisible(false);
        cont.removeAll();
        cont.add(vBox, BorderLayout.NORTH);
        validate();
        setVisible(true);
    }

    // which is one of the indices in PanelName
    void switchPanel(int which) {  
        setVisible(false);
        
        if(isGraphicsMode == true)
            hDownBox.remove(canvas); // Disable canvas

        switch(which) {
            case PanelName.WORKING_MENU:  
                hDownBox.remove(currentDownPanel);
                hDownBox.add(workingMenuPanel);
                currentDownPanel = workingMenuPanel;
                break;
            case PanelName.GRAPHICS_MENU:
                hDownBox.remove(currentDownPanel);
                hDownBox.add(graphicsMenuPanel);
                currentDownPanel = graphicsMenuPanel;
                break;
            case PanelName.INVESTIGATIVE_MENU:  
                hDownBox.remove(currentDownPanel);
                hDownBox.add(investigativeMenuPanel);
                currentDownPanel = investigativeMenuPanel;
                break;
            case PanelName.CALCULATION_MENU:
                hUpBox.remove(currentUpPanel);
                hUpBox.add(calcPanel);
                currentUpPanel = calcPanel;
                break;
            case PanelName.FILE_MENU: 
                hUpBox.remove(currentUpPanel);
                hUpBox.add(filePanel);
                currentUpPanel = filePanel;
                break;
        } 
        
        if(isGraphicsMode == true)
            hDownBox.add(canvas); // Enable canvas
            
        validate();
        setVisible(true);
    }

    /**
     * Multiplies every element in place by ro. For example, an element of 2.5 with ro = 1000
     * becomes 2500. A second call multiplies again. The matrix panel is not refreshed here, so
     * callers must call updateMatrixPanel() afterwards.
     */
    void setDensity(float ro) {
        for(int i = 0; i<6; i++) {
            for(int j = 0; j<6; j++) {
                float mij = (float)matrix.getElement(i,j);
                matrix.setElement(i,j,ro*mij);
            }
        }
    }

    void updateMatrixPanel() {
        matrixPanel.setMatrixValues();
    }

    /**
     * Zeroes the shared matrix and redraws the panel so the display matches it.
     */
    void setMatrixZero() {
        matrix.setZero();
        matrixPanel.setMatrixValues();
    }

    /**
     * Gets the moment and force vectors from Results and hands both to the calculation panel. The
     * matrix panel is left unchanged.
     */
    void calculateResults() {
        GVector moment = results.getMoment();
        GVector force = results.getForce();
        calcPanel.update(moment, force);
    }

    /**
     * Returns the live field itself, so any change a caller makes alters the applet's matrix.
     */
    GMatrix getMatrix() { 
        return matrix; 
    }

    /**
     * Copies m's values into the existing matrix instead of swapping the reference, so every
     * holder of the shared object sees the recovered values.
     */
    void recoverMatrix(GMatrix m) { 
        matrix.set(m); 
        
        matrixPanel.setMatrixValues();
    }
}
