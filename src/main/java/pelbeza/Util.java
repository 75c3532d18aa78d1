package pelbeza;

import javax.swing.JButton;
import javax.swing.JTextField;

class Util {
	private static JButton btnHelp = new JButton("Help");
	
	/**
	 * Expects b <= a and a != 0; when b > a the root is NaN. Example: a=5, b=3 gives
	 * sqrt(1-0.36)=0.8.
	 */
	static float calculateEccentricity(float a, float b){ // эксцентриситет по полуосям a и b
		double ratio = b/a;
		return (float)Math.sqrt(1-ratio*ratio);
	}	
		
	/**
	 * Throws NumberFormatException on empty or non-numeric text; callers handle it.
	 */
	static float getInput(JTextField textField) throws NumberFormatException{
		return Float.parseFloat(textField.getText());
	}

	/**
	 * Example: {1,2} and {3} give {1.0,2.0,3.0}; Results and Sphere use it to build 6-vectors.
	 */
	static double[] concArray(float[] u, float[] o){ // склеивает два массива в один массив double
		int ul = u.length, ol = o.length;
		double [] buff = new double[ul+ol];
		for(int i=0; i<ul; ++i) buff[i] = u[i];
		for(int i=ul; i<ul+ol; ++i) buff[i] = o[i-ul];
		return buff;
	}		
}
