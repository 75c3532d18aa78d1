/*
 * Shows a 6×6 GMatrix as a grid of labels rounded to four decimals. When the panel is not
 * read-only, clicking a label opens an input window through MatrixPanelListener. That window is
 * expected to call updateMatrix, which writes both to the matrix and to the label.
 */
package pelbeza;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.vecmath.GMatrix;

// панель, где размещаются элементы матрицы

@SuppressWarnings("serial")
class MatrixPanel extends JPanel{
	private GMatrix matrix;
	
	private int matrixSize = 6;
    private JLabel[][] labMatrix;
	/**
	 * Example: 0.123456·10000 = 1234.56, which rounds to 1235, and 1235/10000 gives 0.1235.
	 */
	private float roundFactor = 10000; // округление до 4 знаков после запятой
	MatrixPanel(GMatrix m, boolean readOnly){
		setSize(250, 250);
		matrix = m;
		labMatrix = new JLabel[matrixSize][matrixSize];		
		createGUI();
		setMatrixValues();
		if(!readOnly) addListeners();				
	}
	
	private void createGUI(){
		for(int i=0; i<matrixSize; i++)
			for(int j=0; j<matrixSize; j++)
				labMatrix[i][j] = new JLabel();						
		Box hb = Box.createHorizontalBox();
		for(int k=0; k<matrixSize; k++){
			Box vb = Box.createVerticalBox();
			for(int l=0; l<matrixSize; l++){
				// Vertical box k holds labMatrix[k][0..5], so matrix row k appears as screen
				// column k.
				vb.add(labMatrix[k][l]);
				vb.add(Box.createVerticalStrut(5));
			}
			hb.add(vb);
			hb.add(Box.createHorizontalStrut(5));
		}
		add(hb);
	}
	
	/**
	 * The new value is shown unrounded, unlike the labels set by setMatrixValues.
	 */
	void updateMatrix(int i, int j, float val){
		matrix.setElement(i, j, val);
		labMatrix[i][j].setText(Float.toString(val));
	}
	
	void setMatrixValues() {
		for(int i=0; i<matrixSize; i++){
			for(int j=0; j<matrixSize; j++){
				float value = Math.round(matrix.getElement(i, j)*roundFactor)/roundFactor;
				labMatrix[i][j].setText(Float.toString(value));
			}
		}
	}
	
	private void addListeners(){
		for(int i=0; i<matrixSize; i++)
			for(int j=0; j<matrixSize; j++)
				labMatrix[i][j].addMouseListener(new MatrixPanelListener(this, i, j));
	}
}
