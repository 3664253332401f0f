/*
 * Tests least-cost pathways on rasters of unit cells built with CostAnalysisAlgorithmTest's
 * helper, checking the COST of the first path feature.
 */
package org.galdazo.core.rasterimage.algorithms.distance;

import static org.junit.jupiter.api.Assertions.*;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.junit.jupiter.api.Test;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateList;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureCollection;

class CostPathwayAlgorithmTest {

	/**
	 * xy holds coordinate pairs; the first pair is the start.
	 */
	FeatureCollection paths(int neighbourhood, RasterImageLayer cost, double... xy) {
		CoordinateList points = new CoordinateList();
		for (int i = 0; i < xy.length; i += 2) points.add(new Coordinate(xy[i], xy[i + 1]));
		CostPathwayAlgorithm algorithm = new CostPathwayAlgorithm(points, cost, neighbourhood);
		algorithm.process(CostAnalysisAlgorithmTest.MONITOR);
		return algorithm.getFeatureCollection();
	}

	@Test
	void largerNeighbourhoodsMoveAtMoreAngles() {
		double[] costs = new double[7 * 7];
		java.util.Arrays.fill(costs, 1);
		RasterImageLayer cost = CostAnalysisAlgorithmTest.raster(7, costs);
		// From the cell (0, 6) to (3, 5): one cell north and three east.
		double[] expected = { Math.sqrt(2) + 2, 1 + Math.sqrt(5), 1 + Math.sqrt(5), Math.sqrt(10), Math.sqrt(10) };
		String[] labels = { "8", "16", "24", "32", "48" };
		for (int n = 0; n < 5; n++) {
			// On 7 rows, (0.5, 0.5) is cell (0, 6) and (3.5, 1.5) is cell (3, 5). With cost 1
			// everywhere a path's cost equals its length: 8 neighbours take a diagonal and two
			// east moves, 16 and 24 take a knight's move and one east move, and 32 and 48 take the
			// single move (3, -1).
			CoordinateList points = new CoordinateList(new Coordinate[] { new Coordinate(0.5, 0.5), new Coordinate(3.5, 1.5) });
			CostPathwayAlgorithm algorithm = new CostPathwayAlgorithm(points, cost, n);
			algorithm.process(CostAnalysisAlgorithmTest.MONITOR);
			Feature path = algorithm.getFeatureCollection().getFeatures().get(0);
			assertEquals(expected[n], (Double) path.getAttribute("COST"), 1e-9, labels[n]);
			assertEquals(labels[n], algorithm.getAlg());
		}
	}

	@Test
	void aMoveCostsTheMeanOfTheCellsItsLineCrosses() {
		// A knight's move from (0, 1) to (1, 3) crosses (0, 1), (0, 2), (1, 2), (1, 3).
		RasterImageLayer cost = CostAnalysisAlgorithmTest.raster(2, 9, 9, 1, 9, 2, 4, 9, 8);
		FeatureCollection paths = paths(1, cost, 0.5, 2.5, 1.5, 0.5);
		assertEquals(Math.sqrt(5) * (1 + 2 + 4 + 8) / 4, (Double) paths.getFeatures().get(0).getAttribute("COST"), 1e-9);
	}
}
