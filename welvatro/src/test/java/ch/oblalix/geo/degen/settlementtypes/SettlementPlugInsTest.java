/*
 * Drives the settlement and generalisation plug-ins through a scripted User on the workbench. Each
 * test writes semicolon-separated layers, with a name:TYPE header and one WKT geometry per row,
 * and optional text matrices into a temporary folder. It then opens them, picks a menu path and
 * fills the dialog. After waiting, it checks the resulting layer or the printed log. A new User is
 * made before each test and closed after it.
 */
package ch.oblalix.geo.degen.settlementtypes;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JTable;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.workbench.User;
import com.vividsolutions.jump.workbench.model.Layer;

class SettlementPlugInsTest {
	@TempDir
	Path dir;
	User user;

	@BeforeEach
	void start() throws Exception {
		user = new User();
	}

	@AfterEach
	void stop() throws Exception {
		user.close();
	}

	/**
	 * Writes one line per argument and returns the file, ready for user.open or user.chooseFile.
	 */
	File write(String name, String... lines) throws Exception {
		File file = dir.resolve(name).toFile();
		Files.write(file.toPath(), List.of(lines));
		return file;
	}

	/**
	 * Fails the test if no layer of that name exists, rather than returning null.
	 */
	List<Feature> layer(String name) {
		Layer layer = (Layer) user.workbench.getContext().getLayerManager().getLayerable(name);
		assertNotNull(layer, "layer " + name);
		return layer.getFeatureCollectionWrapper().getFeatures();
	}

	/**
	 * A 10 by 10 square from x to x + 10. Callers step x by 20, so neighbouring squares are 10
	 * apart and each has area 100.
	 */
	static String square(int x) {
		return "POLYGON ((" + x + " 0, " + (x + 10) + " 0, " + (x + 10) + " 10, " + x + " 10, " + x + " 0))";
	}

	@Test
	void detectUnusualBuildingsScoresEachPolygon() throws Exception {
		// The third row is a point, which is skipped with "item 3 no polygon", so only the two
		// squares come out.
		user.open(write("pca.csv", "geom:GEOMETRY;score1:DOUBLE;score2:DOUBLE;score3:DOUBLE",
				square(0) + ";2.4181;1.4667;0", square(20) + ";0;0;1.02", "POINT (5 5);0;0;0"));
		user.choose("Generalisation", "Settlement", "Detect Unusual Buildings");
		user.dialog("unusual buildings by PCA transform").pick("Layer with pca Buildings", "pca").ok();
		user.awaitDone();
		List<Feature> result = layer("unusual buildings");
		assertEquals(2, result.size());
		assertEquals(Math.sqrt(2), (Double) result.get(0).getAttribute("scoreCenterDistance"), 1e-9);
		assertEquals(1.0, (Double) result.get(0).getAttribute("scoreClusterDistance"), 1e-9);
		assertEquals(1.0, (Double) result.get(1).getAttribute("scoreCenterDistance"), 1e-9);
		assertEquals(Math.sqrt(6) / 3, (Double) result.get(1).getAttribute("scoreClusterDistance"), 1e-9);
		assertTrue(user.printed().contains("item 3 no polygon"));
	}

	@Test
	void detectUnusualBuildingsWithoutPolygonsGivesAnEmptyLayer() throws Exception {
		user.open(write("points.csv", "geom:GEOMETRY;score1:DOUBLE;score2:DOUBLE;score3:DOUBLE", "POINT (5 5);0;0;0"));
		user.choose("Generalisation", "Settlement", "Detect Unusual Buildings");
		user.dialog("unusual buildings by PCA transform").ok();
		user.awaitDone();
		assertTrue(layer("unusual buildings").isEmpty());
	}

	@Test
	void loadStypesMatchesIntegerIdsAndReportsMissingOnes() throws Exception {
		// Each row of the matrix has the stype in its first column and the building id in its
		// last. Building 3 has no row, so it gets stype 0 and a message.
		user.open(write("buildings.csv", "geom:GEOMETRY;OBJECTID:INTEGER", square(0) + ";1", square(20) + ";2", square(40) + ";3"));
		File matrix = write("lda.txt", "4 0 0 1", "2 0 0 2");
		user.choose("Generalisation", "Settlement", "Load and Add LDA stypes");
		user.dialog("adds the stype from an ascii file").ok();
		user.chooseFile(matrix);
		user.awaitDone();
		List<Feature> result = layer("stype LDA Buildings");
		assertEquals(4.0, result.get(0).getAttribute("stype"));
		assertEquals(2.0, result.get(1).getAttribute("stype"));
		assertEquals(0.0, result.get(2).getAttribute("stype"));
		assertEquals(1, result.get(0).getAttribute("OBJECTID"));
		assertTrue(user.printed().contains("no value for building with id: 3"));
	}

