/*
 * Wraps a Java 3D canvas and universe whose root TransformGroup holds a mouse-rotation behaviour,
 * the coordinate axes and the figures. Each figure sits in its own detachable BranchGroup over a
 * TransformGroup. brGrList and trGrList are kept index-aligned: every add appends to both and
 * every removal removes from both, so entry i of getFigureList matches brGrList entry i.
 * transformCoords premultiplies every figure transform by a given matrix, and redrawAxes swaps the
 * axes branch.
 */
package pelbeza;

import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.GraphicsConfiguration;
import java.util.ArrayList;

import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.Group;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Matrix4f;

// класс графического пространства, где отрисовываются примитивы + их память + оси координат + инструменты для 
// работы с ними

class Scene {
	private Canvas3D canvas;
	/**
	 * The children capabilities set in the constructor let figures be added and removed after the
	 * graph is live; without them, Java 3D throws CapabilityNotSetException.
	 */
	private TransformGroup scene = new TransformGroup();
	private Appearance app = new Appearance();
	private Axes axes = new Axes();
	private ArrayList
		brGrList = new ArrayList(), // список дочерней группировки фигур для того, чтоб можно было удалять
		            // примитивы независимо
		trGrList = new ArrayList(); // TransformGroup фигур
	private BranchGroup axesBrGr; // хранится отдельно для перерисовки осей
	
	ZoomBehavior zoomBehavior;
	
	Scene(int w, int h){
		final GraphicsConfiguration config = SimpleUniverse.getPreferredConfiguration();		
		canvas = new Canvas3D(config);
		canvas.setSize(w,h);
		createAppearance(); // дает красненьким 
		scene.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		scene.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		scene.setCapability(Group.ALLOW_CHILDREN_READ);
		scene.setCapability(Group.ALLOW_CHILDREN_WRITE);
		scene.setCapability(Group.ALLOW_CHILDREN_EXTEND);
		SimpleUniverse su = new SimpleUniverse(canvas);
		su.getViewingPlatform().setNominalViewingTransform();
		MouseRotate rot = new MouseRotate(scene); // вращение сцены мышью
		scene.addChild(rot);		
		rot.setSchedulingBounds(new BoundingSphere());		
		axesBrGr = axes.getAxes(); // оси координат
		scene.addChild(axesBrGr);		
		zoomBehavior = new ZoomBehavior(scene, this);
		zoomBehavior.setSchedulingBounds(new BoundingSphere());
		BranchGroup objRoot = new BranchGroup();
		objRoot.addChild(scene);	
		objRoot.addChild(zoomBehavior);
		// The graph is compiled and then attached, so from here on changes are limited to the
		// capabilities set above.
		objRoot.compile();
		su.addBranchGraph(objRoot);		
	}

	private void createAppearance(){
		ColoringAttributes ca = new ColoringAttributes();
		ca.setColor(1f,0f,0f);		
		PolygonAttributes pa = new PolygonAttributes();
		pa.setPolygonMode(PolygonAttributes.POLYGON_LINE);
    	app.setPolygonAttributes(pa);
		app.setColoringAttributes(ca);
	}

	Canvas3D getCanvas() {
		return canvas;
	}
	
	/**
	 * The Sphere is itself a TransformGroup, so it is wrapped in another one, and transformCoords
	 * changes only that outer group. ALLOW_DETACH is required so that removeChild can drop the
	 * live branch.
	 */
	void addFigure(Sphere sphere){
		BranchGroup brGroupDynamic = new BranchGroup();
		TransformGroup trGroupDynamic = new TransformGroup();
		trGroupDynamic.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		trGroupDynamic.setCapability(Group.ALLOW_CHILDREN_READ);
		brGroupDynamic.setCapability(BranchGroup.ALLOW_DETACH); // чтоб его удалять
		brGroupDynamic.setCapability(Group.ALLOW_CHILDREN_READ);
		trGroupDynamic.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		sphere.setAppearance(app);
		trGroupDynamic.addChild(sphere);
		brGroupDynamic.addChild(trGroupDynamic);		
		scene.addChild(brGroupDynamic);		
		trGrList.add(trGroupDynamic);
		brGrList.add(brGroupDynamic);
	}
	
	void addFigure(Shape3D shape){
		BranchGroup brGroupDynamic = new BranchGroup();
		TransformGroup trGroupDynamic = new TransformGroup();				
		brGroupDynamic.setCapability(BranchGroup.ALLOW_DETACH);        
		brGroupDynamic.setCapability(Group.ALLOW_CHILDREN_READ);
		trGroupDynamic.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		trGroupDynamic.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		trGroupDynamic.setCapability(Group.ALLOW_CHILDREN_READ);
		shape.setAppearance(app);
		trGroupDynamic.addChild(shape);
		brGroupDynamic.addChild(trGroupDynamic);	
		scene.addChild(brGroupDynamic);		
		trGrList.add(trGroupDynamic);
		brGrList.add(brGroupDynamic);
	}
	
	/**
	 * Only figure branches are removed; the axes and the rotation behaviour stay because they are
	 * not in brGrList.
	 */
	void removeAll(){
		for(int i=0; i<brGrList.size(); ++i)
			scene.removeChild((BranchGroup)brGrList.get(i));
		brGrList.clear();
		trGrList.clear();
	}
	
	void removeFigure(int [] indexes){
		BranchGroup buff;
		for(int i=0; i<indexes.length; ++i){ 
			 // Indexes must be ascending and distinct, because each earlier removal shifts later
			 // positions down by one. For {1,3}, index 1 goes first, then 3−1=2, which is the
			 // former element 3.
			 buff = (BranchGroup)brGrList.remove(indexes[i]-i);
			 trGrList.remove(indexes[i]-i);
			 scene.removeChild(buff);
		}
	}
	
	/**
	 * The only child of each wrapper is cast to Figure, so a Shape3D passed to addFigure must
	 * implement Figure or this throws ClassCastException.
	 */
	ArrayList getFigureList(){
		ArrayList buff = new ArrayList();
		for(int i=0; i<brGrList.size(); ++i)
			buff.add((Figure)((TransformGroup)trGrList.get(i)).getChild(0));
		return buff;
	}
	
	ZoomBehavior getZoomBehavior(){
		return zoomBehavior;
	}
	
	/**
	 * axesBrGr is reassigned so that the next redraw removes the branch that is now in the scene.
	 */
	void redrawAxes(float length){
		scene.removeChild(axesBrGr);
		axes = new Axes(length);
		axesBrGr = axes.getAxes();
		scene.addChild(axesBrGr);
	}
	
	void transformCoords(Matrix4f matrix){
		Transform3D oldT3D= new Transform3D(), newT3D;
		TransformGroup trGroupDynamic;
		for(int i=0; i<brGrList.size(); ++i){
			trGroupDynamic = (TransformGroup)trGrList.get(i);
			trGroupDynamic.getTransform(oldT3D);
			newT3D = new Transform3D(matrix);
			// The result is matrix·old, so the new transformation applies after the existing
			// placement; the figures' own added-mass matrices are not updated here.
			newT3D.mul(oldT3D);
			trGroupDynamic.setTransform(newT3D);
		}
	}
}
