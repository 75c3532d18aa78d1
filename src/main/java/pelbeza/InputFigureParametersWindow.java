/*
 * Collects the numbers for one new figure in its own window and passes the built figure to
 * GraphicsMode. The figure code given to the constructor decides, in createGUI, which
 * label-and-field panels exist and how they are labelled. The Enter listener switches on the same
 * code to read those fields, build a Sphere, EllipticCylinder or EllipticCone, and call the
 * matching add method. A successful add disposes the window; a parse or input error shows a
 * warning and keeps the window open for correction.
 */
package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Class for inputting figure parameters
 */
class InputFigureParametersWindow extends JFrame {
    /**
     * Receives the finished figure; its add methods also append the figure's name to the figure
     * list and recompute the matrix.
     */
    private GraphicsMode graphicsMode;
    /**
     * Only tfR1 is created for every figure type; the other fields and panels stay null unless
     * createGUI's case for the current type builds them, so the listener must read only the fields
     * its own case created.
     */
    private JTextField tfR1;
    private JTextField tfR2;
    private JTextField tfTopX;
    private JTextField tfTopY;
    private JTextField tfTopZ;
    private JTextField tfBottomX;
    private JTextField tfBottomY;
    private JTextField tfBottomZ;
    private JTextField tfDisX;
    private JTextField tfDisY;
    private JTextField tfDisZ;
    private JTextField tfBottomB;
    private JPanel panelR1;
    private JPanel panelR2;
    private JPanel panelTopX;
    private JPanel panelTopY;
    private JPanel panelTopZ;
    private JPanel panelBottomX;
    private JPanel panelBottomY;
    private JPanel panelBottomZ;
    private JPanel panelDisX;
    private JPanel panelDisY;
    private JPanel panelDisZ;
    private JPanel panelBottomB;
    /**
     * Extra inputs for elliptic shapes: panelTop2 is built only for the elliptic cylinder and
     * panelBottom2 only for the elliptic cone.
     */
    private EllipticFigureExtraPointsPanel panelTop2;
    private EllipticFigureExtraPointsPanel panelBottom2;
    private JButton btnEnter = new JButton("Enter");
    private JLabel labR = new JLabel();
    private JLabel labR2 = new JLabel();
    private JLabel labWarning = new JLabel();
    /**
     * One of the figure codes in Figure, as GraphicsMode uses them.
     */
    private int typeOfFigure;

    /**
     * Constructor
     *
     * @param graphicsMode Instance of GraphicsMode
     * @param typeOfFigure Type of figure
     */
    InputFigureParametersWindow(GraphicsMode graphicsMode, int typeOfFigure) {
        super("Input parameters");
        this.graphicsMode = graphicsMode;
        this.typeOfFigure = typeOfFigure;
        // The GUI must exist before addListeners runs, and pack then sizes the window to whichever
        // panels the figure type added.
        createGUI();
        addListeners();
        pack();
        setVisible(true);
    }

    /**
     * labR has no text yet; createGUI sets it per figure type, so the same field serves as a
     * radius or as an axis length.
     */
    private void createR1Panel() {
        tfR1 = new JTextField(6);
        panelR1 = new JPanel();
        panelR1.add(labR);
        panelR1.add(tfR1);
    }

    private void createR2Panel() {
        tfR2 = new JTextField(6);
        panelR2 = new JPanel();
        panelR2.add(labR2);
        panelR2.add(tfR2);
    }

    private void createPointsPanels() {
        tfTopX = new JTextField(6);
        panelTopX = new JPanel();
        panelTopX.add(new JLabel("Input X top center"));
        panelTopX.add(tfTopX);
        tfTopY = new JTextField(6);
        panelTopY = new JPanel();
        panelTopY.add(new JLabel("Input Y top center"));
        panelTopY.add(tfTopY);
        tfTopZ = new JTextField(6);
        panelTopZ = new JPanel();
        panelTopZ.add(new JLabel("Input Z top center"));
        panelTopZ.add(tfTopZ);
        tfBottomX = new JTextField(6);
        panelBottomX = new JPanel();
        panelBottomX.add(new JLabel("Input X base center"));
        panelBottomX.add(tfBottomX);
        tfBottomY = new JTextField(6);
        panelBottomY = new JPanel();
        panelBottomY.add(new JLabel("Input Y base center"));
        panelBottomY.add(tfBottomY);
        tfBottomZ = new JTextField(6);
        panelBottomZ = new JPanel();
        panelBottomZ.add(new JLabel("Input Z base center"));
        panelBottomZ.add(tfBottomZ);
    }

