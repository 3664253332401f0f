// Stand-in for org.jmat's matrix class (see AbstractMatrix).
package org.jmat.data;

public class Matrix extends AbstractMatrix {
    public Matrix(double[][] data) {
        super(data);
    }

    public Matrix(int rows, int columns) {
        super(new double[rows][columns]);
    }
}
