/*
 * Builds a scene-graph fragment of three white line segments running from the origin along X, Y
 * and Z, with a bold 2D letter at the end of each. As the scale argument grows, the axis length
 * and letter size shrink. The constructor makes the geometry and labels once, and getAxes() wraps
 * them in a compiled BranchGroup that can be detached.
 */
package pelbeza;

import com.sun.j3d.utils.geometry.Text2D;

import java.awt.Font;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3f;

class Axes extends Shape3D {
    private LineArray xAxis; 
    private LineArray yAxis;
    private LineArray zAxis;
    private Shape3D xText;
    private Shape3D yText;
    private Shape3D zText;
    private Shape3D axes;
    private TransformGroup xTrGr;
    private TransformGroup yTrGr;
    private TransformGroup zTrGr;

    private Color3f color = new Color3f(1.0f, 1.0f, 1.0f); 
    private BranchGroup brGr;

    private float coord;        // Axis length, depends on scale
    private int fontSize;       // Variable according to scene's scale
      
    /**
     * A scale of 0 gives the longest axes, 0.2, and the largest font, 20.
     */
    Axes() { 
        this(0f); 
    }

    Axes(float scale) {
        // Worked example with scale 0.5: coord = 1.5 × 0.2 / 2 = 0.15, and fontSize = (int)(20 − 2
        // × 0.5 / 0.2) = 15.
        coord = (2.0f - scale)*0.2f/2.0f;
        fontSize = (int)(20.0f-2.0f*scale/0.2f);   
            
        createAxes(); 
        createText();
    }

    private void createAxes() { 
        xAxis = new LineArray(2, LineArray.COORDINATES);
        yAxis = new LineArray(2, LineArray.COORDINATES);
        zAxis = new LineArray(2, LineArray.COORDINATES);
        
        xAxis.setCoordinates(0, new float[] {0.0f, 0.0f, 0.0f});
        xAxis.setCoordinates(1, new float[] {coord, 0.0f, 0.0f});
        yAxis.setCoordinates(0, new float[] {0.0f, 0.0f, 0.0f});
        yAxis.setCoordinates(1, new float[] {0.0f, coord, 0.0f});
        zAxis.setCoordinates(0, new float[] {0.0f, 0.0f, 0.0f});
        zAxis.setCoordinates(1, new float[] {0.0f, 0.0f, coord});
        
        // All three two-vertex segments belong to one Shape3D, so a single Appearance colours them
        // all.
        axes = new Shape3D();
        axes.setGeometry(xAxis);
        axes.addGeometry(yAxis);
        axes.addGeometry(zAxis);
        
        // ColoringAttributes supplies one flat colour because the LineArrays carry coordinates
        // only, with no per-vertex colour.
        Appearance app = new Appearance();
        ColoringAttributes ca = new ColoringAttributes();
        ca.setColor(color);
        app.setColoringAttributes(ca);
        axes.setAppearance(app);
    }

    private void createText() {
        xText = new Text2D("X", color, "Serif", fontSize, Font.BOLD);
        yText = new Text2D("Y", color, "Serif", fontSize, Font.BOLD);
        zText = new Text2D("Z", color, "Serif", fontSize, Font.BOLD);
        
        // Each label is moved by a translation-only transform to the end point of its axis.
        Transform3D t3dX = new Transform3D();
        t3dX.set(new Vector3f(coord, 0.0f, 0.0f));
        xTrGr = new TransformGroup(t3dX);    
        xTrGr.addChild(xText);
        
        Transform3D t3dY = new Transform3D();
        t3dY.set(new Vector3f(0.0f, coord, 0.0f));
        yTrGr = new TransformGroup(t3dY);    
        yTrGr.addChild(yText);
        
        Transform3D t3dZ = new Transform3D();
        t3dZ.set(new Vector3f(0.0f, 0.0f, coord));
        zTrGr = new TransformGroup(t3dZ);    
        zTrGr.addChild(zText);
    }
    
    BranchGroup getAxes() {
        brGr = new BranchGroup();
        // A capability has to be set before the group is compiled or goes live. Setting
        // ALLOW_DETACH here is what lets the axes be removed from the scene later.
        brGr.setCapability(BranchGroup.ALLOW_DETACH);
        brGr.addChild(axes);
        brGr.addChild(xTrGr);
        brGr.addChild(yTrGr);
        brGr.addChild(zTrGr);
        brGr.compile(); 
        return brGr;
    }
}
