package pelbeza;

import java.util.ArrayList;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.GMatrix;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

/**
 * Class for arranging functionality in graphics mode
 */
class GraphicsMode {
    private AddedMassApplet applet;
    private GMatrix matrix;
    private Scene scene;
    /**
     * Records the name of each added figure, in the same order as the figures in the scene,
     * so indices chosen in FigureListWindow match the scene's indices.
     */
    private FigureList figureList = new FigureList();

    /**
     * Constructor
     *
     * @param applet AddedMassApplet
     * @param scene Scene
     * @param matrix AddedMassApplet's GMatrix
     */
    GraphicsMode(AddedMassApplet applet, Scene scene, GMatrix matrix) {
        this.applet = applet;
        this.scene = scene;
        this.matrix = matrix;
    }

    /**
     * Creates and shows InputFigureParametersWindow
     *
     * @param i Figure to input parameters for
     */
    void showInputFigureParametersWindow(int i) {
        new InputFigureParametersWindow(this, i);
    }

    /**
     * Adds sphere to scene
     *
     * @param sphere Sphere
     */
    void addSphere(Sphere sphere) {
        scene.addFigure(sphere);
        figureList.add(Figure.SPHERE);
        updateMatrix();
    }

    /**
     * Adds cylinder to scene
     *
     * @param cylinder EllipticCylinder
     */
    void addCylinder(EllipticCylinder cylinder) {
        scene.addFigure(cylinder);
        figureList.add(Figure.CYLINDER);
        updateMatrix();
    }

    /**
     * Adds cone to scene
     *
     * @param cone EllipticCone
     */
    void addCone(EllipticCone cone) {
        scene.addFigure(cone);
        figureList.add(Figure.CONE);
        updateMatrix();
    }

    /**
     * Adds elliptic cylinder to scene
     *
     * @param cylinder EllipticCylinder
     */
    void addEllipticCylinder(EllipticCylinder cylinder) {
        scene.addFigure(cylinder);
        figureList.add(Figure.ELLIPTIC_CYLINDER);
        updateMatrix();
    }

    /**
     * Adds elliptic cone to scene
     *
     * @param cone EllipticCone
     */
    void addEllipticCone(EllipticCone cone) {
        scene.addFigure(cone);
        figureList.add(Figure.ELLIPTIC_CONE);
        updateMatrix();
    }

    /**
     * Clears drawable array and zeroes the matrix
     */
    void clearScene() {
        scene.removeAll();
        figureList.removeAll();
        matrix.setZero();
        applet.updateMatrixPanel();
    }

    /**
     * Shows FigureListWindow
     *
     */
    void showFigureListWindow() {
        new FigureListWindow(this, figureList.getList());
    }

    /**
     * Removes figures at the given indices
     *
     * @param index Figures to remove
     */
    void removeFigure(int[] index) {
        // The scene and figureList must drop the same indices, or their order drifts apart.
        scene.removeFigure(index);
        figureList.remove(index);
        updateMatrix();
    }

    /**
     * Returns a scene's Zoombehavior
     *
     */
    ZoomBehavior getZoomBehavior() {
        return scene.getZoomBehavior();
    }

    void showChangeCoordinateSystemWindow(String parameter) {
        new ChangeCoordinateSystemWindow(this, parameter);
    }

    /**
     * The origin moves to (x, y, z), so the figures move by the opposite vector; moving the origin
     * to (1, 0, 0) shifts a figure at x = 1 to x = 0.
     */
    void changeOrigin(float x, float y, float z) {
        Vector3f vector = new Vector3f(-x, -y, -z);
        Matrix4f matrix = new Matrix4f();
        matrix.setIdentity();
        matrix.setTranslation(vector);
        redrawFigures(matrix);
    }

    void changeOrientation(float x, float y, float z, float angle) {
        // The angle arrives in degrees.
        angle = (float) Math.toRadians(angle);
        // The angle is negated, rotating the figures opposite to the rotation of the axes.
        AxisAngle4f axisAngle = new AxisAngle4f(x, y, z, -angle);
        Matrix4f matrix = new Matrix4f();
        matrix.setZero();
        matrix.set(axisAngle);
        redrawFigures(matrix);
    }

    /**
     * The matrix is recalculated after the figures move and before the scene's coordinate display
     * is transformed.
     */
    private void redrawFigures(Matrix4f m) {
        ArrayList<Figure> figuresList = scene.getFigureList();
        for (int i = 0; i < figuresList.size(); i++) {
            figuresList.get(i).transform(m);
        }
        updateMatrix();
        scene.transformCoords(m);
    }

    /**
     * Calculates the matrix component
     *
     */
    void calculateMatrix() {
        // The total is the sum of every figure's added-mass matrix; with an empty scene it stays
        // zero.
        ArrayList<Figure> figuresList = scene.getFigureList();
        matrix.setZero();
        for (int i = 0; i < figuresList.size(); i++) {
            matrix.add(figuresList.get(i).getAddedMassMatrix());
        }
    }

    private void updateMatrix() {
        calculateMatrix();
        applet.updateMatrixPanel();
    }

    /**
     * Each figure's transform, raw parameters and type code are saved so recoverFigureInfo can
     * rebuild it.
     */
    ArrayList<FigureInfo> getFiguresInfo() {
        ArrayList<FigureInfo> list = new ArrayList<FigureInfo>();
        ArrayList<Figure> figuresList = scene.getFigureList();
        for (int i = 0; i < figuresList.size(); i++) {
            Figure f = figuresList.get(i);
            list.add(new FigureInfo(f.getTypeOfFigure(), f.getTransformMatrix(), f.getParameters()));
        }
        return list;
    }

    void recoverFigureInfo(ArrayList<FigureInfo> f) {
        // Loading replaces the current scene rather than merging into it.
        clearScene();
        for (int i = 0; i < f.size(); i++) {
            FigureInfo info = f.get(i);
            Matrix4f transformMatrix = info.transformMatrix;
            // An unknown type code is skipped without any error.
            switch (info.typeOfFigure) {
                case Figure.SPHERE:
                    addSphere(new Sphere(transformMatrix, info.parameters[0]));
                    break;
                case Figure.CYLINDER:
                    // A cylinder stores r1, e1, r2, e2, h, phi, so the values its constructor
                    // takes back sit at indices 0, 2 and 4.
                    addCylinder(new EllipticCylinder(transformMatrix, info.parameters[0],
                            info.parameters[2], info.parameters[4]));
                    break;
                case Figure.CONE:
                    addCone(new EllipticCone(transformMatrix, info.parameters[0], info.parameters[2]));
                    break;
                case Figure.ELLIPTIC_CYLINDER:
                    addEllipticCylinder(new EllipticCylinder(transformMatrix, info.parameters[0],
                            info.parameters[1], info.parameters[2], info.parameters[3],
                            info.parameters[4], info.parameters[5]));
                    break;
                case Figure.ELLIPTIC_CONE:
                    addEllipticCone(new EllipticCone(transformMatrix, info.parameters[0],
                            info.parameters[1], info.parameters[2]));
                    break;
            }
        }
    }
}
