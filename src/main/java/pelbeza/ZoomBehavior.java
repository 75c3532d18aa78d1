/*
 * Java 3D behavior that moves a transform group along the z axis. actionPerformed records the
 * direction from the button text and posts id 500. That post wakes processStimulus, which steps z
 * by delta, applies the translation, redraws the scene axes for the new z, and re-arms the same
 * wakeup.
 */
package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.media.j3d.Behavior;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.WakeupOnBehaviorPost;
import javax.swing.JButton;
import javax.vecmath.Vector3f;

class ZoomBehavior extends Behavior implements ActionListener {
    private final int ZOOM_IN = 0;
    private final int ZOOM_OUT = 1;
    private int zoom;
    private float delta = 0.2f;
    private TransformGroup transGroup;
    private Transform3D transform = new Transform3D();
    /**
     * Running offset: three Zoom in presses starting from 0 give z of about 0.6.
     */
    private float z = 0;
    private Scene scene;

    public ZoomBehavior(TransformGroup transGroup, Scene scene) {
        this.transGroup = transGroup;
        this.scene = scene;
    }

    public void processStimulus(Enumeration criteria){

        if (zoom == ZOOM_IN)
            z += delta;
        else if (zoom == ZOOM_OUT)
            z -= delta;

        // set(Vector3f) replaces the whole transform with a pure translation, so each step applies
        // the absolute z rather than adding to the previous one.
        transform.set(new Vector3f(0, 0, z));

        transGroup.setTransform(transform );
        scene.redrawAxes(z);

        // A Behavior wakeup fires once, so without re-arming here later button posts would be
        // ignored.
        wakeupOn(new WakeupOnBehaviorPost(this, 500));
    }

    public void initialize()
    {
        wakeupOn(new WakeupOnBehaviorPost(this, 500));
    }

    public void actionPerformed(ActionEvent ae) {
        String command = ((JButton)ae.getSource()).getText();

        if(command.equals("Zoom in"))
            zoom = ZOOM_IN;
        if(command.equals("Zoom out"))
            zoom = ZOOM_OUT;

        postId(500);
    }
}
