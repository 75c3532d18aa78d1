/*
 * End-to-end tests that start the program through its main and drive it as a user would, through
 * its Swing buttons, text fields, file choosers and mouse drags, all from the test thread. After
 * each step they check the 6x6 matrix the applet reports. Each test gets a fresh frame from
 * start(), and close() disposes every window afterwards. The helpers make their UI changes through
 * invokeAndWait, so the event thread has finished before an assertion reads any state. find()
 * walks the component tree; fill, addFigure, coordinates and motion type values into labelled
 * fields. One test builds Results directly and checks force and moment against a hand-computed
 * formula.
 */
package pelbeza;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.media.j3d.Canvas3D;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.vecmath.GMatrix;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the program as a user does: started by its main, through its buttons, fields and windows.
 */
class AddedMassAppletTest {
    /**
     * Expected matrix entries below are written to four decimals, so a tolerance of 1e-3 absorbs
     * that rounding.
     */
    private static final double EPS = 1e-3;
    /**
     * Label=value pairs for a figure whose axis runs from a base centre at (0,0,-1) to a top
     * centre at (0,0,1), a length of 2 along z; with() appends the values specific to each figure.
     */
    private static final String[] ALONG_Z = {"Input X top center=0", "Input Y top center=0",
            "Input Z top center=1", "Input X base center=0", "Input Y base center=0",
            "Input Z base center=-1"};

    /**
     * Taken in start() as the first component of the frame's content pane; getMatrix() is read
     * after every step.
     */
    private AddedMassApplet applet;

    /**
     * JUnit gives each test a fresh temporary directory for the files saved and recovered there.
     */
    @TempDir
    Path dir;

    @BeforeEach
    void start() {
        // main is called with an empty argument array; showing() then fails the test if no JFrame
        // appeared.
        AddedMassApplet.main(new String[0]);
        JFrame frame = showing(JFrame.class);
        assertEquals("Added Mass utility", frame.getTitle());
        applet = (AddedMassApplet) frame.getContentPane().getComponent(0);
    }

