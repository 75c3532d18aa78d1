/*
 * Opens a window for entering the body's linear and angular velocity and acceleration, three
 * components each, plus a density. The fields are pre-filled from the current arrays in Results.
 * Pressing Enter parses all thirteen fields, passes the density on if it differs from 1, writes
 * the four triples back to Results and closes the window. If any field fails to parse, Results is
 * left untouched, a warning appears and the window stays open.
 */
package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class BodyMotionInputWindow extends JFrame {
    private Results results;
    
    /**
     * Pictures loaded from classpath GIFs and used in place of text captions beside each field.
     */
    private Icon imgU1, imgU2, imgU3;
    private Icon imgOm1, imgOm2, imgOm3;
    private Icon imgU1dot, imgU2dot, imgU3dot;
    private Icon imgOm1dot, imgOm2dot, imgOm3dot;
    
    private JTextField tfU1 = new JTextField(6);
    private JTextField tfU2 = new JTextField(6);
    private JTextField tfU3 = new JTextField(6);
    private JTextField tfOm1 = new JTextField(6);
    private JTextField tfOm2 = new JTextField(6);
    private JTextField tfOm3 = new JTextField(6);
    
    private JTextField tfU1dot = new JTextField(6);
    private JTextField tfU2dot = new JTextField(6);
    private JTextField tfU3dot = new JTextField(6);
    private JTextField tfOm1dot = new JTextField(6);
    private JTextField tfOm2dot = new JTextField(6);
    private JTextField tfOm3dot = new JTextField(6);

    /**
     * Always starts at "1" when the window opens rather than being read from Results, so a density
     * is passed on only if the user edits it.
     */
    private JTextField tfRo = new JTextField(6);

    private JButton btnEnter = new JButton("Enter");
    /**
     * Empty until a parse error occurs; the frame is then repacked so the message fits.
     */
    private JLabel labWarning = new JLabel();

    /**
     * The window makes itself visible on construction, so callers only need to create it.
     */
    BodyMotionInputWindow(Results results) {
        this.results = results;
        createGUI();
        setInitValues();
        addListeners();
        pack();     // Call after all components are created
        setVisible(true);
    }
    
    private void setInitValues() {
        // Each getter's array is read at indices 0, 1 and 2, which fill the fields numbered 1, 2
        // and 3.
        float u[] = results.getU();
        tfU1.setText(Float.toString(u[0]));
        tfU2.setText(Float.toString(u[1]));
        tfU3.setText(Float.toString(u[2]));

        float om[] = results.getOm();
        tfOm1.setText(Float.toString(om[0]));
        tfOm2.setText(Float.toString(om[1]));
        tfOm3.setText(Float.toString(om[2]));

        float udot[] = results.getUdot();
        tfU1dot.setText(Float.toString(udot[0]));
        tfU2dot.setText(Float.toString(udot[1]));
        tfU3dot.setText(Float.toString(udot[2]));

        float omdot[] = results.getOmdot();
        tfOm1dot.setText(Float.toString(omdot[0]));
        tfOm2dot.setText(Float.toString(omdot[1]));
        tfOm3dot.setText(Float.toString(omdot[2]));
    }

    private void initImages() {
        // The leading slash makes the path resolve from the classpath root instead of from this
        // class's package.
        URL urlU1 = BodyMotionInputWindow.class.getResource("/Picts/U1.gif");
        imgU1 = new ImageIcon(urlU1);
        URL urlU2 = BodyMotionInputWindow.class.getResource("/Picts/U2.gif");
        imgU2 = new ImageIcon(urlU2);
        URL urlU3 = BodyMotionInputWindow.class.getResource("/Picts/U3.gif");
        imgU3 = new ImageIcon(urlU3);
        
        URL urlOm1 = BodyMotionInputWindow.class.getResource("/Picts/W1.gif");
        imgOm1 = new ImageIcon(urlOm1);
        URL urlOm2 = BodyMotionInputWindow.class.getResource("/Picts/W2.gif");
        imgOm2 = new ImageIcon(urlOm2);
        URL urlOm3 = BodyMotionInputWindow.class.getResource("/Picts/W3.gif");
        imgOm3 = new ImageIcon(urlOm3);

        URL urlU1dot = BodyMotionInputWindow.class.getResource("/Picts/U1dot.gif");
        imgU1dot = new ImageIcon(urlU1dot);
        URL urlU2dot = BodyMotionInputWindow.class.getResource("/Picts/U2dot.gif");
        imgU2dot = new ImageIcon(urlU2dot);
        URL urlU3dot = BodyMotionInputWindow.class.getResource("/Picts/U3dot.gif");
        imgU3dot = new ImageIcon(urlU3dot);

        URL urlOm1dot = BodyMotionInputWindow.class.getResource("/Picts/W1dot.gif");
        imgOm1dot = new ImageIcon(urlOm1dot);
        URL urlOm2dot = BodyMotionInputWindow.class.getResource("/Picts/W2dot.gif");
        imgOm2dot = new ImageIcon(urlOm2dot);
        URL urlOm3dot = BodyMotionInputWindow.class.getResource("/Picts/W3dot.gif");
        imgOm3dot = new ImageIcon(urlOm3dot);
    } 

    /**
     * These labels are declared here but created in createGUI() from the icons that initImages()
     * loads just before.
     */
    private JLabel labU1, labU2, labU3, labO1, labO2, labO3;
    private JLabel labU1dot, labU2dot, labU3dot, labO1dot, labO2dot, labO3dot;

    /**
     * Each row pairs a linear component with its angular counterpart: U1 with Om1, U2 with Om2, U3
     * with Om3. The three velocity rows come first, then the three acceleration rows, then
     * density, the button and the warning.
     */
    private void createGUI() {
        // Initialize images  
        initImages();  
        labU1 = new JLabel(imgU1); 
        labU2 = new JLabel(imgU2);
        labU3 = new JLabel(imgU3);
        
        labO1 = new JLabel(imgOm1); 
        labO2 = new JLabel(imgOm2);
        labO3 = new JLabel(imgOm3);

        labU1dot = new JLabel(imgU1dot); 
        labU2dot = new JLabel(imgU2dot);
        labU3dot = new JLabel(imgU3dot);

        labO1dot = new JLabel(imgOm1dot); 
        labO2dot = new JLabel(imgOm2dot);
        labO3dot = new JLabel(imgOm3dot);

        // Initialize contents
        JPanel panU1 = new JPanel();
            panU1.add(labU1);
            panU1.add(tfU1);
            panU1.add(Box.createHorizontalStrut(10));
            panU1.add(labO1);
            panU1.add(tfOm1);
            
        JPanel panU2 = new JPanel();
            panU2.add(labU2);
            panU2.add(tfU2);
            panU2.add(Box.createHorizontalStrut(10));
            panU2.add(labO2);
            panU2.add(tfOm2);
            
        JPanel panU3 = new JPanel();
            panU3.add(labU3);
            panU3.add(tfU3);
            panU3.add(Box.createHorizontalStrut(10));
            panU3.add(labO3);
            panU3.add(tfOm3);

        JPanel panU1dot = new JPanel();
            panU1dot.add(labU1dot);
            panU1dot.add(tfU1dot);
            panU1dot.add(Box.createHorizontalStrut(10));
            panU1dot.add(labO1dot);
            panU1dot.add(tfOm1dot);
            
        JPanel panU2dot = new JPanel();
            panU2dot.add(labU2dot);
            panU2dot.add(tfU2dot);
            panU2dot.add(Box.createHorizontalStrut(10));
            panU2dot.add(labO2dot);
            panU2dot.add(tfOm2dot);
            
        JPanel panU3dot = new JPanel();
            panU3dot.add(labU3dot);
            panU3dot.add(tfU3dot);
            panU3dot.add(Box.createHorizontalStrut(10));
            panU3dot.add(labO3dot);
            panU3dot.add(tfOm3dot);

        JPanel panRo = new JPanel();
            panRo.add(new JLabel("Density"));
            tfRo.setText("1");
            panRo.add(tfRo);

        Box vBox = Box.createVerticalBox();
            vBox.add(new JLabel("VELOCITIES"));
            vBox.add(Box.createVerticalStrut(5)); 
            vBox.add(panU1);
            vBox.add(Box.createVerticalStrut(5)); 
            vBox.add(panU2);
            vBox.add(Box.createVerticalStrut(5)); 
            vBox.add(panU3);
            vBox.add(Box.createVerticalStrut(15));
            vBox.add(new JLabel("ACCELERATION"));
            vBox.add(Box.createVerticalStrut(5)); 
            vBox.add(panU1dot);
            vBox.add(Box.createVerticalStrut(5)); 
            vBox.add(panU2dot);
            vBox.add(Box.createVerticalStrut(5)); 
            vBox.add(panU3dot);
            vBox.add(panRo);
            vBox.add(Box.createVerticalStrut(15));
            vBox.add(Box.createVerticalStrut(15));
            vBox.add(btnEnter);
            vBox.add(Box.createVerticalStrut(15));
            vBox.add(labWarning);

        getContentPane().add(vBox);
    }

    private void addListeners() {
        // Every field is parsed before any setter runs. One bad entry therefore leaves Results
        // exactly as it was.
        btnEnter.addActionListener (new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    float u1 = Util.getInput(tfU1);
                    float u2 = Util.getInput(tfU2);
                    float u3 = Util.getInput(tfU3);
                    float om1 = Util.getInput(tfOm1);
                    float om2 = Util.getInput(tfOm2);
                    float om3 = Util.getInput(tfOm3);
                    float u1dot = Util.getInput(tfU1dot);
                    float u2dot = Util.getInput(tfU2dot);
                    float u3dot = Util.getInput(tfU3dot);
                    float om1dot = Util.getInput(tfOm1dot);
                    float om2dot = Util.getInput(tfOm2dot);
                    float om3dot = Util.getInput(tfOm3dot);

                    float ro = Util.getInput(tfRo);

                    // Any value other than exactly 1, including 0 or a negative, is passed to
                    // Results before the motion values are set.
                    if(ro != 1) results.setDensity(ro);

                    results.setU(u1, u2, u3);
                    results.setOm(om1, om2, om3);
                    results.setUdot(u1dot, u2dot, u3dot);
                    results.setOmdot(om1dot, om2dot, om3dot);
                }   // Input error
                catch(NumberFormatException ne) {
                    // Only NumberFormatException is caught. The early return skips dispose(), so
                    // the user can correct the entry and press Enter again.
                    labWarning.setText("Input float value");
                    pack();
                    return;
                }
                // Reached only after all four setters have run; it closes the window and releases
                // its resources.
                dispose();
            }
        });
    }
}