    private void createDisplacementPanels() {
        tfDisX = new JTextField(6);
        panelDisX = new JPanel();
        panelDisX.add(new JLabel("Input X displacement"));
        panelDisX.add(tfDisX);
        tfDisY = new JTextField(6);
        panelDisY = new JPanel();
        panelDisY.add(new JLabel("Input Y displacement"));
        panelDisY.add(tfDisY);
        tfDisZ = new JTextField(6);
        panelDisZ = new JPanel();
        panelDisZ.add(new JLabel("Input Z displacement"));
        panelDisZ.add(tfDisZ);
    }

    private void createBottomBPanel() {
        tfBottomB = new JTextField(6);
        panelBottomB = new JPanel();
        panelBottomB.add(new JLabel("Input base second axis length"));
        panelBottomB.add(tfBottomB);
    }

    private void createGUI() {
        Box box = Box.createVerticalBox();
        createR1Panel();
        // Each case creates only the panels it uses and adds them in display order; this case list
        // must match the one in addListeners, or Enter would read a field that was never created.
        switch (typeOfFigure) {
            // A sphere uses tfR1 as the radius, together with the three displacement fields.
            case Figure.SPHERE:
                createDisplacementPanels();
                labR.setText("Input radius");
                box.add(panelR1);
                box.add(panelDisX);
                box.add(panelDisY);
                box.add(panelDisZ);
                break;
            // A circular cylinder has separate top and base radii, so it is the only non-elliptic
            // type that builds the R2 panel.
            case Figure.CYLINDER:
                createR2Panel();
                createPointsPanels();
                labR.setText("Input top radius");
                labR2.setText("Input base radius");
                box.add(new JLabel("Top"));
                box.add(panelR1);
                box.add(panelTopX);
                box.add(panelTopY);
                box.add(panelTopZ);
                box.add(Box.createVerticalStrut(15));
                box.add(new JLabel("Base"));
                box.add(panelR2);
                box.add(panelBottomX);
                box.add(panelBottomY);
                box.add(panelBottomZ);
                break;
            // A cone reads a single radius, shown under the Base heading after the base centre
            // fields.
            case Figure.CONE:
                createPointsPanels();
                labR.setText("Input radius");
                box.add(new JLabel("Top"));
                box.add(panelTopX);
                box.add(panelTopY);
                box.add(panelTopZ);
                box.add(Box.createVerticalStrut(15));
                box.add(new JLabel("Base"));
                box.add(panelBottomX);
                box.add(panelBottomY);
                box.add(panelBottomZ);
                box.add(panelR1);
                break;
            // Here tfR1 holds the top second axis length and tfR2 the base first axis length, with
            // tfBottomB as the base second axis; the remaining top values come from panelTop2.
            case Figure.ELLIPTIC_CYLINDER:
                createR2Panel();
                createBottomBPanel();
                createPointsPanels();
                panelTop2 = new EllipticFigureExtraPointsPanel();
                labR.setText("Input top second axis length");
                labR2.setText("Input base first axis length");
                box.add(new JLabel("Top"));
                box.add(panelTopX);
                box.add(panelTopY);
                box.add(panelTopZ);
                box.add(panelTop2);
                box.add(panelR1);
                box.add(Box.createVerticalStrut(15));
                box.add(new JLabel("Base"));
                box.add(panelBottomX);
                box.add(panelBottomY);
                box.add(panelBottomZ);
                box.add(panelR2);
                box.add(panelBottomB);
                break;
            // Here tfR1 becomes the second axis length, shown under the Base heading after
            // panelBottom2.
            case Figure.ELLIPTIC_CONE:
                createPointsPanels();
                panelBottom2 = new EllipticFigureExtraPointsPanel();
                labR.setText("Input second axis length");
                box.add(new JLabel("Top"));
                box.add(panelTopX);
                box.add(panelTopY);
                box.add(panelTopZ);
                box.add(Box.createVerticalStrut(15));
                box.add(new JLabel("Base"));
                box.add(panelBottomX);
                box.add(panelBottomY);
                box.add(panelBottomZ);
                box.add(panelBottom2);
                box.add(panelR1);
                break;
            // An unknown code adds no input panels, leaving only the Enter button and the warning
            // label.
            default:
                break;
        }
        // Enter and the warning label close the box for every type; the label stays empty until an
        // input error fills it.
        JPanel btnPanel = new JPanel();
        btnPanel.add(btnEnter);
        box.add(btnPanel);
        box.add(labWarning);
        getContentPane().add(box);
    }

