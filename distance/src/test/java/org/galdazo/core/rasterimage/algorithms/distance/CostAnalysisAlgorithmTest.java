/*
 * Tests the cost analysis on tiny rasters of unit cells, checking the accumulated cost, allocation
 * and backlink written to GeoTIFF files in a temporary directory and read back. The helpers build
 * the raster, place source points at cell centres, run process and then calcBackLink, and save one
 * result and reread it.
 */
package org.galdazo.core.rasterimage.algorithms.distance;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jump.feature.FeatureDatasetFactory;
import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.model.Layer;

class CostAnalysisAlgorithmTest {
	/**
	 * The no-data value given to every test raster; a cost cell set to N is a barrier.
	 */
	static final double N = -9999;
	@TempDir
	Path dir;

	/**
	 * Ignores all reports; CostPathwayAlgorithmTest uses it too.
	 */
	static final TaskMonitor MONITOR = new TaskMonitor() {
		public void report(String description) {
		}

		public void allowCancellationRequests() {
		}
	};

	/** A raster of unit cells whose top left corner is at (0, rows). */
	static RasterImageLayer raster(int cols, double... costs) {
		// Costs are listed row by row from the top row.
		int rows = costs.length / cols;
		return new RasterImageLayer("cost", null, cols, rows, new Envelope(0, cols, 0, rows), N, costs);
	}

	/** Sources at the centres of the cells (col, row), in that order. */
	static Layer sources(RasterImageLayer raster, int... colRows) {
		List<Object> points = new ArrayList<>();
		for (int i = 0; i < colRows.length; i += 2)
			points.add(new GeometryFactory().createPoint(new Coordinate(colRows[i] + 0.5, raster.getHeight() - colRows[i + 1] - 0.5)));
		return new Layer("Working", "sources", FeatureDatasetFactory.createFromGeometry(points));
	}

	RasterImageLayer result(CostAnalysisAlgorithm algorithm, String which) throws Exception {
		File file = dir.resolve(which + ".tif").toFile();
		if (which.equals("cost")) algorithm.saveToGeoTIFF(file);
		else if (which.equals("allocation")) algorithm.saveToGeoTIFFAllocation(file);
		else algorithm.saveToGeoTIFFBackLink(file);
		return RasterImageLayer.read(file);
	}

	CostAnalysisAlgorithm run(RasterImageLayer cost, Layer sources, int type, boolean anisotropic, double direction, double strength) {
		CostAnalysisAlgorithm algorithm = new CostAnalysisAlgorithm(cost, sources, type, anisotropic, direction, strength);
		// process must come first, because calcBackLink reads the costs and moves it leaves
		// behind.
		algorithm.process(MONITOR);
		algorithm.calcBackLink(MONITOR);
		return algorithm;
	}

	@Test
	void threeDistanceTypesMeasureTheDiagonalDifferently() throws Exception {
		RasterImageLayer cost = raster(3, 1, 1, 1, 1, 1, 1, 1, 1, 1);
		// From the centre to the corner (2, 0): Euclidean takes one diagonal of sqrt(2), Manhattan
		// two unit moves of 1 + 1, and Chebyshev one diagonal of length max(1, 1).
		double[] corner = { Math.sqrt(2), 2, 1 };
		for (int type = 0; type < 3; type++) {
			RasterImageLayer accumulated = result(run(cost, sources(cost, 1, 1), type, false, 0, 0), "cost");
			assertEquals(corner[type], accumulated.getValue(2, 0), 1e-6, "type " + type);
			assertEquals(1, accumulated.getValue(1, 0), 1e-6);
			assertEquals(0, accumulated.getValue(1, 1));
		}
	}

	@Test
	void anisotropyMakesMovingAlongTheDirectionCheaper() throws Exception {
		RasterImageLayer cost = raster(3, 1, 1, 1);
		// Direction 90 is east with strength 1. An east move has an azimuth of 90, cos 0 = 1, so
		// its cost is exp(-1); a west move has an azimuth of -90, cos(-180) = -1, so its cost is
		// exp(1).
		RasterImageLayer accumulated = result(run(cost, sources(cost, 1, 0), 0, true, 90, 1), "cost");
		assertEquals(Math.exp(-1), accumulated.getValue(2, 0), 1e-6, "east, along the direction");
		assertEquals(Math.exp(1), accumulated.getValue(0, 0), 1e-5, "west, against it");
	}

	@Test
	void allocationBacklinkAndBarriers() throws Exception {
		// Rows from the top: 1 1 1, then 1 1 1, then 2, -1 and N. Sources: 1 at the centre, 2 at
		// the top left, 3 at the bottom left. Cell (2, 0) lies one diagonal, sqrt(2), from source
		// 1 and two moves, 2, from source 2, so its allocation is 1.
		RasterImageLayer cost = raster(3, 1, 1, 1, 1, 1, 1, 2, -1, N);
		CostAnalysisAlgorithm algorithm = run(cost, sources(cost, 1, 1, 0, 0, 0, 2), 0, false, 0, 0);
		RasterImageLayer allocation = result(algorithm, "allocation");
		assertEquals(1, allocation.getValue(2, 0));
		assertEquals(2, allocation.getValue(0, 0));
		assertEquals(3, allocation.getValue(0, 2));
		RasterImageLayer backlink = result(algorithm, "backlink");
		assertEquals(0, backlink.getValue(1, 1), "a source");
		// Reached by a north move, k = 0, so the code is (0 + 4) % 8 + 1 = 5, which points south;
		// likewise k = 1 gives 6 and k = 2 gives 7.
		assertEquals(5, backlink.getValue(1, 0), "reached from the south");
		assertEquals(6, backlink.getValue(2, 0), "reached from the south-west");
		assertEquals(7, backlink.getValue(2, 1), "reached from the west");
		RasterImageLayer accumulated = result(algorithm, "cost");
		assertTrue(accumulated.isNoData(accumulated.getValue(1, 2)), "a negative cost is a barrier");
		assertTrue(accumulated.isNoData(accumulated.getValue(2, 2)), "so is no-data");
		assertTrue(backlink.isNoData(backlink.getValue(2, 2)));
	}
}
