/*
 * Forwards a button press to the applet, which gets force and moment from Results and shows them
 * in the calculation panel.
 */
package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculateListener implements ActionListener {
    AddedMassApplet applet;

    CalculateListener(AddedMassApplet applet) {
        this.applet = applet;
    }

    public void actionPerformed(ActionEvent e) {
        applet.calculateResults();
    }
}
