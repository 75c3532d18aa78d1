package pelbeza;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// слушатель нажатия мышью на метку с элементом матрицы - открывает окно ввода нового значения этого элемента

class MatrixPanelListener extends MouseAdapter{
	private MatrixPanel reference;
	private int i, j;
	MatrixPanelListener(MatrixPanel _r, int _i, int _j){
		reference = _r;
		i = _i;
		j = _j;
	}
	/**
	 * Each click opens a new window to edit element (i, j) of the referenced panel.
	 */
	public void mouseClicked(MouseEvent ev){
		new InputMatrixValueWindow(reference, i, j);
	}
}