    @AfterEach
    void close() throws Exception {
        // Disposing every window matters because showing() scans all windows of a type, so a
        // window left from an earlier test or step could be picked up instead.
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    @Test
    void mainMenuEntersBothModesFromZeroAndMenusComeBack() throws Exception {
        // Cell (0,0) is set to 7 in matrix mode, then both modes are re-entered from the main
        // menu; each entry must read 0 there, so entering a mode starts from an empty matrix.
        click(applet, "Change Matrix");
        setCell(0, 0, "7");
        click(applet, "Main menu");
        click(applet, "Build Structure");
        assertEquals(0, applet.getMatrix().getElement(0, 0));
        click(applet, "Build structure");
        addFigure("Add sphere", "Input radius=1", "Input X displacement=0", "Input Y displacement=0",
                "Input Z displacement=0");
        click(applet, "Working menu");
        click(applet, "Investigative Menu");
        click(applet, "Working menu");
        click(applet, "Main menu");
        click(applet, "Change Matrix");
        assertEquals(0, applet.getMatrix().getElement(0, 0));
    }

    @Test
    void changeMatrixCellTakesNumbersOnlyAndDeleteAllZeroes() throws Exception {
        click(applet, "Change Matrix");
        // openCell takes zero-based indices; the window title shows them one-based, here " 2, 3".
        InputMatrixValueWindow w = openCell(1, 2);
        type(field(w), "abc");
        click(w, "Enter");
        assertEquals("Input a float number", warning(w));
        // A non-number must keep the window open with the warning as its last label; only the
        // valid "2.5" closes it and reaches element (1,2).
        assertTrue(w.isShowing());
        type(field(w), "2.5");
        click(w, "Enter");
        assertFalse(w.isShowing());
        assertEquals(2.5, applet.getMatrix().getElement(1, 2));
        click(applet, "Delete All");
        assertEquals(0, applet.getMatrix().getElement(1, 2));
    }

    @Test
    void matrixIsSavedAndRecoveredAndOtherFilesAreRefused() throws Exception {
        click(applet, "Change Matrix");
        setCell(3, 4, "1.25");
        setCell(0, 0, "523598.78");
        File file = dir.resolve("matrix").toFile();
        chooseFile("Save information", file);
        click(applet, "Delete All");
        chooseFile("Recover information", file);
        assertEquals(1.25, applet.getMatrix().getElement(3, 4));
        // The value must come back among the shown labels as the exact text "523598.78", so the
        // panel shows recovered numbers as typed.
        assertTrue(shownTexts().contains("523598.78"), shownTexts().toString());

        File text = dir.resolve("notes.txt").toFile();
        Files.writeString(text.toPath(), "not a matrix");
        chooseFile("Recover information", text);
        // A plain text file is refused with a WrongInputWindow, and the matrix keeps the values
        // recovered from the real file.
        assertNotNull(showing(WrongInputWindow.class));
        assertEquals(1.25, applet.getMatrix().getElement(3, 4));
    }

    @Test
    void figuresAreSavedAndRecoveredWithTheirMatrix() throws Exception {
        click(applet, "Build Structure");
        click(applet, "Build structure");
        addFigure("Add sphere", "Input radius=0.5", "Input X displacement=1", "Input Y displacement=2",
                "Input Z displacement=0");
        addFigure("Add cylinder", with(ALONG_Z, "Input top radius=0.5", "Input base radius=0.3"));
        addFigure("Add cone", with(ALONG_Z, "Input radius=1"));
        // Each pair holds an X coordinate, a Y coordinate and a suffix; the suffix is appended to
        // a label, e.g. "Input top second axis length" + "=0.5".
        for (String[] point : new String[][] {{"Input X coordinate=1", "Input Y coordinate=0", "=0.5"},
                {"Input X coordinate=0", "Input Y coordinate=0.5", "=1"}}) {
            addFigure("Add elliptic cylinder", with(ALONG_Z, point[0], point[1],
                    "Input top second axis length" + point[2], "Input base first axis length=1",
                    "Input base second axis length=0.5"));
            addFigure("Add elliptic cone", with(ALONG_Z, point[0], point[1], "Input second axis length" + point[2]));
        }
        click(applet, "Working menu");
        GMatrix saved = new GMatrix(applet.getMatrix());
        File file = dir.resolve("structure").toFile();
        chooseFile("Save information", file);
        click(applet, "Delete All");
        chooseFile("Recover information", file);
        assertMatrix(saved, applet.getMatrix());

        File matrix = dir.resolve("matrix").toFile();
        // A file holding just a serialized 6x6 GMatrix, as matrix mode saves, is refused while a
        // structure is open, and the recovered structure's matrix stays unchanged.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(matrix))) {
            out.writeObject(new GMatrix(6, 6));
        }
        chooseFile("Recover information", matrix);
        assertNotNull(showing(WrongInputWindow.class));
        assertMatrix(saved, applet.getMatrix());
    }

    @Test
    void eachFigureAddsItsMatrixToTheSum() throws Exception {
        click(applet, "Build Structure");
        click(applet, "Build structure");
        addFigure("Add sphere", "Input radius=1", "Input X displacement=0", "Input Y displacement=0",
                "Input Z displacement=0");
        // A unit sphere at the origin gives three equal translational entries and zero rotational
        // ones.
        assertDiagonal(0.5236, 0.5236, 0.5236, 0, 0, 0);
        addFigure("Add cylinder", with(ALONG_Z, "Input top radius=0.5", "Input base radius=0.5"));
        // These are running totals, so the cylinder's own share is the difference: 1.5708, 1.5708,
        // 0.5236, 0.5236, 0.5236, 0.
        assertDiagonal(2.0944, 2.0944, 1.0472, 0.5236, 0.5236, 0);
        click(applet, "Working menu");
        click(applet, "Delete All");
        click(applet, "Build structure");
        addFigure("Add cone", with(ALONG_Z, "Input radius=1"));
        assertDiagonal(2.0944, 2.0944, 2.0944, 0.8378, 0.8378, 0);
        // The volume lies mostly below the centre: M(1,5) < 0 < M(2,4), as for a sphere below the origin.
        assertEquals(-1.0472, applet.getMatrix().getElement(0, 4), EPS);
        assertEquals(1.0472, applet.getMatrix().getElement(1, 3), EPS);
        // The elliptic cones below have both axes equal to 1, so each one must add exactly this
        // circular cone's matrix; sum tracks that expected total.
        GMatrix cone = new GMatrix(applet.getMatrix());
        GMatrix sum = new GMatrix(cone);
        for (String[] point : new String[][] {{"Input X coordinate=1", "Input Y coordinate=0"},
                {"Input X coordinate=0", "Input Y coordinate=1"}}) {
            addFigure("Add elliptic cone", with(ALONG_Z, point[0], point[1], "Input second axis length=1"));
            sum.add(cone);
            assertMatrix(sum, applet.getMatrix());
        }
        click(applet, "Working menu");
        click(applet, "Investigative Menu");
        // The sum is three copies of a body that is symmetric about z, so typing 0, 0, 1, 90 into
        // the orientation window must leave it unchanged.
        coordinates("Change orientation", "0", "0", "1", "90");
        assertMatrix(sum, applet.getMatrix());
    }

