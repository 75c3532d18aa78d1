/*
 * Builds the vertical button menu for studying the fluid reaction on a body. The force and moment
 * buttons both run a CalculateListener and also switch the applet to the calculation panel. The
 * motion button opens a BodyMotionInputWindow bound to the shared Results, and the working-menu
 * button switches back. When a GraphicsMode is given, origin and orientation buttons are added and
 * wired to ChangeCoordinateSystemListener. The isGraphicsMode flag must be set before addListeners
 * and createGUI run, because both branch on it.
 */
package pelbeza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

// меню исследования: вычисление силы и момента, задание движения тела, смена системы координат (в графическом режиме)
// вызывает меню вычисления реакций, возвращает в рабочее меню

class InvestigativeMenuPanel extends JPanel{
	private AddedMassApplet applet;
	private GraphicsMode graphicsMode;
	private Results results;
	private boolean isGraphicsMode;
	
	private JButton
		btnForce = new JButton("Find force"),
		btnMoment = new JButton("Find moment");
	private JButton
	    btnOrigin = new JButton("Change origin"),
	     btnOrientation = new JButton("Change orientation"),
	btnWorkingMenu = new JButton("Working menu"),
	btnMotion = new JButton("Change motion");
	
	InvestigativeMenuPanel(AddedMassApplet _applet, GraphicsMode _gm, Results _res){
		applet = _applet;
		graphicsMode = _gm;
		results = _res;
		isGraphicsMode = true;
		addListeners();
		createGUI();
	}
	
	/**
	 * Without a GraphicsMode, graphicsMode stays null; it is read only when isGraphicsMode is
	 * true, so the origin and orientation buttons are neither wired nor shown.
	 */
	InvestigativeMenuPanel(AddedMassApplet _applet, Results _res){
		applet = _applet;		
		results = _res;
		isGraphicsMode = false;
		addListeners();
		createGUI();
	}
	
	private void createGUI(){
		Box b = Box.createVerticalBox();
		b.add(btnForce);
		b.add(Box.createVerticalStrut(5));
		b.add(btnMoment);
		b.add(Box.createVerticalStrut(5));
		b.add(btnMotion);
		// Only these two buttons depend on the mode; the rest of the layout is the same in both
		// constructors.
		if(isGraphicsMode){
			b.add(Box.createVerticalStrut(5));
			b.add(btnOrigin);
			b.add(Box.createVerticalStrut(5));
			b.add(btnOrientation);
		}	
		b.add(Box.createVerticalStrut(15));
		b.add(btnWorkingMenu);
		add(b);
	}
	
	private void addListeners(){
		if(isGraphicsMode){
			btnOrigin.addActionListener(new ChangeCoordinateSystemListener(graphicsMode, "Change origin"));
			btnOrientation.addActionListener(new ChangeCoordinateSystemListener(graphicsMode, "Change orientation"));
		}
		btnWorkingMenu.addActionListener(new PanelSwitcher(applet, PanelName.WORKING_MENU));
		// Force and Moment are wired identically, each with two listeners, so either button
		// triggers the same calculation and the same switch to the calculation panel.
		btnForce.addActionListener(new CalculateListener(applet));
		btnForce.addActionListener(new PanelSwitcher(applet, PanelName.CALCULATION_MENU));
		btnMoment.addActionListener(new CalculateListener(applet));
		btnMoment.addActionListener(new PanelSwitcher(applet, PanelName.CALCULATION_MENU));
		btnMotion.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				new BodyMotionInputWindow(results);
			}
		});
	}	
}