	@Test
	void loadT2DataAsksTheFileFirstAndMatchesDoubleIds() throws Exception {
		user.open(write("buildings.csv", "geom:GEOMETRY;OBJECTID:DOUBLE", square(0) + ";1", square(20) + ";2"));
		// Here the id comes first and t2dist second; ids 2 and 1 match OBJECTID values 2.0 and
		// 1.0. This function asks for the file before it shows its dialog.
		File matrix = write("t2.txt", "2 7.25", "1 0.5");
		user.choose("Generalisation", "Settlement", "Load T2 Data");
		user.chooseFile(matrix);
		user.dialog("unusual buildings by PCA transform").ok();
		user.awaitDone();
		List<Feature> result = layer("BuildingsT2");
		assertEquals(0.5, result.get(0).getAttribute("t2dist"));
		assertEquals(7.25, result.get(1).getAttribute("t2dist"));
	}

	@Test
	void loadTransformedSettlementDataMakesAPointPerRow() throws Exception {
		user.open(write("any.csv", "geom:GEOMETRY", "POINT (0 0)"));
		// Each row gives x and y in its first two columns; the third column does not show up in
		// the point.
		File matrix = write("points.txt", "2600.0 1200.0 3", "2601.5 1201.0 4");
		user.choose("Generalisation", "Settlement", "Load Transformed Settlement Data");
		user.chooseFile(matrix);
		user.awaitDone();
		List<Feature> result = layer("loadedPointSet");
		assertEquals(2, result.size());
		Point p = (Point) result.get(1).getGeometry();
		assertEquals(2601.5, p.getX());
		assertEquals(1201.0, p.getY());
	}

	@Test
	void spatialMedianFilterTakesTheMedianOfTheNeighbours() throws Exception {
		// With a radius of 15, each square reaches only its direct neighbours, which are 10 away;
		// the next ones are 30 away. Stypes 1, 3, 2, 5, 4 give neighbourhoods {1,3}, {1,3,2},
		// {3,2,5}, {2,5,4}, {5,4}. With two values the lower one is taken.
		user.open(write("stypes.csv", "geom:GEOMETRY;stype:DOUBLE", square(0) + ";1", square(20) + ";3",
				square(40) + ";2", square(60) + ";5", square(80) + ";4"));
		user.choose("Generalisation", "Settlement", "Spatial Median Filter For Settlementtypes");
		user.dialog("Spatial Median Filter For Settlementtypes").type("buffer radius:", "15").ok();
		user.awaitDone();
		List<Feature> result = layer("FilteredSTypes");
		double[] expected = { 1, 2, 3, 4, 4 };
		for (int i = 0; i < expected.length; i++) assertEquals(expected[i], result.get(i).getAttribute("stype"));
	}

