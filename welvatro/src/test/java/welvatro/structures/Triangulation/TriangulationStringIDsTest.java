/*
 * Checks TriangulationStringIDs on random points with duplicates, on node insertion and on forcing
 * a feature line. Every real triangle is tested for the empty-circumcircle property.
 */
package welvatro.structures.Triangulation;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Random;

import org.junit.jupiter.api.Test;

import welvatro.tools.WelvatroCoordPair;

class TriangulationStringIDsTest {

	/**
	 * Coordinates are rounded to 0.1, so each axis has 101 values and the square has 10201 cells.
	 * 1000 points therefore give about 49 repeats. The seed makes the set fixed.
	 */
	static ArrayList randomPoints(int n, double size, long seed) {
		Random random = new Random(seed);
		ArrayList coords = new ArrayList();
		for (int i = 0; i < n; i++)
			coords.add(new WelvatroCoordPair(Math.round(random.nextDouble() * size * 10) / 10.0,
					Math.round(random.nextDouble() * size * 10) / 10.0));
		return coords;
	}

	static ArrayList points(double... xy) {
		ArrayList coords = new ArrayList();
		// Takes x, y pairs; an odd count throws on the last index.
		for (int i = 0; i < xy.length; i += 2) coords.add(new WelvatroCoordPair(xy[i], xy[i + 1]));
		return coords;
	}

	/** No node lies strictly inside the circumcircle of any real triangle. */
	static void assertDelaunay(Triangulation tri) {
		ArrayList triangles = tri.GetNonGhostTriangles();
		assertFalse(triangles.isEmpty());
		for (Object t : triangles) {
			TTriangle tt = (TTriangle) t;
			WelvatroCoordPair a = tt.node1.xy, b = tt.node2.xy, c = tt.node3.xy;
			// d is twice the signed area times two. It is zero for three collinear nodes, which
			// would make the centre infinite.
			double d = 2 * (a.x * (b.y - c.y) + b.x * (c.y - a.y) + c.x * (a.y - b.y));
			double ux = ((a.x * a.x + a.y * a.y) * (b.y - c.y) + (b.x * b.x + b.y * b.y) * (c.y - a.y) + (c.x * c.x + c.y * c.y) * (a.y - b.y)) / d;
			double uy = ((a.x * a.x + a.y * a.y) * (c.x - b.x) + (b.x * b.x + b.y * b.y) * (a.x - c.x) + (c.x * c.x + c.y * c.y) * (b.x - a.x)) / d;
			double r = Math.hypot(a.x - ux, a.y - uy);
			for (Object n : tri.nodeList) {
				WelvatroCoordPair p = ((TNode) n).xy;
				// The 1e-6 slack lets nodes that lie on a circle, which grid points often do,
				// pass.
				assertTrue(Math.hypot(p.x - ux, p.y - uy) >= r - 1e-6,
						"node (" + p.x + ", " + p.y + ") inside the circumcircle of a triangle");
			}
		}
	}

	@Test
	void triangulationOfPointsWithDuplicatesIsDelaunay() throws Exception {
		ArrayList coords = randomPoints(1000, 10, 7);
		TriangulationStringIDs tri = new TriangulationStringIDs(coords);
		assertTrue(tri.nodeList.size() < 1000, "duplicates are stripped");
		assertDelaunay(tri);
		tri = new TriangulationStringIDs(points(0, 0, 1, 1, 2, 1, 0, 0));
		// Of (0,0), (1,1), (2,1), (0,0), the repeated origin is dropped, leaving three nodes.
		assertEquals(3, tri.nodeList.size(), "four points of which three differ keep three nodes");
		assertTrue(tri.triangleList.isEmpty());
	}

	@Test
	void insertedNodeAtTheOriginIsJoinedByEdges() throws Exception {
		ArrayList coords = new ArrayList();
		Random random = new Random(5);
		for (int i = 0; i < 20; i++) {
			// Twenty nodes in a ring of radius 5 to 10 with jittered angles, so the origin lies
			// inside the hull and no node is nearer than 5.
			double angle = 2 * Math.PI * i / 20 + random.nextDouble() * 0.2, radius = 5 + random.nextDouble() * 5;
			coords.add(new WelvatroCoordPair(radius * Math.cos(angle), radius * Math.sin(angle)));
		}
		TriangulationStringIDs tri = new TriangulationStringIDs(coords);
		TNode origin = new TNode(new WelvatroCoordPair(0, 0), null);
		ArrayList out = new ArrayList(), in = new ArrayList();
		// `in` receives the edges the insert creates; the test requires each of them to be in
		// edgeList.
		tri.InsertNode(origin, out, in);
		assertTrue(tri.nodeList.contains(origin));
		assertFalse(in.isEmpty());
		for (Object e : in) assertTrue(tri.edgeList.contains(e));
		// An interior node joined into a triangulation needs at least three edges.
		assertTrue(origin.edgesList.size() >= 3);
		assertDelaunay(tri);
		// The copy lets ArrayList.equals compare the triangles one by one after the coincident
		// insert.
		ArrayList before = new ArrayList(tri.triangleList);
		tri.InsertNode(new TNode(new WelvatroCoordPair(0, 0), null), new ArrayList(), new ArrayList());
		assertEquals(before, tri.triangleList, "a node on an existing node changes no triangle");
	}

	@Test
	void forcedFeatureLeavesItsEdges() throws Exception {
		TriangulationStringIDs tri = new TriangulationStringIDs(randomPoints(60, 10, 3));
		ArrayList line = new ArrayList();
		// The line's points are offset by 0.05, off the 0.1 grid, so none can coincide with a
		// random node.
		line.add(new WelvatroCoordPair(0.55, 0.45));
		line.add(new WelvatroCoordPair(5.05, 5.15));
		line.add(new WelvatroCoordPair(9.45, 0.55));
		ArrayList nodes = tri.BuildNodesForGeom("river", line);
		ArrayList out = new ArrayList(), in = new ArrayList();
		for (Object n : nodes) tri.InsertNode((TNode) n, out, in);
		tri.ForceFeature("river", null, null);
		for (int i = 1; i < nodes.size(); i++) {
			// The edge between consecutive line nodes; null would mean that segment of the line is
			// not in the triangulation.
			TEdge edge = ((TNode) nodes.get(i - 1)).GetEdgeToOtherNode((TNode) nodes.get(i));
			assertNotNull(edge, "segment " + i + " of the feature is an edge");
			assertTrue(tri.edgeList.contains(edge));
			assertTrue(edge.featureList.contains("river"));
		}
	}
}
