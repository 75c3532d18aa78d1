/*
 * Handles an open action: the user picks a file, one serialized object is read from it, and the
 * result goes to a target chosen by mode. The constructor used sets isGraphicsMode. In graphics
 * mode an ArrayList is expected and passed to GraphicsMode.recoverFigureInfo; otherwise a GMatrix
 * goes to the applet's recoverMatrix. Reading goes through a stream that resolves only a short
 * list of classes, and access, lookup, cast and I/O failures each open a WrongInputWindow.
 */
package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.security.AccessControlException;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.vecmath.GMatrix;
import javax.vecmath.Matrix4f;

class FileOpen implements ActionListener{
  private GraphicsMode graphicsMode;
  private AddedMassApplet applet;
    /** Indicates that open dialog was open in graphicsmode 
     *(it is not created from filepanel)
     */
  private boolean isGraphicsMode;
  
  FileOpen(AddedMassApplet applet, GraphicsMode graphicsMode){
    this.applet = applet;
    this.graphicsMode = graphicsMode;
    isGraphicsMode = true;
  }
  
  /**
   * graphicsMode stays null here, and isGraphicsMode set to false keeps actionPerformed from using
   * it.
   */
  FileOpen(AddedMassApplet applet){
      this.applet = applet;
      isGraphicsMode = false;
  }
    /** Opens dialog, recovers serialized object from file,
     * depending on isGraphicsMode returns either arraylist
     * or gmatrix object
     * @param e ActionEvent
     */  
    public void actionPerformed(ActionEvent e){
        try{
            JFileChooser fc = new JFileChooser();
            int returnVal = fc.showOpenDialog(applet);
            if(returnVal == JFileChooser.APPROVE_OPTION){
                File file = fc.getSelectedFile();
                String filename = file.getName();
                // The full path is rebuilt from the chooser's current directory and the file name,
                // joined by a forward slash.
                String pathname = fc.getCurrentDirectory().toString();
                pathname = new StringBuffer().append(
                        pathname).append("/").append(filename).toString();
                ObjectInputStream in = openProjectStream(pathname);
                try{
                    if(isGraphicsMode){
                        ArrayList list = (ArrayList) in.readObject();
                    //recover info about figure
                        graphicsMode.recoverFigureInfo(list);
                    }else{
                        GMatrix matrix = (GMatrix) in.readObject();
                    //recover info about figure
                        applet.recoverMatrix(matrix);
                    }
                }finally{
                    // The stream is closed even when readObject, the cast or the recovery call
                    // throws.
                    in.close();
                }
            }
        }catch(AccessControlException excc){
            new WrongInputWindow("Acces to local disk denied");
        }catch(FileNotFoundException exc){
            new WrongInputWindow();
        }catch(ClassNotFoundException excl){
            new WrongInputWindow("Not an Added Mass file");
        }catch(ClassCastException exca){
            // A file saved in the other mode holds the other kind of object.
            new WrongInputWindow();
        }catch(IOException exo){
            new WrongInputWindow();
        }
    }

    /** Opens an object stream that only restores the classes
     * stored in Added Mass files
     */
    private static ObjectInputStream openProjectStream(String pathname)
            throws IOException{
        return new ObjectInputStream(new FileInputStream(pathname)){
            protected Class resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException{
                // The class is first resolved normally, then array dimensions are stripped, so
                // float[][] is checked as float and FigureInfo[] as FigureInfo.
                Class c = super.resolveClass(desc);
                Class base = c;
                while(base.isArray()) base = base.getComponentType();
                // Any class not in this list aborts reading with InvalidClassException before an
                // object of that class is built.
                if(base.isPrimitive() || base == ArrayList.class
                        || base == FigureInfo.class
                        || base == Matrix4f.class
                        || base == GMatrix.class){
                    return c;
                }
                throw new InvalidClassException(desc.getName(),
                        "Not an Added Mass class");
            }
        };
    }
}
