/*
 * Action listener that, on any event, asks the applet to show the panel whose PanelName index was
 * fixed at construction; the event itself is ignored.
 */
package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// переключение панелей аплета по нажатию кнопки

class PanelSwitcher implements ActionListener{
	private AddedMassApplet applet;
	private int panelToShow;
	PanelSwitcher(AddedMassApplet _applet, int _panelMode){
		applet = _applet;
		panelToShow = _panelMode;
	}
	public void actionPerformed(ActionEvent ev){
		applet.switchPanel(panelToShow);
	}
}
