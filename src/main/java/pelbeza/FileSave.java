/*
 * Handles a save action: it shows a save dialog and, if the user approves, serializes one object
 * with ObjectOutputStream to the chosen file. The constructor used fixes what is written: the
 * figure info list from GraphicsMode in graphics mode, or the applet's matrix in numerical mode.
 * Access and I/O failures are reported through a WrongInputWindow instead of being passed to the
 * caller.
 */
package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.security.AccessControlException;

import javax.swing.JFileChooser;

/**
 * Class for saving 3d scene(in graphics mode) and added mass matrix(in
 * numerical mode) to file
 */
class FileSave implements ActionListener {
    /**
     * Set by the constructor used; when it is false, graphicsMode stays null and is never read.
     */
    private boolean isGraphicsMode;
    private GraphicsMode graphicsMode;
    private AddedMassApplet applet;

    /**
     * Constructs FileSave from graphics mode
     *
     * @param applet AddedMassApplet
     * @param graphicsMode Graphics mode
     */
    FileSave(AddedMassApplet applet, GraphicsMode graphicsMode) {
        this.applet = applet;
        this.graphicsMode = graphicsMode;
        this.isGraphicsMode = true;
    }

    /**
     * Constructs FileSave from numerical mode
     *
     * @param applet AddedMassApplet
     */
    FileSave(AddedMassApplet applet) {
        this.applet = applet;
        this.isGraphicsMode = false;
    }

    /**
     * Implements ActionListener
     *
     * @param e Event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            JFileChooser chooser = new JFileChooser();
            // Cancelling or closing the dialog writes nothing.
            if (chooser.showSaveDialog(applet) == JFileChooser.APPROVE_OPTION) {
                String fileName = chooser.getSelectedFile().getName();
                String directory = chooser.getCurrentDirectory().toString();
                // The path joins the dialog's current directory and the bare file name with a
                // slash.
                String filePath = directory.concat("/").concat(fileName);
                ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filePath));
                try {
                    if (isGraphicsMode) {
                        out.writeObject(graphicsMode.getFiguresInfo());
                    } else {
                        out.writeObject(applet.getMatrix());
                    }
                } finally {
                    // Runs even if writeObject fails, so the stream is closed before the exception
                    // reaches the outer catch.
                    out.close();
                }
            }
        } catch (AccessControlException x) {
            // Raised when a security manager refuses file access, as in a sandboxed applet.
            new WrongInputWindow("Acces to local disk denied");
        } catch (FileNotFoundException ex) {
            new WrongInputWindow();
        } catch (IOException x) {
            new WrongInputWindow();
        }
    }
}