	@Test
	void errorEvaluationPrintsFiguresAndSavesTheMatrix() throws Exception {
		String[] lines = new String[11];
		lines[0] = "geom:GEOMETRY;type:INTEGER;stype:DOUBLE";
		// The pairs are (type, stype): five (0,0), one (1,0), two (0,1), two (1,1). Accuracy is 7
		// / 10. Expected agreement is (6·7 + 4·3) / 100 = 0.54, so kappa is 0.16 / 0.46.
		int[][] pairs = { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 1, 0 }, { 0, 1 }, { 0, 1 }, { 1, 1 }, { 1, 1 } };
		for (int i = 0; i < pairs.length; i++) lines[i + 1] = "POINT (" + i + " 0);" + pairs[i][0] + ";" + pairs[i][1];
		user.open(write("classified.csv", lines));
		user.choose("Generalisation", "Settlement", "Stype Classification Error Evaluation");
		user.dialog("Evaluate Classification").tick("Save Confusion Matrix as File?", true).ok();
		// The chosen name gets ".dat" appended. The file has six class rows plus a sum row, and
		// each row has six class columns plus a sum. Rows are stype and columns are type.
		File saved = dir.resolve("conf").toFile();
		user.chooseFile(saved);
		user.awaitDone();
		assertTrue(user.printed().contains("Overall Accuracy: 0.7"));
		assertTrue(user.printed().contains("Kappa: " + 16.0 / 46));
		// Omission per type: 2 of 7 type-0 items and 1 of 3 type-1 items. Commission per stype: 1
		// of 6 and 2 of 4.
		assertTrue(user.printed().contains("not detected ==\n" + 2.0 / 7 + "  " + 1.0 / 3 + "  "), "omission");
		assertTrue(user.printed().contains("to much detected ==\n" + 1.0 / 6 + "  " + 0.5 + "  "), "commission");
		List<String> matrix = Files.readAllLines(dir.resolve("conf.dat"));
		assertEquals(7, matrix.size());
		assertEquals("5.0 1.0 0.0 0.0 0.0 0.0 6.0", matrix.get(0));
		assertEquals("7.0 3.0 0.0 0.0 0.0 0.0 10.0", matrix.get(6));
	}

	@Test
	void errorEvaluationWithoutStypeSaysSo() throws Exception {
		user.open(write("plain.csv", "geom:GEOMETRY;type:INTEGER", "POINT (0 0);1"));
		user.choose("Generalisation", "Settlement", "Stype Classification Error Evaluation");
		user.dialog("Evaluate Classification").ok();
		user.awaitDone();
		assertTrue(user.printed().contains("Attribute type or stype does not exist!"));
	}

	@Test
	void errorEvaluationCountsAFeatureWithNeitherClassOnce() throws Exception {
		// The second feature has type and stype 5, the last class column. The sum row shows it
		// counted once, giving a total of 2.
		user.open(write("classified.csv", "geom:GEOMETRY;type:INTEGER;stype:DOUBLE", "POINT (0 0);0;0", "POINT (1 0);5;5"));
		user.choose("Generalisation", "Settlement", "Stype Classification Error Evaluation");
		user.dialog("Evaluate Classification").ok();
		user.awaitDone();
		assertTrue(user.printed().contains("\n1.0  0.0  0.0  0.0  0.0  1.0  2.0   \n"), "sum row");
	}

	@Test
	void visualiseMovesEachBuildingToItsPcaCoordinates() throws Exception {
		// The geometry becomes the point (pcacoord1, pcacoord2), and the attributes are kept.
		user.open(write("pca.csv", "geom:GEOMETRY;pcacoord1:DOUBLE;pcacoord2:DOUBLE", square(0) + ";1.5;-2", square(20) + ";3;4"));
		user.choose("Generalisation", "Settlement", "Visualise2d PCA Coords Of Settlements");
		user.dialog("visualise buildings in featurespace plane").ok();
		user.awaitDone();
		List<Feature> result = layer("Blds in 2D Featurespace");
		assertEquals("POINT (1.5 -2)", result.get(0).getGeometry().toText());
		assertEquals("POINT (3 4)", result.get(1).getGeometry().toText());
		assertEquals(1.5, result.get(0).getAttribute("pcacoord1"));
	}

	@Test
	void saveAttributesWritesTheChosenColumns() throws Exception {
		user.open(write("houses.csv", "geom:GEOMETRY;OBJECTID:INTEGER;area:DOUBLE;name:STRING",
				square(0) + ";1;100;a", square(20) + ";2;50.5;b"));
		user.choose("Generalisation", "Save Attributes");
		User.Dialog dialog = user.dialog("Save Attributes");
		JTable table = User.find(dialog.dialog, JTable.class, t -> true);
		// Selects three attribute rows on the event thread. In the file, values are written as
		// doubles, and the string column is written as 0.0.
		javax.swing.SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(1, 3));
		dialog.ok();
		user.chooseFile(dir.resolve("attribs").toFile());
		user.awaitDone();
		assertEquals(List.of("1.0 100.0 0.0", "2.0 50.5 0.0"), Files.readAllLines(dir.resolve("attribs.dat")));
	}

	@Test
	void saveAttributesCancelledOrWithoutAChosenAttributeWritesNothing() throws Exception {
		user.open(write("houses.csv", "geom:GEOMETRY;OBJECTID:INTEGER", square(0) + ";1"));
		user.choose("Generalisation", "Save Attributes");
		// Cancel prints "OK not pressed". A second run with OK but no attribute selected must then
		// finish without printing "failed".
		user.dialog("Save Attributes").cancel();
		user.awaitDone();
		assertTrue(user.printed().contains("OK not pressed"));
		user.choose("Generalisation", "Save Attributes");
		user.dialog("Save Attributes").ok();
		user.awaitDone();
		assertFalse(user.printed().contains("failed"));
	}

	@Test
	void measureBuildingAreaDensityOfTheSelectedBuilding() throws Exception {
		// The selected first square and the second square span a hull from 0 to 30 by 0 to 10, an
		// area of 300, against 200 of building area. The square at 200 lies farther off, and the
		// one at 55–65 is counted out as well. The view is zoomed to the selected square.
		user.open(write("houses.csv", "geom:GEOMETRY", square(0), square(20), square(200), "POLYGON ((55 55, 65 55, 65 65, 55 65, 55 55))"));
		user.selectRows("houses", 0);
		user.choose("Generalisation", "Item", "Measure Building Area Density");
		user.dialog("Measure Building Area Density").ok();
		user.awaitDone();
		assertEquals(3, layer("buildings").size(), "two buildings and the buffer; the one in its envelope's corner is out");
		assertEquals(2, layer("intersections").size());
		double buffer = layer("buildings").get(2).getGeometry().getArea();
		assertTrue(user.printed().contains("no. of buildings: 2 -- BHullD: " + 200.0 / 300 + " BABuf: " + 200 / buffer));
		assertEquals(new Envelope(0, 10, 0, 10), user.workbench.getContext().getLayerViewPanel().getExtent());
	}

	@Test
	void measureBuildingAreaDensityRefusesAPoint() throws Exception {
		// A selected point is refused with a message and adds no intersections layer.
		user.open(write("houses.csv", "geom:GEOMETRY", "POINT (0 0)", square(20)));
		user.selectRows("houses", 0);
		user.choose("Generalisation", "Item", "Measure Building Area Density");
		user.dialog("Measure Building Area Density").ok();
		user.awaitDone();
		assertTrue(user.printed().contains("selected item is not a polygon!"));
		assertNull(user.workbench.getContext().getLayerManager().getLayerable("intersections"));
	}

	/**
	 * Dialog labels in the order the classes are numbered; class k is picked for the k-th label.
	 */
	static final String[] URBAN_LAYERS = { "select layer with rural buildings", "select layer with industry buildings",
			"select layer with inner city buildings", "select layer with urban buildings", "select layer with suburban buildings" };

	/**
	 * The seeded Random makes every run draw the same data. Layer class k holds clusters around
	 * centres[k], spread 0.3 + 0.1k in x and 0.4 in y. Class 4 has `smallest` rows and the others
	 * have 30. The integer "layer" attribute keeps k so it can be compared with the stype the
	 * training assigns.
	 */
	void trainOnFiveClusters(String algoType, int smallest) throws Exception {
		java.util.Random random = new java.util.Random(11);
		double[][] centres = { { 0, 0 }, { 10, 0 }, { 0, 10 }, { 10, 10 }, { 5, 5 } };
		for (int k = 0; k < 5; k++) {
			String[] lines = new String[(k == 4 ? smallest : 30) + 1];
			lines[0] = "geom:GEOMETRY;layer:INTEGER;pcacoord1:DOUBLE;pcacoord2:DOUBLE";
			for (int i = 1; i < lines.length; i++)
				lines[i] = square(i * 20) + ";" + k + ";" + (centres[k][0] + random.nextGaussian() * (0.3 + 0.1 * k)) + ";"
						+ (centres[k][1] + random.nextGaussian() * 0.4);
			user.open(write("class" + k + ".csv", lines));
		}
		user.choose("Generalisation", "Settlement", "Train On2 DPCA Coords");
		User.Dialog dialog = user.dialog("Train On2 DPCA Coords");
		for (int k = 0; k < 5; k++) dialog.pick(URBAN_LAYERS[k], "class" + k);
		dialog.type("DA algorithm type", algoType).ok();
		user.awaitDone();
	}

	@Test
	void trainOn2DPCACoordsGivesEachClusterItsClass() throws Exception {
		// Runs types 1 and 2. Between the runs the User is replaced, so the second run starts with
		// an empty workbench; @AfterEach closes whichever User is left.
		for (String algoType : new String[] { "1", "2" }) {
			trainOnFiveClusters(algoType, 30);
			List<Feature> result = layer("urban types");
			assertEquals(150, result.size());
			for (Feature f : result) {
				assertEquals(f.getAttribute("layer"), f.getAttribute("stype"));
				assertTrue((Double) f.getAttribute("scertainty") > 0.99);
			}
			assertTrue(user.printed().contains("total accuracy: 1.0--- kappa: 1.0"));
			user.close();
			user = new User();
		}
	}

	@Test
	void trainOn2DPCACoordsNeedsThirtyBuildingsAClass() throws Exception {
		// Class 4 has 29 buildings, one short of thirty, so training stops with a message and
		// makes no layer.
		trainOnFiveClusters("2", 29);
		assertTrue(user.printed().contains("not enough samples to train data"));
		assertNull(user.workbench.getContext().getLayerManager().getLayerable("urban types"));
	}
}
