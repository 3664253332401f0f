package ch.oblalix.geo.degen.settlementtypes.helpclasses;

import static org.junit.jupiter.api.Assertions.*;

import org.jmat.data.Matrix;
import org.junit.jupiter.api.Test;

class ErrorEvaluationTest {
	Matrix confusion = new Matrix(new double[][] { { 5, 1, 6 }, { 2, 2, 4 }, { 7, 3, 10 } });

	@Test
	void figuresOfAKnownConfusionMatrix() {
		assertEquals(0.7, ErrorEvaluation.calcOverallAccuracy(confusion), 1e-12);
		assertEquals(16.0 / 46, ErrorEvaluation.calcKappa(confusion), 1e-12);
		Matrix commission = ErrorEvaluation.calcCommission(confusion);
		assertEquals(1.0 / 6, commission.get(0, 0), 1e-12);
		assertEquals(0.5, commission.get(0, 1), 1e-12);
		Matrix omission = ErrorEvaluation.calcOmission(confusion);
		assertEquals(2.0 / 7, omission.get(0, 0), 1e-12);
		assertEquals(1.0 / 3, omission.get(0, 1), 1e-12);
	}
}
