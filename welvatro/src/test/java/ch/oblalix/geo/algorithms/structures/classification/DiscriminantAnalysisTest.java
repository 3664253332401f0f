/*
 * Trains two-class discriminant models on one feature with three samples per class, then checks
 * posteriors, separability bounds and the confusion-matrix figures. Type 1 builds a linear model
 * and type 2 a quadratic one.
 */
package ch.oblalix.geo.algorithms.structures.classification;

import static org.junit.jupiter.api.Assertions.*;

import org.jmat.data.Matrix;
import org.junit.jupiter.api.Test;

class DiscriminantAnalysisTest {

	static Matrix column(double... values) {
		Matrix m = new Matrix(values.length, 1);
		for (int i = 0; i < values.length; i++) m.set(i, 0, values[i]);
		return m;
	}

	Matrix labels = column(0, 0, 0, 1, 1, 1);

	@Test
	void linearPosteriorAndSeparabilityOfTwoClasses() {
		// Class means are 0 and 4 and the pooled variance is (2 + 2) / 4 = 1. At x = 0 the
		// log-odds for class 0 are (0 - 2) · (0 - 4) / 1 = 8.
		ClassificationModelParams model = TrainDecissionBorders.train(1, column(-1, 0, 1, 3, 4, 5), labels, 2);
		Matrix result = ClassifyWithModel.train(1, model, column(0));
		assertEquals(1 / (1 + Math.exp(-8)), result.get(0, 1), 1e-12);
		Matrix separability = model.getSeparabilityErrorMatrixSmallC();
		// With equal priors the bound is 0.5 · exp(-B), where B = 4² / 8 = 2.
		assertEquals(0, separability.get(0, 0));
		assertEquals(0.5 * Math.exp(-2), separability.get(0, 1), 1e-12);
		assertEquals(0.5 * Math.exp(-2), separability.get(1, 0), 1e-12);
	}

	@Test
	void quadraticModelKeepsACovarianceForEachClass() {
		// Class variances are 2 / 2 = 1 and 8 / 2 = 4 with means 0 and 4, which gives B = 16 / (8
		// · 2.5) + ½ ln(2.5 / 2).
		ClassificationModelParams model = TrainDecissionBorders.train(2, column(-1, 0, 1, 2, 4, 6), labels, 2);
		double b = 16 / 2.5 / 8 + 0.5 * Math.log(2.5 / 2);
		assertEquals(0.5 * Math.exp(-b), model.getSeparabilityErrorMatrixSmallC().get(0, 1), 1e-12);
		// At x = 0: N(0; 0, 1) against N(0; 4, 4), equal priors.
		double p0 = Math.exp(0) / 1, p1 = Math.exp(-16 / 8.0) / 2;
		Matrix result = ClassifyWithModel.train(2, model, column(0));
		assertEquals(p0 / (p0 + p1), result.get(0, 1), 1e-12);
	}

	@Test
	void confusionMatrixAccuracyAndKappa() {
		// The pairs are (0,0), (0,1), (1,1), (1,1), with the second column as the row. Accuracy is
		// 3 / 4. Expected agreement is (1·2 + 3·2) / 16 = 0.5, so kappa is (0.75 - 0.5) / 0.5.
		Matrix confusion = ClassifyWithModel.buildConfusionsMatrix(column(0, 0, 1, 1), column(0, 1, 1, 1), 2);
		assertEquals(1, confusion.get(0, 0));
		assertEquals(1, confusion.get(1, 0), "rows are the assigned class");
		assertEquals(0, confusion.get(0, 1));
		assertEquals(2, confusion.get(1, 1));
		assertEquals(0.75, ClassifyWithModel.calcTotalAccuracy(confusion), 1e-12);
		assertEquals(0.5, ClassifyWithModel.calcKappa(confusion), 1e-12);
	}
}
