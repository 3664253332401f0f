/*
 * Checks that ReduceToMST keeps one spanning tree per piece of a graph made of two separate
 * triangles.
 */
package welvatro.structures.Graph;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class ProxyGraphTest {

	static GraphEdge edge(ProxyGraph graph, String a, String b, double weight) {
		GraphEdge e = new GraphEdge(a, b, weight);
		graph.edges.add(e);
		return e;
	}

	@Test
	void graphInTwoPiecesKeepsASpanningForest() {
		ProxyGraph graph = new ProxyGraph();
		// Sorted by weight, the edges are bc 1, ac 2, ab 4, xy 7, xz 8, yz 9. ab and yz would
		// close cycles, and retainAll keeps the survivors in insertion order.
		GraphEdge ab = edge(graph, "a", "b", 4), bc = edge(graph, "b", "c", 1), ac = edge(graph, "a", "c", 2);
		GraphEdge xy = edge(graph, "x", "y", 7), yz = edge(graph, "y", "z", 9), xz = edge(graph, "x", "z", 8);
		graph.ReduceToMST();
		assertEquals(List.of(bc, ac, xy, xz), graph.edges);
	}
}
