/*
 * Checks triangulation_delaunay on two small point sets, reading each DelTriangle's corners p1–p3
 * and circumcentre pC.
 */
package ch.oblalix.geo.geomutilities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import ch.oblalix.geo.geomutilities.triangulation.DelTriangle;
import com.vividsolutions.jts.geom.Coordinate;

class TriangulationTest {

	@Test
	void squareWithCentreGivesFourTrianglesAroundTheCentre() {
		Coordinate[] coords = { new Coordinate(0, 0), new Coordinate(10, 0), new Coordinate(10, 10),
				new Coordinate(0, 10), new Coordinate(5, 5) };
		Vector triangles = new Vector();
		new Triangulation().triangulation_delaunay(coords, triangles);
		assertEquals(4, triangles.size());
		Set<String> centres = new HashSet<>();
		for (Object t : triangles) {
			DelTriangle tri = (DelTriangle) t;
			Set<String> corners = new HashSet<>();
			for (Object p : new Object[] { tri.p1, tri.p2, tri.p3 }) corners.add(p.toString());
			assertTrue(corners.contains("(5.0, 5.0)"), "each triangle holds the centre");
			// Each triangle is the centre plus two adjacent corners; for example (0,0), (10,0),
			// (5,5) has its right angle at the centre, so the circumcentre is (5, 0). Rounding
			// absorbs floating error.
			centres.add(Math.round(tri.pC.x) + " " + Math.round(tri.pC.y));
		}
		assertEquals(Set.of("5 0", "10 5", "5 10", "0 5"), centres);
	}

	@Test
	void collinearPointsOnTheHullGiveNoFlatTriangle() {
		// Three points lie on y = 0 under the apex (5, 5). A triangle of the three collinear
		// points would have no finite circumcentre, which the check looks for as NaN.
		Coordinate[] coords = { new Coordinate(0, 0), new Coordinate(5, 0), new Coordinate(10, 0), new Coordinate(5, 5) };
		Vector triangles = new Vector();
		new Triangulation().triangulation_delaunay(coords, triangles);
		assertEquals(2, triangles.size());
		for (Object t : triangles) assertFalse(Double.isNaN(((DelTriangle) t).pC.x), "no flat triangle");
	}
}
