package welvatro.structures.Graph;

/**
 * An edge of the proxy graph: its two nodes and its weight.
 */
public class GraphEdge {
	/**
	 * The nodes serve as HashMap keys in ProxyGraph.ReduceToMST, so they need consistent equals
	 * and hashCode.
	 */
	public Object node1;
	public Object node2;
	public double weight;

	public GraphEdge(Object node1, Object node2, double weight) {
		this.node1 = node1;
		this.node2 = node2;
		this.weight = weight;
	}
}
