package welvatro.structures.Graph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * The proxy graph: edges between nodes, each edge with a weight.
 */
public class ProxyGraph {
	public ArrayList edges = new ArrayList();

	/**
	 * Keeps only the edges of a minimum spanning tree (a forest when the graph is in several
	 * pieces): the edges are taken by rising weight, and an edge that would close a cycle is dropped.
	 */
	public void ReduceToMST() {
		ArrayList sorted = new ArrayList(edges);
		// The sort is stable, so edges of equal weight are tried in list order.
		Collections.sort(sorted, new Comparator() {
			public int compare(Object e1, Object e2) {
				return Double.compare(((GraphEdge) e1).weight, ((GraphEdge) e2).weight);
			}
		});
		HashMap parent = new HashMap();
		ArrayList kept = new ArrayList();
		for (int i = 0; i < sorted.size(); i++) {
			GraphEdge edge = (GraphEdge) sorted.get(i);
			Object root1 = findRoot(parent, edge.node1);
			Object root2 = findRoot(parent, edge.node2);
			// An edge from a node to itself has equal roots and is always dropped. A null node1
			// throws here.
			if (!root1.equals(root2)) {
				parent.put(root1, root2);
				kept.add(edge);
			}
		}
		// retainAll keeps the surviving edges in their original order.
		edges.retainAll(kept);
	}

	private Object findRoot(HashMap parent, Object node) {
		while (parent.containsKey(node)) node = parent.get(node);
		return node;
	}
}