    private void addListeners() {
        btnEnter.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // tfR1 is read first because every type uses it; a bad value there stops the
                    // handler before any case runs.
                    float r1 = Util.getInput(tfR1);
                    // Locals declared in earlier cases share the switch block's scope, so later
                    // cases assign topX, r2, b, values and the rest without redeclaring them; each
                    // case assigns them before reading.
                    switch (typeOfFigure) {
                        case Figure.SPHERE:
                            float disX = Util.getInput(tfDisX);
                            float disY = Util.getInput(tfDisY);
                            float disZ = Util.getInput(tfDisZ);
                            Sphere sphere = new Sphere(r1, disX, disY, disZ);
                            graphicsMode.addSphere(sphere);
                            break;
                        case Figure.CYLINDER:
                            float r2 = Util.getInput(tfR2);
                            float topX = Util.getInput(tfTopX);
                            float topY = Util.getInput(tfTopY);
                            float topZ = Util.getInput(tfTopZ);
                            float bottomX = Util.getInput(tfBottomX);
                            float bottomY = Util.getInput(tfBottomY);
                            float bottomZ = Util.getInput(tfBottomZ);
                            // The constructor takes the top radius first, then the base radius,
                            // then the two centres.
                            EllipticCylinder cylinder = new EllipticCylinder(r1, r2, topX, topY, topZ, bottomX, bottomY, bottomZ);
                            graphicsMode.addCylinder(cylinder);
                            break;
                        case Figure.CONE:
                            topX = Util.getInput(tfTopX);
                            topY = Util.getInput(tfTopY);
                            topZ = Util.getInput(tfTopZ);
                            bottomX = Util.getInput(tfBottomX);
                            bottomY = Util.getInput(tfBottomY);
                            bottomZ = Util.getInput(tfBottomZ);
                            // The argument order differs from the cylinder's: both centres come
                            // first and the radius comes last.
                            EllipticCone cone = new EllipticCone(topX, topY, topZ, bottomX, bottomY, bottomZ, r1);
                            graphicsMode.addCone(cone);
                            break;
                        case Figure.ELLIPTIC_CYLINDER:
                            r2 = Util.getInput(tfR2);
                            topX = Util.getInput(tfTopX);
                            topY = Util.getInput(tfTopY);
                            topZ = Util.getInput(tfTopZ);
                            bottomX = Util.getInput(tfBottomX);
                            bottomY = Util.getInput(tfBottomY);
                            bottomZ = Util.getInput(tfBottomZ);
                            float bottomB = Util.getInput(tfBottomB);
                            // The byte array from getAxesInput is passed straight back to
                            // getValuesInput, which yields the three floats used below as
                            // values[0] to values[2].
                            byte[] b = panelTop2.getAxesInput();
                            float[] values = panelTop2.getValuesInput(b);
                            EllipticCylinder ellCylinder = new EllipticCylinder(
                                    topX, topY, topZ, values[0],
                                    values[1], values[2], r1,
                                    bottomX, bottomY, bottomZ, r2,
                                    bottomB);
                            graphicsMode.addEllipticCylinder(ellCylinder);
                            break;
                        case Figure.ELLIPTIC_CONE:
                            topX = Util.getInput(tfTopX);
                            topY = Util.getInput(tfTopY);
                            topZ = Util.getInput(tfTopZ);
                            bottomX = Util.getInput(tfBottomX);
                            bottomY = Util.getInput(tfBottomY);
                            bottomZ = Util.getInput(tfBottomZ);
                            b = panelBottom2.getAxesInput();
                            values = panelBottom2.getValuesInput(b);
                            // The three extra values come from panelBottom2 here, and r1 is passed
                            // last.
                            EllipticCone ellCone = new EllipticCone(
                                    topX, topY, topZ,
                                    bottomX, bottomY, bottomZ,
                                    values[0], values[1], values[2], r1);
                            graphicsMode.addEllipticCone(ellCone);
                            break;
                        default:
                            break;

                    }
                    // Reached only when every read and the add have succeeded, so a failed entry
                    // keeps the window open with its typed values.
                    dispose();
                } catch (NumberFormatException ex) {
                    // A field whose text is not a valid float ends up here.
                    labWarning.setText("Input float value");
                    // pack resizes the window so that the new warning text fits.
                    pack();
                } catch (WrongInputException w) {
                    // The message comes from the exception, so whichever check failed supplies the
                    // wording.
                    labWarning.setText(w.getMessage());
                    pack();
                }
            }
        });
    }
}
