// Stand-in for the matrix library org.jmat (not served by any registry): a dense matrix of doubles
// with the members the project calls, with MATLAB's meaning. Linear algebra is handed on to JAMA.
package org.jmat.data;

public abstract class AbstractMatrix {
    protected final double[][] data;

    protected AbstractMatrix(double[][] data) {
        this.data = data;
    }

    public double get(int row, int column) { return data[row][column]; }

    public void set(int row, int column, double value) { data[row][column] = value; }

    public int getRowDimension() { return data.length; }

    public int getColumnDimension() { return data.length == 0 ? 0 : data[0].length; }

    /** A copy of the column, r×1. */
    public Matrix getColumn(int column) {
        Matrix m = new Matrix(getRowDimension(), 1);
        for (int i = 0; i < getRowDimension(); i++) m.data[i][0] = data[i][column];
        return m;
    }

    /** A copy of the row, 1×c. */
    public Matrix getRow(int row) {
        return new Matrix(new double[][] { data[row].clone() });
    }

    /** The diagonal as a column. */
    public Matrix getDiagonal() {
        int n = Math.min(getRowDimension(), getColumnDimension());
        Matrix m = new Matrix(n, 1);
        for (int i = 0; i < n; i++) m.data[i][0] = data[i][i];
        return m;
    }

    public void setColumn(int column, AbstractMatrix values) {
        for (int i = 0; i < getRowDimension(); i++) data[i][column] = values.data[i][0];
    }

    /** The column sums, 1×c. */
    public Matrix sum() {
        Matrix m = new Matrix(1, getColumnDimension());
        for (double[] row : data) for (int j = 0; j < row.length; j++) m.data[0][j] += row[j];
        return m;
    }

    /** The column means, 1×c. */
    public Matrix mean() {
        Matrix m = sum();
        for (int j = 0; j < getColumnDimension(); j++) m.data[0][j] /= getRowDimension();
        return m;
    }

    /** The column variances with n-1 in the denominator, 1×c. */
    public Matrix variance() {
        Matrix mean = mean(), m = new Matrix(1, getColumnDimension());
        for (double[] row : data)
            for (int j = 0; j < row.length; j++) m.data[0][j] += (row[j] - mean.data[0][j]) * (row[j] - mean.data[0][j]);
        for (int j = 0; j < getColumnDimension(); j++) m.data[0][j] /= getRowDimension() - 1;
        return m;
    }

    /** The square root of each element. */
    public Matrix ebeSqrt() {
        Matrix m = copy();
        for (double[] row : m.data) for (int j = 0; j < row.length; j++) row[j] = Math.sqrt(row[j]);
        return m;
    }

    public Matrix transpose() {
        return new Matrix(new Jama.Matrix(data).transpose().getArray());
    }

    public Matrix copy() {
        double[][] copy = new double[getRowDimension()][];
        for (int i = 0; i < copy.length; i++) copy[i] = data[i].clone();
        return new Matrix(copy);
    }

    /** One row a line, the numbers separated by spaces. */
    public String toString() {
        StringBuilder s = new StringBuilder();
        for (double[] row : data) {
            for (int j = 0; j < row.length; j++) s.append(j == 0 ? "" : " ").append(row[j]);
            s.append('\n');
        }
        return s.toString();
    }
}