    @Test
    void ellipticFiguresGiveOneMatrixForOneBodyTypedEitherWay() throws Exception {
        click(applet, "Build Structure");
        click(applet, "Build structure");
        addFigure("Add elliptic cylinder", with(ALONG_Z, "Input X coordinate=1", "Input Y coordinate=0",
                "Input top second axis length=0.5", "Input base first axis length=1",
                "Input base second axis length=0.5"));
        // The point (1,0) with second axis 0.5 and the point (0,0.5) with second axis 1 describe
        // the same body, so adding the second one must exactly double the matrix.
        assertDiagonal(1.5708, 6.2832, 1.7671, 2.0944, 0.5236, 0.4418);
        GMatrix once = new GMatrix(applet.getMatrix());
        addFigure("Add elliptic cylinder", with(ALONG_Z, "Input X coordinate=0", "Input Y coordinate=0.5",
                "Input top second axis length=1", "Input base first axis length=1",
                "Input base second axis length=0.5"));
        // GMatrix.add(once) adds the matrix to itself, giving the expected doubled total.
        once.add(once);
        assertMatrix(once, applet.getMatrix());

        click(applet, "Working menu");
        click(applet, "Delete All");
        click(applet, "Build structure");
        addFigure("Add elliptic cone", with(ALONG_Z, "Input X coordinate=1", "Input Y coordinate=0",
                "Input second axis length=0.5"));
        assertDiagonal(0.5236, 2.0944, 0.8836, 0.8378, 0.2094, 0.0884);
        once = new GMatrix(applet.getMatrix());
        addFigure("Add elliptic cone", with(ALONG_Z, "Input X coordinate=0", "Input Y coordinate=0.5",
                "Input second axis length=1"));
        once.add(once);
        assertMatrix(once, applet.getMatrix());
    }

    @Test
    void figureWindowWarnsAndAddsNothingOnBadInput() throws Exception {
        click(applet, "Build Structure");
        click(applet, "Build structure");
        click(applet, "Add sphere");
        InputFigureParametersWindow w = showing(InputFigureParametersWindow.class);
        click(w, "Enter");
        // Empty fields make the window warn and stay open; the window is then disposed by hand.
        assertEquals("Input float value", warning(w));
        w.dispose();

        click(applet, "Add elliptic cylinder");
        // The Y coordinate of the point is left empty here, which gives a different warning than
        // an unparsable number.
        w = fill(with(ALONG_Z, "Input X coordinate=1", "Input top second axis length=0.5",
                "Input base first axis length=1", "Input base second axis length=0.5"));
        click(w, "Enter");
        assertEquals("Wrong input", warning(w));
        w.dispose();

        // The point's missing coordinate, y, cannot be solved for a figure along z.
        click(applet, "Add elliptic cone");
        w = fill(with(ALONG_Z, "Input X coordinate=1", "Input Z coordinate=0", "Input second axis length=0.5"));
        click(w, "Enter");
        assertEquals("Wrong Bottom input", warning(w));
        // None of the three refused windows may have added anything, so the whole matrix must
        // still be zero.
        assertMatrix(new GMatrix(6, 6, new double[36]), applet.getMatrix());
    }

