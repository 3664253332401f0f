package ch.oblalix.geo.algorithms.structures.classification;

import org.jmat.data.Matrix;

/**
 * Trains the decision borders of a discriminant analysis from labelled rows.
 */
public class TrainDecissionBorders {

	/**
	 * @param algoType 1: linear discriminant analysis (one covariance pooled over the classes),
	 *            2: quadratic (a covariance for each class)
	 * @param data one sample a row
	 * @param labels n x 1, the class of each row, numbered 0 to numClasses-1
	 */
	public static ClassificationModelParams train(int algoType, Matrix data, Matrix labels, int numClasses) {
		int n = data.getRowDimension(), d = data.getColumnDimension();
		Jama.Matrix[] means = new Jama.Matrix[numClasses];
		Jama.Matrix[] covariances = new Jama.Matrix[numClasses];
		Jama.Matrix pooled = new Jama.Matrix(d, d);
		double[] priors = new double[numClasses];
		int[] counts = new int[numClasses];
		for (int k = 0; k < numClasses; k++) {
			means[k] = new Jama.Matrix(1, d);
			covariances[k] = new Jama.Matrix(d, d);
		}
		for (int i = 0; i < n; i++) {
			// Labels are truncated to int and must lie in 0 to numClasses-1.
			int k = (int) labels.get(i, 0);
			counts[k]++;
			means[k].plusEquals(row(data, i));
		}
		for (int k = 0; k < numClasses; k++) {
			// A class without rows gets a NaN mean, since 0 times 1/0 is NaN.
			means[k].timesEquals(1.0 / counts[k]);
			priors[k] = (double) counts[k] / n;
		}
		// The scatter needs the finished means, so this second pass cannot be merged with the
		// first.
		for (int i = 0; i < n; i++) {
			int k = (int) labels.get(i, 0);
			Jama.Matrix x = row(data, i).minus(means[k]);
			Jama.Matrix scatter = x.transpose().times(x);
			covariances[k].plusEquals(scatter);
			pooled.plusEquals(scatter);
		}
		// These are unbiased estimates, so each class needs at least two rows and n must exceed
		// numClasses. Example: rows 1 and 3 give mean 2, scatter 2 and covariance 2.
		for (int k = 0; k < numClasses; k++) covariances[k].timesEquals(1.0 / (counts[k] - 1));
		pooled.timesEquals(1.0 / (n - numClasses));
		return new ClassificationModelParams(algoType, means, covariances, pooled, priors);
	}

	static Jama.Matrix row(Matrix data, int i) {
		Jama.Matrix row = new Jama.Matrix(1, data.getColumnDimension());
		for (int j = 0; j < data.getColumnDimension(); j++) row.set(0, j, data.get(i, j));
		return row;
	}
}
