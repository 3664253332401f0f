package ch.oblalix.geo.measures;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.index.quadtree.Quadtree;
import com.vividsolutions.jts.io.WKTReader;

class PolygonAreaDensityTest {

	@Test
	void densitiesOfALayoutKnownByHand() throws Exception {
		WKTReader reader = new WKTReader();
		Geometry building = reader.read("POLYGON ((0 0, 10 0, 10 10, 0 10, 0 0))");
		Quadtree index = new Quadtree();
		for (Geometry g : new Geometry[] { building, reader.read("POLYGON ((12 0, 22 0, 22 10, 12 10, 12 0))"),
				reader.read("POLYGON ((40 0, 50 0, 50 10, 40 10, 40 0))"), reader.read("POLYGON ((15 0, 25 0, 25 -10, 15 -10, 15 0))") })
			index.insert(g.getEnvelopeInternal(), g);
		// One segment a quarter circle: the buffer is the square grown by 5 with cut corners, area 350.
		PolygonAreaDensity pad = new PolygonAreaDensity(building, index, 5, 1);
		assertEquals(350, pad.getBuffer().getArea(), 1e-9);
		assertEquals(2, pad.getNoOfObjects(), "the far square and the one touching a corner are left out");
		assertEquals(2, pad.getIntersections().size());
		assertEquals((100 + 30) / 350.0, pad.getPolyAreaBufferDensity(), 1e-9);
		assertEquals(200 / 220.0, pad.getPolyAreaHullDensity(), 1e-9);
	}
}
