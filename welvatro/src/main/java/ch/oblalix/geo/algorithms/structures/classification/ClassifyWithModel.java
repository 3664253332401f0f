package ch.oblalix.geo.algorithms.structures.classification;

import org.jmat.data.Matrix;

/**
 * Classifies samples with a trained discriminant analysis and rates the result.
 */
public class ClassifyWithModel {

	/**
	 * Column 0 of the result is the class with the highest posterior probability, column 1 that
	 * probability.
	 */
	public static Matrix train(int algoType, ClassificationModelParams model, Matrix data) {
		int n = data.getRowDimension(), numClasses = model.getNumClasses();
		Matrix result = new Matrix(n, 2);
		// Each class's inverse covariance and log prior less half its log determinant, once for all samples.
		Jama.Matrix[] inverses = new Jama.Matrix[numClasses];
		double[] logWeights = new double[numClasses];
		for (int k = 0; k < numClasses; k++) {
			Jama.Matrix c = model.covariance(algoType, k);
			inverses[k] = c.inverse();
			// The -d/2 log(2π) term of the Gaussian is left out because it is the same for every
			// class and cancels in the posterior.
			logWeights[k] = Math.log(model.priors[k]) - 0.5 * Math.log(c.det());
		}
		for (int i = 0; i < n; i++) {
			Jama.Matrix x = TrainDecissionBorders.row(data, i);
			double[] logDensity = new double[numClasses];
			double max = Double.NEGATIVE_INFINITY;
			for (int k = 0; k < numClasses; k++) {
				Jama.Matrix dx = x.minus(model.classMeans[k]);
				logDensity[k] = logWeights[k] - 0.5 * dx.times(inverses[k]).times(dx.transpose()).get(0, 0);
				max = Math.max(max, logDensity[k]);
			}
			double sum = 0;
			int best = 0;
			for (int k = 0; k < numClasses; k++) {
				// Subtracting the largest log density before exp makes the largest term exactly 1,
				// so sum is at least 1 and never underflows to 0.
				sum += Math.exp(logDensity[k] - max);
				// The comparison is strict, so on a tie the lower class index wins.
				if (logDensity[k] > logDensity[best]) best = k;
			}
			result.set(i, 0, best);
			// best holds the maximum, so this is 1 / sum.
			result.set(i, 1, Math.exp(logDensity[best] - max) / sum);
		}
		return result;
	}

	/**
	 * The counts of each pair of classes: rows the assigned class, columns the reference class.
	 */
	public static Matrix buildConfusionsMatrix(Matrix reference, Matrix assigned, int numClasses) {
		Matrix confusion = new Matrix(numClasses, numClasses);
		for (int i = 0; i < reference.getRowDimension(); i++) {
			// Class values are truncated to int and must lie in 0 to numClasses-1.
			int row = (int) assigned.get(i, 0), column = (int) reference.get(i, 0);
			confusion.set(row, column, confusion.get(row, column) + 1);
		}
		return confusion;
	}

	/** The diagonal over the total. */
	public static double calcTotalAccuracy(Matrix confusion) {
		return confusion.getDiagonal().sum().get(0, 0) / total(confusion);
	}

	/** Cohen's kappa: (observed - chance agreement) / (1 - chance agreement). */
	public static double calcKappa(Matrix confusion) {
		double n = total(confusion), chance = 0;
		Matrix columnSums = confusion.sum(), rowSums = confusion.transpose().sum();
		// Example: [[40,10],[10,40]] has n 100, accuracy 0.8 and chance 0.5, giving kappa 0.6.
		for (int k = 0; k < confusion.getRowDimension(); k++) chance += rowSums.get(0, k) * columnSums.get(0, k) / (n * n);
		return (calcTotalAccuracy(confusion) - chance) / (1 - chance);
	}

	/**
	 * The sum of the column sums. With no samples it is 0, and both accuracy and kappa come out
	 * NaN.
	 */
	private static double total(Matrix confusion) {
		return confusion.sum().transpose().sum().get(0, 0);
	}
}
