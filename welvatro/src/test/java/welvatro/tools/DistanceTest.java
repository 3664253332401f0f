/*
 * Checks the nearest-distance routines on WKT geometries read without a given factory.
 */
package welvatro.tools;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jump.feature.AttributeType;
import com.vividsolutions.jump.feature.FeatureSchema;
import com.vividsolutions.jump.feature.FeatureUtil;

class DistanceTest {
	WKTReader reader = new WKTReader();

	@Test
	void minDistBetweenKeepsEachPointOnItsGeometry() throws Exception {
		// The line is 4 below (3, 4). Its nearest point (3, 0) comes first because the line is the
		// first argument.
		double[] d = Distance.MinDistBetween(reader.read("LINESTRING (0 0, 10 0)"), reader.read("POINT (3 4)"));
		assertArrayEquals(new double[] { 4, 3, 0, 3, 4 }, d, 1e-9);
	}

	@Test
	void matrixHoldsPairDistancesAndMarksTheThreshold() throws Exception {
		FeatureSchema schema = new FeatureSchema();
		schema.addAttribute("GEOMETRY", AttributeType.GEOMETRY);
		ArrayList features = new ArrayList();
		for (String wkt : new String[] { "POINT (0 0)", "LINESTRING (3 4, 10 4)", "POLYGON ((20 0, 30 0, 30 10, 20 10, 20 0))" })
			features.add(FeatureUtil.toFeature(reader.read(wkt), schema));
		// Point to line is 5, from (0,0) to (3,4). Line to polygon is 10, from (10,4) to (20,4).
		// Point to polygon is 20, over 15, so it is -1. The diagonal holds -1, and each row has an
		// extra final column of 0.
		double[][] m = Distance.MinDistMatrix(features, true, 15);
		assertArrayEquals(new double[] { -1, 5, -1, 0 }, m[0], 1e-9);
		assertArrayEquals(new double[] { 5, -1, 10, 0 }, m[1], 1e-9);
		assertArrayEquals(new double[] { -1, 10, -1, 0 }, m[2], 1e-9);
	}
}
