/*
 * Opens a small window to edit one matrix entry. The typed text is parsed as a float and handed to
 * MatrixPanel.updateMatrix with the row and column this window was opened for, after which the
 * window closes.
 */
package pelbeza;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Class for inputting value to matrix
 */
class InputMatrixValueWindow extends JFrame {
    private MatrixPanel matrixPanel;
    /**
     * Zero-based indices, passed unchanged to updateMatrix.
     */
    private int i;
    private int j;
    private JTextField tfInput = new JTextField();
    private JButton btnEnter = new JButton("Enter");
    private JLabel labWarning = new JLabel();

    /**
     * Constructor
     *
     * @param matrixPanel MatrixPanel 
     * @param i  matrix i index
     * @param j	matrix j index
     */
    InputMatrixValueWindow(MatrixPanel matrixPanel, int i, int j) {
        // The title shows the indices one-based, so i = 0 and j = 2 give " 1, 3".
        super(" " + (i+1) + ", " + (j+1));
        this.matrixPanel = matrixPanel;
        this.i = i;
        this.j = j;
        createGUI();
        addListeners();
    }

    private void createGUI() {
        Container cp = getContentPane();
        cp.add(tfInput, BorderLayout.NORTH);
        cp.add(btnEnter, BorderLayout.CENTER);
        cp.add(labWarning, BorderLayout.SOUTH);
        this.pack();
        // The window becomes visible here, before addListeners attaches the Enter handler.
        this.setVisible(true);
    }

    private void addListeners() {
        btnEnter.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String input = tfInput.getText();
                float n = 0;
                try {
                    // parseFloat trims surrounding whitespace and accepts forms such as "2.5" or
                    // "1e3"; any other text shows the warning and returns, leaving the matrix
                    // unchanged and the window open.
                    n = Float.parseFloat(input);
                } catch (Exception ex) {
                    labWarning.setText("Input a float number");
                    pack();
                    return;
                }
                matrixPanel.updateMatrix(i, j, n);
                dispose();
            }
        });
    }
}
