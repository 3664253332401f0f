package ch.oblalix.geo.algorithms.structures.classification;

import org.jmat.data.Matrix;

/**
 * A trained discriminant analysis: for each class its mean, covariance and prior, the covariance
 * pooled over the classes, and the normalisation (means and standard deviations) applied to the data.
 */
public class ClassificationModelParams {
	/** 1: linear discriminant analysis (pooled covariance), 2: quadratic (a covariance for each class). */
	int algoType;
	Jama.Matrix[] classMeans;
	Jama.Matrix[] classCovariances;
	Jama.Matrix pooledCovariance;
	double[] priors;
	private Matrix means;
	private Matrix stds;

	ClassificationModelParams(int algoType, Jama.Matrix[] classMeans, Jama.Matrix[] classCovariances,
			Jama.Matrix pooledCovariance, double[] priors) {
		this.algoType = algoType;
		this.classMeans = classMeans;
		this.classCovariances = classCovariances;
		this.pooledCovariance = pooledCovariance;
		this.priors = priors;
	}

	/**
	 * The class count is taken from the priors, so priors, means and covariances must have the
	 * same length.
	 */
	public int getNumClasses() {
		return priors.length;
	}

	/** The covariance class k is modelled with under the algorithm type. */
	Jama.Matrix covariance(int algoType, int k) {
		// The algoType passed in decides, not the stored field; any value other than 1 picks the
		// class's own covariance.
		return algoType == 1 ? pooledCovariance : classCovariances[k];
	}

	public void setMeans(Matrix means) {
		this.means = means;
	}

	public void setStds(Matrix stds) {
		this.stds = stds;
	}

	/**
	 * For each pair of classes the Bhattacharyya bound on the error of telling their two Gaussians
	 * apart: sqrt(p_i p_j) exp(-B), p the priors of the pair, B the Bhattacharyya distance. 0 on the
	 * diagonal.
	 */
	public Matrix getSeparabilityErrorMatrixSmallC() {
		int n = getNumClasses();
		Matrix errors = new Matrix(n, n);
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				if (i == j) continue;
				Jama.Matrix ci = covariance(algoType, i), cj = covariance(algoType, j);
				Jama.Matrix c = ci.plus(cj).times(0.5);
				Jama.Matrix d = classMeans[i].minus(classMeans[j]);
				// Means are 1 x d rows, so d C^-1 d^T is 1 x 1. With algoType 1 both covariances
				// are the pooled one, so the log term is 0. Example: one feature, mean difference
				// 2, variance 1 and equal priors give B = 0.5 and an error of 0.5 * exp(-0.5) ≈
				// 0.303.
				double b = d.times(c.inverse()).times(d.transpose()).get(0, 0) / 8
						+ 0.5 * Math.log(c.det() / Math.sqrt(ci.det() * cj.det()));
				// The priors are rescaled over the pair only, so priors 0.2 and 0.6 become 0.25
				// and 0.75.
				double pi = priors[i] / (priors[i] + priors[j]), pj = priors[j] / (priors[i] + priors[j]);
				errors.set(i, j, Math.sqrt(pi * pj) * Math.exp(-b));
			}
		}
		return errors;
	}
}
