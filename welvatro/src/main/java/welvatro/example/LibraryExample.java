/*
 * Runs a chain of library calls and prints each result to standard output. It triangulates eight
 * points, inserts one extra node, and inserts the nodes of a two-point line before forcing that
 * line as feature "river" and listing the edges tagged with it. It then builds a separate Delaunay
 * triangulation, measures distances between WKT geometries and reduces a five-edge proxy graph
 * through the GraphToMST menu item. The triangulation steps share `tri`, `out` and `in`, so they
 * must run in the order written. The menu item is not handed the graph, so
 * `TriangulationComponent.proxyGraph` has to be set before the click.
 */
package welvatro.example;

import java.util.ArrayList;
import java.util.Vector;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jump.feature.AttributeType;
import com.vividsolutions.jump.feature.FeatureSchema;
import com.vividsolutions.jump.feature.FeatureUtil;

import ch.oblalix.geo.geomutilities.Triangulation;
import welvatro.structures.Graph.GraphEdge;
import welvatro.structures.Graph.ProxyGraph;
import welvatro.structures.Triangulation.TEdge;
import welvatro.structures.Triangulation.TNode;
import welvatro.structures.Triangulation.TTriangle;
import welvatro.structures.Triangulation.TriangulationStringIDs;
import welvatro.structures.Triangulation.Interface.GraphToMSTFunc;
import welvatro.structures.Triangulation.Interface.TriangulationComponent;
import welvatro.tools.Distance;
import welvatro.tools.WelvatroCoordPair;

/**
 * Example of the library calls: triangulations, a forced feature, distances, and the proxy graph's
 * minimum spanning tree run as its Gothic menu item would.
 */
public class LibraryExample {

	public static void main(String[] args) throws Exception {
		// The last point repeats {10, 0}, the second point, which is what the printed heading
		// means by "one twice".
		double[][] xy = { { 0, 0 }, { 10, 0 }, { 10, 10 }, { 0, 10 }, { 4, 6 }, { 7, 3 }, { 2, 8 }, { 10, 0 } };
		ArrayList coords = new ArrayList();
		for (double[] p : xy) coords.add(new WelvatroCoordPair(p[0], p[1]));

		TriangulationStringIDs tri = new TriangulationStringIDs(coords);
		System.out.println("Triangulation of " + xy.length + " points (one twice):");
		printTriangles(tri.GetNonGhostTriangles());

		// Both lists are reused by every later InsertNode call, so they keep piling up; the counts
		// printed next cover only this first insert.
		ArrayList out = new ArrayList(), in = new ArrayList();
		tri.InsertNode(new TNode(new WelvatroCoordPair(6, 5.5), null), out, in);
		System.out.println("Insert node (6, 5.5): " + in.size() + " edges in, " + out.size() + " edges out");

		ArrayList line = new ArrayList();
		line.add(new WelvatroCoordPair(1, 1));
		line.add(new WelvatroCoordPair(9, 9));
		// The nodes built for the line are inserted like any other node before ForceFeature runs
		// on the same id.
		ArrayList lineNodes = tri.BuildNodesForGeom("river", line);
		for (Object n : lineNodes) tri.InsertNode((TNode) n, out, in);
		tri.ForceFeature("river", null, null);
		System.out.println("Forced feature river:");
		for (Object e : tri.edgeList) {
			TEdge edge = (TEdge) e;
			// An edge that carries no feature may have a null featureList, so that is tested
			// before contains.
			if (edge.featureList != null && edge.featureList.contains("river"))
				System.out.println("  " + coord(edge.node1) + " - " + coord(edge.node2));
		}

		// The array is one shorter than xy, so the repeated last point is left out of
		// triangulation_delaunay.
		Coordinate[] points = new Coordinate[xy.length - 1];
		for (int i = 0; i < points.length; i++) points[i] = new Coordinate(xy[i][0], xy[i][1]);
		Vector delaunay = new Vector();
		new Triangulation().triangulation_delaunay(points, delaunay);
		System.out.println("triangulation_delaunay: " + delaunay.size() + " triangles " + delaunay);

		WKTReader reader = new WKTReader(new GeometryFactory());
		FeatureSchema schema = new FeatureSchema();
		schema.addAttribute("GEOMETRY", AttributeType.GEOMETRY);
		ArrayList features = new ArrayList();
		for (String wkt : new String[] { "POINT (0 0)", "LINESTRING (3 4, 10 4)", "POLYGON ((20 0, 30 0, 30 10, 20 10, 20 0))" })
			features.add(FeatureUtil.toFeature(reader.read(wkt), schema));
		// The result is the distance followed by the nearest point on the first geometry and then
		// on the second, here 4 from (3, 4) down to (3, 0).
		double[] d = Distance.MinDistBetween(reader.read("POINT (3 4)"), reader.read("LINESTRING (0 0, 10 0)"));
		System.out.println("MinDistBetween POINT (3 4) and LINESTRING (0 0, 10 0): " + d[0] + " from (" + d[1] + ", " + d[2] + ") to (" + d[3] + ", " + d[4] + ")");
		System.out.println("MinDistMatrix:");
		for (double[] row : Distance.MinDistMatrix(features, false, 0)) System.out.println("  " + java.util.Arrays.toString(row));

		ProxyGraph graph = new ProxyGraph();
		// By rising weight: a-b (1), c-d (1), b-c (2), a-c (3), b-d (4). ReduceToMST keeps the
		// first three, drops a-c and b-d because each closes a cycle, and keeps the survivors in
		// list order.
		String[][] edges = { { "a", "b", "1" }, { "b", "c", "2" }, { "a", "c", "3" }, { "c", "d", "1" }, { "b", "d", "4" } };
		for (String[] e : edges) graph.edges.add(new GraphEdge(e[0], e[1], Double.parseDouble(e[2])));
		TriangulationComponent.proxyGraph = graph;
		System.out.println("Proxy graph of " + graph.edges.size() + " edges:");
		// doClick fires the item's action listeners on this thread before it returns, so the loop
		// below sees the graph as the action left it.
		new GraphToMSTFunc().getMenuItem().doClick();
		for (Object e : graph.edges) {
			GraphEdge edge = (GraphEdge) e;
			System.out.println("  " + edge.node1 + " - " + edge.node2 + " (" + edge.weight + ")");
		}
	}

	/**
	 * Each element must be a TTriangle, or the cast throws.
	 */
	static void printTriangles(ArrayList triangles) {
		for (Object t : triangles) {
			TTriangle tri = (TTriangle) t;
			System.out.println("  " + coord(tri.node1) + " " + coord(tri.node2) + " " + coord(tri.node3));
		}
	}

	/**
	 * Prints x and y in Java's default double format, for example "(10.0, 0.0)".
	 */
	static String coord(TNode node) {
		return "(" + node.xy.x + ", " + node.xy.y + ")";
	}
}
