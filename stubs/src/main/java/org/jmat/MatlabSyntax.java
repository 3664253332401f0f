// Stand-in for org.jmat's MATLAB-like functions (not served by any registry).
package org.jmat;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.jmat.data.Matrix;

public class MatlabSyntax {

    /** Reads an ASCII matrix: one row a line, numbers separated by white space. */
    public static Matrix load(String fileName) throws IOException {
        List<double[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(fileName), StandardCharsets.UTF_8)) {
            if (line.isBlank()) continue;
            rows.add(Arrays.stream(line.trim().split("[\\s,]+")).mapToDouble(Double::parseDouble).toArray());
        }
        return new Matrix(rows.toArray(new double[0][]));
    }

    /** Writes the matrix as ASCII, one row a line. */
    public static void save(String fileName, Matrix m) throws IOException {
        Files.write(Paths.get(fileName), m.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Matrix zeros(int rows, int columns) {
        return new Matrix(rows, columns);
    }

    /** Each column sorted ascending. */
    public static Matrix sort_Y(Matrix m) {
        Matrix sorted = m.copy();
        for (int j = 0; j < m.getColumnDimension(); j++) {
            double[] column = new double[m.getRowDimension()];
            for (int i = 0; i < column.length; i++) column[i] = m.get(i, j);
            Arrays.sort(column);
            for (int i = 0; i < column.length; i++) sorted.set(i, j, column[i]);
        }
        return sorted;
    }
}