    @Test
    void deleteRemovesTheChosenFiguresAndDeleteAllEmptiesTheScene() throws Exception {
        click(applet, "Build Structure");
        click(applet, "Build structure");
        addFigure("Add sphere", "Input radius=1", "Input X displacement=0", "Input Y displacement=0",
                "Input Z displacement=0");
        addFigure("Add elliptic cylinder", with(ALONG_Z, "Input X coordinate=1", "Input Y coordinate=0",
                "Input top second axis length=0.5", "Input base first axis length=1",
                "Input base second axis length=0.5"));
        click(applet, "Delete");
        FigureListWindow w = showing(FigureListWindow.class);
        JList<?> list = find(w, JList.class).get(0);
        // The list names figures by kind and count, in the order they were added.
        assertEquals(List.of("Sphere 1", "Elliptic cylinder 1"), List.of(
                list.getModel().getElementAt(0), list.getModel().getElementAt(1)));
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
        click(w, "Delete");
        // With the sphere removed, the remaining diagonal must equal the elliptic cylinder's own
        // matrix, as measured in the elliptic-figure test.
        assertDiagonal(1.5708, 6.2832, 1.7671, 2.0944, 0.5236, 0.4418);
        click(applet, "Working menu");
        click(applet, "Delete All");
        assertMatrix(new GMatrix(6, 6, new double[36]), applet.getMatrix());
    }

