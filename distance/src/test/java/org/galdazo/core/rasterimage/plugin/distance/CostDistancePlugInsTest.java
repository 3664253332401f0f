/*
 * Tests the cost distance plug-ins end to end through the User harness. Each test writes a cost
 * raster as GeoTIFF and the source points as CSV into a temporary directory, opens both, runs a
 * menu item through its dialog, waits for the run to finish, and checks the layers and files it
 * produces.
 */
package org.galdazo.core.rasterimage.plugin.distance;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.workbench.User;
import com.vividsolutions.jump.workbench.model.Layer;

class CostDistancePlugInsTest {
	@TempDir
	Path dir;
	/**
	 * A new User for each test, closed after it.
	 */
	User user;

	@BeforeEach
	void start() throws Exception {
		user = new User();
	}

	@AfterEach
	void stop() throws Exception {
		user.close();
	}

	void open(String raster, int cols, double cellSize, double[] costs, String... points) throws Exception {
		int rows = costs.length / cols;
		File tif = dir.resolve(raster + ".tif").toFile();
		// cellSize scales the extent: 11 columns of 10 give 0 to 110.
		new RasterImageLayer(raster, tif, cols, rows, new Envelope(0, cols * cellSize, 0, rows * cellSize), -9999, costs).write(tif);
		user.open(tif);
		File csv = dir.resolve("sources.csv").toFile();
		String[] lines = new String[points.length + 1];
		lines[0] = "geom:GEOMETRY";
		// One WKT point per row under a single geometry column.
		for (int i = 0; i < points.length; i++) lines[i + 1] = "POINT (" + points[i] + ")";
		Files.write(csv.toPath(), List.of(lines));
		user.open(csv);
	}

	User.Dialog costAnalysisDialog() throws Exception {
		double[] costs = new double[11 * 11];
		Arrays.fill(costs, 2);
		// Cost 2 everywhere; (55, 55) is the centre of cell (5, 5).
		open("cost", 11, 10, costs, "55 55");
		user.choose("Geoprocessing", "Cost distance", "Cost Analysis");
		return user.dialog("Cost Analysis").pick("Raster layer", "cost").pick("Source points layer", "sources");
	}

	@Test
	void costAnalysisWritesAndOpensTheTickedRasters() throws Exception {
		costAnalysisDialog().tick("Cost allocation", true).tick("Backlink", true).ok();
		user.awaitDone();
		RasterImageLayer accumulated = (RasterImageLayer) user.workbench.getContext().getLayerManager().getLayerable("Accumulated cost");
		// Cell (10, 5) lies five east moves of 10 map units each from the source, at a mean cost
		// of 2; cell (10, 10) lies five diagonals of 10 * sqrt(2).
		assertEquals(5 * 10 * 2, accumulated.getValue(10, 5), 1e-4, "uniform cost: the straight-line distance times the cost");
		assertEquals(5 * Math.sqrt(2) * 10 * 2, accumulated.getValue(10, 10), 1e-4);
		assertEquals("RAMP", accumulated.getSymbology().getType());
		assertEquals(new Envelope(0, 110, 0, 110), accumulated.getEnvelope(), "the input raster's extent");
		// With one source, every reached cell is allocated to 1; the backlink is 0 at the source
		// cell.
		assertEquals(1, RasterImageLayer.read(dir.resolve("Cost allocation.tif").toFile()).getValue(0, 0));
		assertEquals(0, RasterImageLayer.read(dir.resolve("Backlink.tif").toFile()).getValue(5, 5));
		for (String name : new String[] { "Accumulated cost", "Cost allocation", "Backlink" })
			assertTrue(Files.exists(dir.resolve(name + ".sty")), name + " style file");
	}

	@Test
	void costAnalysisWithNothingTickedWritesNothing() throws Exception {
		// Only Accumulated cost is unticked, so this passes only if the other two outputs start
		// unticked.
		costAnalysisDialog().tick("Accumulated cost", false).ok();
		user.awaitDone();
		try (var files = Files.list(dir)) {
			// The sorted listing holds only the two inputs, so no GeoTIFF and no style file was
			// written.
			assertEquals(List.of("cost.tif", "sources.csv"), files.map(p -> p.getFileName().toString()).sorted().toList());
		}
	}

	@Test
	void costPathwayGoesAroundABarrier() throws Exception {
		double n = -9999;
		// 7 columns by 5 rows, with column 3 no-data in the top four rows; the only gap is in the
		// bottom row.
		double[] costs = { 1, 1, 1, n, 1, 1, 1, 1, 1, 1, n, 1, 1, 1, 1, 1, 1, n, 1, 1, 1, 1, 1, 1, n, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
		open("wall", 7, 1, costs, "0.5 4.5", "6.5 4.5");
		user.choose("Geoprocessing", "Cost distance", "Cost Pathway");
		user.dialog("Cost Pathway").pick("Raster layer", "wall").pick("Source points layer", "sources").ok();
		user.awaitDone();
		Layer layer = (Layer) user.workbench.getContext().getLayerManager().getLayerable("pathway8");
		Feature path = layer.getFeatureCollectionWrapper().getFeatures().get(0);
		assertEquals(1, path.getAttribute("ID"));
		// Both points fall in the top row, at columns 0 and 6. Each side takes one move down and
		// three diagonals into the gap: 1 + 3 * sqrt(2), twice. This is the 8-neighbour result,
		// because a knight's move would cost sqrt(5) where a straight move plus a diagonal costs 1
		// + sqrt(2).
		assertEquals(6 * Math.sqrt(2) + 2, (Double) path.getAttribute("COST"), 1e-9);
		assertEquals(0.5, path.getGeometry().getEnvelopeInternal().getMinY(), "through the gap in the bottom row");
		// The output layer must have a colour theming entry for key 1, the path's ID.
		assertNotNull(layer.getColorTheming().get(1));
	}
}