    @Test
    void zoomAndDraggingTurnTheView() throws Exception {
        click(applet, "Build Structure");
        click(applet, "Build structure");
        addFigure("Add cylinder", with(ALONG_Z, "Input top radius=0.3", "Input base radius=0.3"));
        Canvas3D canvas = find(applet, Canvas3D.class).get(0);
        Robot robot = new Robot();
        // Each changedView call waits for a frame that differs from the previous capture, so
        // zooming in, zooming out and the drag must each visibly change the view.
        BufferedImage view = changedView(robot, canvas, null);
        click(applet, "Zoom in");
        view = changedView(robot, canvas, view);
        click(applet, "Zoom out");
        view = changedView(robot, canvas, view);
        Rectangle r = new Rectangle(canvas.getLocationOnScreen(), canvas.getSize());
        robot.mouseMove(r.x + r.width / 2, r.y + r.height / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // The drag moves in ten steps of 8 by 4 pixels from the canvas centre, pausing 30 ms
        // between steps, with button 1 held.
        for (int i = 1; i <= 10; i++) {
            robot.mouseMove(r.x + r.width / 2 + 8 * i, r.y + r.height / 2 + 4 * i);
            robot.delay(30);
        }
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        changedView(robot, canvas, view);
    }

    @Test
    void motionAndDensityReachForceAndMoment() throws Exception {
        click(applet, "Change Matrix");
        setCell(0, 0, "2");
        setCell(1, 1, "3");
        setCell(5, 5, "1");
        click(applet, "Investigative Menu");
        // U=(1,0,0) and Omega=(0,0,1), with zero derivatives and density 1. P=(2,0,0),
        // Omega×P=(0,2,0), so Force2=-2.
        motion("1", "0", "0", "0", "0", "1", "0", "0", "0", "0", "0", "0", "1");
        click(applet, "Find force");
        assertTrue(shownTexts().contains("Force2 = -2.0"), shownTexts().toString());

        click(applet, "Change motion");
        BodyMotionInputWindow w = showing(BodyMotionInputWindow.class);
        type(find(w, JTextField.class).get(0), "5");
        // Field 11 holds the z component of Omega's derivative; one bad field must reject the
        // whole form, so reopening still shows the earlier 1.0 in field 0 rather than the typed 5.
        type(find(w, JTextField.class).get(11), "x");
        click(w, "Enter");
        assertEquals("Input float value", warning(w));
        w.dispose();
        click(applet, "Change motion");
        assertEquals("1.0", find(showing(BodyMotionInputWindow.class), JTextField.class).get(0).getText());
        showing(BodyMotionInputWindow.class).dispose();

        motion("1", "0", "0", "0", "0", "1", "0.5", "0", "0", "0", "0", "2", "2");
        // Density 2 doubles the stored matrix, so element (0,0) goes from 2 to 4.
        assertEquals(4, applet.getMatrix().getElement(0, 0));
        click(applet, "Find moment");
        // With M=diag(4,6,0,0,0,2), Udot=(0.5,0,0) and Omdot=(0,0,2): force = -(2,0,0) -
        // Omega×(4,0,0) = (-2,-4,0), and moment3 = -2·2 = -4, because both cross terms vanish.
        assertTrue(shownTexts().containsAll(List.of("Force1 = -2.0", "Force2 = -4.0", "Moment3 = -4.0")),
                shownTexts().toString());
    }

    @Test
    void forceAndMomentFollowTheKirchhoffEquations() {
        double[][] m = {{1, .2, .3, .4, .5, .6}, {.2, 2, .7, .8, .9, 1.1}, {.3, .7, 3, 1.2, 1.3, 1.4},
                {.4, .8, 1.2, 4, 1.5, 1.6}, {.5, .9, 1.3, 1.5, 5, 1.7}, {.6, 1.1, 1.4, 1.6, 1.7, 6}};
        GMatrix matrix = new GMatrix(6, 6);
        for (int i = 0; i < 6; i++) matrix.setRow(i, m[i]);
        // Results is built directly from an arbitrary symmetric matrix, so every coupling term
        // enters the check.
        Results results = new Results(applet, matrix);
        double[] vel = {1, -2, 3, 0.5, -1, 2}, acc = {0.3, 0.2, -0.1, 1, 2, -3};
        results.setU(1, -2, 3);
        results.setOm(0.5f, -1, 2);
        results.setUdot(0.3f, 0.2f, -0.1f);
        results.setOmdot(1, 2, -3);
        double[] p = new double[6], ma = new double[6];
        for (int i = 0; i < 6; i++)
            for (int j = 0; j < 6; j++) {
                p[i] += m[i][j] * vel[j];
                ma[i] += m[i][j] * acc[j];
            }
        double[] u = {vel[0], vel[1], vel[2]}, om = {vel[3], vel[4], vel[5]};
        double[] P = {p[0], p[1], p[2]}, L = {p[3], p[4], p[5]};
        double[] omP = cross(om, P), omL = cross(om, L), uP = cross(u, P);
        for (int i = 0; i < 3; i++) {
            // Expected force = -M·a(linear) - Omega×P, and expected moment = -M·a(angular) -
            // Omega×L - U×P, where P and L are the two halves of p.
            assertEquals(-ma[i] - omP[i], results.getForce().getElement(i), 1e-5, "force " + i);
            assertEquals(-ma[3 + i] - omL[i] - uP[i], results.getMoment().getElement(i), 1e-5, "moment " + i);
        }
    }

    @Test
    void changingOriginAndOrientationMovesFiguresAndMatrix() throws Exception {
        click(applet, "Build Structure");
        click(applet, "Build structure");
        addFigure("Add sphere", "Input radius=1", "Input X displacement=0", "Input Y displacement=0",
                "Input Z displacement=0");
        click(applet, "Working menu");
        click(applet, "Investigative Menu");
        coordinates("Change origin", "0", "0", "1");
        // Moving the origin to (0,0,1) puts the sphere 1 below it, which adds rotational entries
        // of 0.5236 and the couplings (3,1)=0.5236 and (4,0)=-0.5236.
        assertDiagonal(0.5236, 0.5236, 0.5236, 0.5236, 0.5236, 0);
        assertEquals(0.5236, applet.getMatrix().getElement(3, 1), EPS);
        assertEquals(-0.5236, applet.getMatrix().getElement(4, 0), EPS);

        click(applet, "Working menu");
        click(applet, "Delete All");
        click(applet, "Build structure");
        addFigure("Add cylinder", "Input top radius=0.5", "Input base radius=0.5", "Input X top center=1",
                "Input Y top center=0", "Input Z top center=0", "Input X base center=-1",
                "Input Y base center=0", "Input Z base center=0");
        // A cylinder along x from -1 to 1 with radius 0.5 has the same entries as the z case,
        // permuted onto x.
        assertDiagonal(0.5236, 1.5708, 1.5708, 0, 0.5236, 0.5236);
        addFigure("Add sphere", "Input radius=1", "Input X displacement=1", "Input Y displacement=0",
                "Input Z displacement=0");
        // The sphere at (1,0,0) couples y motion with rotation about z at (1,5).
        assertEquals(0.5236, applet.getMatrix().getElement(1, 5), EPS);
        click(applet, "Working menu");
        click(applet, "Investigative Menu");
        ChangeCoordinateSystemWindow w = coordinates("Change orientation", "0", "0", "1", "9o");
        // "9o" is not a number, so the window warns and the totals below must be the unrotated
        // sums.
        assertEquals("Input float value", warning(w));
        assertDiagonal(1.0472, 2.0944, 2.0944, 0, 1.0472, 1.0472);
        w.dispose();
        // The figures turn against the axes: the sphere is now at (0, -1, 0).
        coordinates("Change orientation", "0", "0", "1", "90");
        // Turning 90 degrees about z swaps the x and y entries, and moves the sphere's coupling
        // from (1,5) to (0,5).
        assertDiagonal(2.0944, 1.0472, 2.0944, 1.0472, 0, 1.0472);
        assertEquals(0.5236, applet.getMatrix().getElement(0, 5), EPS);
        assertEquals(0, applet.getMatrix().getElement(1, 5), EPS);
    }

    private static double[] cross(double[] a, double[] b) {
        // Cross product a×b of two 3-vectors.
        return new double[] {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }

    private void motion(String... values) throws Exception {
        click(applet, "Change motion");
        BodyMotionInputWindow w = showing(BodyMotionInputWindow.class);
        List<JTextField> fields = find(w, JTextField.class);
        // Rows hold U and Omega side by side, then their derivatives, then the density.
        int[] order = {0, 2, 4, 1, 3, 5, 6, 8, 10, 7, 9, 11, 12};
        for (int i = 0; i < values.length; i++) type(fields.get(order[i]), values[i]);
        click(w, "Enter");
        // If the window stays open, its warning text becomes the failure message.
        assertFalse(w.isShowing(), warning(w));
    }

    private ChangeCoordinateSystemWindow coordinates(String button, String... values) throws Exception {
        click(applet, button);
        ChangeCoordinateSystemWindow w = showing(ChangeCoordinateSystemWindow.class);
        List<JTextField> fields = find(w, JTextField.class);
        // Types into the first fields in order; the window is returned without checking that it
        // closed, so callers can read a warning.
        for (int i = 0; i < values.length; i++) type(fields.get(i), values[i]);
        click(w, "Enter");
        return w;
    }

    private InputMatrixValueWindow openCell(int i, int j) throws Exception {
        // The panel shows column k's labels, [k][0..5], in its k-th box.
        JLabel cell = find(find(applet, MatrixPanel.class).get(0), JLabel.class).get(6 * i + j);
        // A synthetic single-click event at (1,1) is dispatched on the event thread to open the
        // cell's input window.
        SwingUtilities.invokeAndWait(() -> cell.dispatchEvent(new MouseEvent(cell, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 1, 1, 1, false)));
        InputMatrixValueWindow w = showing(InputMatrixValueWindow.class);
        assertEquals(" " + (i + 1) + ", " + (j + 1), w.getTitle());
        return w;
    }

    private void setCell(int i, int j, String value) throws Exception {
        // Nothing checks that the window closed; callers pass only valid numbers.
        InputMatrixValueWindow w = openCell(i, j);
        type(field(w), value);
        click(w, "Enter");
    }

    private void addFigure(String button, String... values) throws Exception {
        click(applet, button);
        InputFigureParametersWindow w = fill(values);
        click(w, "Enter");
        // A window still open means the input was refused; its last label becomes the failure
        // message.
        assertFalse(w.isShowing(), warning(w));
    }

    /** Types "label=value" into the field beside each label, ticking its box where it has one. */
    private InputFigureParametersWindow fill(String... values) throws Exception {
        InputFigureParametersWindow w = showing(InputFigureParametersWindow.class);
        for (String value : values) {
            // Text before "=" is the label and text after it the value; an entry without "=" has
            // no kv[1].
            String[] kv = value.split("=");
            // find lists outer panels before inner ones, so the last panel holding the label is
            // the innermost row around it.
            JPanel row = find(w, JPanel.class).stream().filter(p -> find(p, JLabel.class).stream()
                    .anyMatch(l -> l.getText().trim().equals(kv[0]))).reduce((a, b) -> b).get();
            // Each checkbox in that row is clicked once, which toggles it.
            for (JCheckBox box : find(row, JCheckBox.class)) click(box);
            // The value goes into the row's first text field.
            type(field(row), kv[1]);
        }
        return w;
    }

    private static String[] with(String[] first, String... more) {
        // Returns first followed by more, leaving both arrays untouched.
        String[] all = Arrays.copyOf(first, first.length + more.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }

    private void chooseFile(String button, File file) throws Exception {
        AbstractButton b = button(applet, button);
        CountDownLatch done = new CountDownLatch(1);
        // The click is posted with invokeLater, not invokeAndWait, because the chooser it opens is
        // looked for from this thread while the click is still running; the latch counts down once
        // doClick returns.
        SwingUtilities.invokeLater(() -> {
            b.doClick();
            done.countDown();
        });
        JFileChooser chooser = null;
        // Looks for a showing JFileChooser up to 100 times, 100 ms apart, about 10 seconds in all.
        for (int t = 0; chooser == null && t < 100; t++) {
            Thread.sleep(100);
            chooser = Arrays.stream(Window.getWindows()).filter(Window::isShowing)
                    .flatMap(w -> find(w, JFileChooser.class).stream()).findFirst().orElse(null);
        }
        JFileChooser fc = chooser;
        SwingUtilities.invokeAndWait(() -> {
            fc.setSelectedFile(file);
            // approveSelection closes the chooser with the file chosen, letting the save or
            // recover action finish.
            fc.approveSelection();
        });
        // Waits for the button's action to complete, so the matrix can be read right after this
        // call.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private BufferedImage changedView(Robot robot, Canvas3D canvas, BufferedImage before) throws Exception {
        // Tries up to 50 times, 100 ms apart, to allow for rendering delay.
        for (int t = 0; t < 50; t++) {
            robot.delay(100);
            Rectangle r = new Rectangle(canvas.getLocationOnScreen(), canvas.getSize());
            BufferedImage now = robot.createScreenCapture(r);
            int red = 0;
            int[] px = now.getRGB(0, 0, r.width, r.height, null, 0, r.width);
            // Counts pixels whose RGB, ignoring alpha, is exactly 0xff0000.
            for (int c : px) if ((c & 0xffffff) == 0xff0000) red++;
            // A capture is accepted only if it has such a pixel and differs from the previous one;
            // the returned capture becomes the baseline for the next call.
            if (red > 0 && (before == null || !Arrays.equals(px,
                    before.getRGB(0, 0, r.width, r.height, null, 0, r.width)))) return now;
        }
        throw new AssertionError("the view did not change");
    }

    private void assertDiagonal(double... expected) {
        double[] diagonal = new double[6];
        for (int i = 0; i < 6; i++) diagonal[i] = applet.getMatrix().getElement(i, i);
        // The failure message lists the actual diagonal values.
        assertArrayEquals(expected, diagonal, EPS, Arrays.toString(diagonal));
    }

    private static void assertMatrix(GMatrix expected, GMatrix actual) {
        for (int i = 0; i < 6; i++)
            for (int j = 0; j < 6; j++)
                assertEquals(expected.getElement(i, j), actual.getElement(i, j), 1e-4, i + "," + j);
    }

    private List<String> shownTexts() {
        // Only labels that are showing are kept, so panels hidden by a menu switch do not count.
        return find(applet, JLabel.class).stream().filter(Component::isShowing).map(JLabel::getText)
                .collect(Collectors.toList());
    }

    private static String warning(Window w) {
        // The window's last label in tree order is taken as its warning line.
        List<JLabel> labels = find(w, JLabel.class);
        return labels.get(labels.size() - 1).getText();
    }

    private static JTextField field(Container c) {
        // The first text field in depth-first order.
        return find(c, JTextField.class).get(0);
    }

    private static <T extends Window> T showing(Class<T> type) {
        T found = null;
        // Keeps the last matching window in the order Window.getWindows() returns them.
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing()) found = type.cast(w);
        assertNotNull(found, type.getSimpleName() + " is not shown");
        return found;
    }

    private static AbstractButton button(Container c, String text) {
        // The text must match exactly, including case, which keeps "Build Structure" and "Build
        // structure" apart; hidden buttons are skipped.
        return find(c, AbstractButton.class).stream().filter(b -> text.equals(b.getText()) && b.isShowing())
                .findFirst().orElseThrow(() -> new AssertionError("no button " + text));
    }

    private static void click(Container c, String text) throws Exception {
        click(button(c, text));
    }

    private static void click(AbstractButton b) throws Exception {
        // invokeAndWait returns only after the button's action has run on the event thread.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    private static void type(JTextField f, String text) throws Exception {
        // setText runs on the event thread, like the other UI changes here.
        SwingUtilities.invokeAndWait(() -> f.setText(text));
    }

    /**
     * Depth-first search in which a matching container is listed before anything inside it.
     */
    private static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(find((Container) child, type));
        }
        return found;
    }
}
