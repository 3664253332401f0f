/*
 * Maintains a planar triangulation of TNode points as lists of nodes, edges and triangles.
 * Triangles with a null node1 act as ghosts hanging on hull edges and are chained into a ring
 * through adjTri2 and adjTri3. Points enter one at a time through InsertNode, which merges
 * near-duplicates, finds a containing triangle, splits it or extends the hull, and then flips
 * edges whose triangles fail the circumcircle test, skipping edges that carry features. A
 * divide-and-conquer path also exists: on a parent, subTri1 and subTri2 lie on either side of
 * splitVal, the junction and stop walks fill each child's sawingNodes, RemoveInvalidTriangles
 * peels seam triangles that conflict with the other side, and PerformSawing stitches the seam by
 * freezing ghosts, while AddNodes1ToTri2 instead reinserts one side's nodes into the other.
 * FeatureNodeRefs keeps, per feature, the list of nodes carrying it and is redirected whenever
 * nodes merge; subclasses supply building, sawing, feature and removal operations.
 */
package welvatro.structures.Triangulation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;

import welvatro.tools.Angle;
import welvatro.tools.Distance;
import welvatro.tools.WelvatroCoordPair;

/**Object to insert nodes and edges*/
public abstract class Triangulation {

	/**Tolerance for equality of nodes coordinates*/
	public static double tol = .00001;

	/**
	 * Untyped lists holding TNode, TEdge and TTriangle objects respectively, with triangleList
	 * mixing real triangles and ghosts (node1 == null). AddNodes1ToTri2 makes these fields refer
	 * to another triangulation's list objects, so lists move between instances by reference
	 * assignment rather than by copying their contents.
	 */
	public ArrayList nodeList = null, triangleList = null, edgeList = null;
	/**
	 * The two halves and the triangulation above them. A parent reads subTri1 and subTri2 while
	 * sawing. Each child reads parentTri.splitVal and compares itself with parentTri.subTri1 to
	 * learn which side of the split it is on.
	 */
	Triangulation subTri1 = null, subTri2 = null, parentTri = null;

	/**depth of the triangulation*/
	int depth;
	/**
	 * Coordinate of the split line as read by the children. In their methods an even child depth
	 * measures it against x and an odd one against y.
	 */
	double splitVal;

	/**
	 * Gates all console tracing in this class; it only adds printing and never changes any result.
	 */
	static boolean debug = false;

	/**Object containing references to all Feature Instance and their related nodes. Each key is a feature instance, and each value is an arrayList of nodes.
	 For example, the hashtable should be used to retreive all nodes related to river "my_river" as followed:
	 ArrayList nodesRef = (ArrayList)FeatureNodeRefs.get("my_river");
	 */
	public HashMap FeatureNodeRefs = new HashMap();

	/**
	 * Sawing state on a parent: juncNode1/prevEdge1 track the current junction on subTri1's hull
	 * and juncNode2/prevEdge2 the one on subTri2's hull. The junction walks advance them, and
	 * UpdatePrevEdge repairs a prevEdge whose edge has been deleted.
	 */
	TNode juncNode1 = null;
	TEdge prevEdge1 = null;
	TNode juncNode2 = null;
	TEdge prevEdge2 = null;
	/**
	 * Nodes where the seam ends on each hull, set by the GetStopNode methods; PerformSawing closes
	 * the seam with a ghost on the edge between them.
	 */
	TNode stopNode1 = null;
	TNode stopNode2 = null;
	/**
	 * On a child, the hull nodes along the seam in order. GetClosestNodeStop creates the list,
	 * GetClosestNodeJunc and the junction walks prepend to it, the stop walks append, and
	 * updateSawingNodes splices in vertices exposed by removed triangles.
	 */
	ArrayList sawingNodes = null;
	public static HashMap triangulationStore = null;

	/**Constructor*/
	public Triangulation() {
		// A fresh triangulation starts at depth 1 with empty lists and no sub-triangulations.
		depth = 1;
		nodeList = new ArrayList();
		edgeList = new ArrayList();
		triangleList = new ArrayList();
		FeatureNodeRefs = new HashMap();
	}

	/**Detects if the list of nodes contains multiple nodes with the same coordinates (with tolerance of tol) and merge them.*/
	public void FilterMultipleNodes() {

		ArrayList nodeRefList = null;
		TNode currentNode = null, testNode = null;
		int i, j, ind;
		boolean theEnd;

		// Assumes nodeList is sorted by x, as HeapSortNodesX leaves it: for each node it scans
		// forward only while x stays within tol, so duplicates must sit in one run right after it.
		// The loop bound is re-read on each pass because merging shrinks the list.
		for (i = 0; i < nodeList.size()-1; i++) {
			currentNode = (TNode)nodeList.get(i);
			// Example with tol 0.00001 on (0,0), (0,1), (0.000004,0): j=1 has a near x but a
			// different y, so j moves to 2. That node matches on both axes, is merged into (0,0)
			// and removed, and j=2 now equals the size, which ends the scan.
			j = i+1;
			testNode = (TNode)nodeList.get(j);
			theEnd = false;
			while (!theEnd) {
				if (NearEqual(currentNode.xy.x, testNode.xy.x)) {
					if (NearEqual(currentNode.xy.y, testNode.xy.y)) {
						// The surviving node takes every feature of the duplicate; its featureList
						// may then hold a feature twice if both nodes carried it.
						currentNode.featureList.addAll(testNode.featureList);
						for (int k = 0; k < testNode.featureList.size(); k++) {
							nodeRefList = (ArrayList)FeatureNodeRefs.get(testNode.featureList.get(k));
							// A feature with no node list (such as the null id of nodes made from
							// bare points) has no reference to redirect. Otherwise each feature
							// named on a node must list that node, or remove throws.
							if (nodeRefList == null) continue;
							// The duplicate is replaced at its own index, so the order of the
							// feature's node list is preserved.
							ind = nodeRefList.indexOf(testNode);
							nodeRefList.remove(ind);
							nodeRefList.add(ind, currentNode);
							FeatureNodeRefs.put(testNode.featureList.get(k), nodeRefList);
						}
						// Removing testNode shifts the next candidate into index j, so j is
						// deliberately not advanced after a merge.
						nodeList.remove(testNode);
					}
					else j++;
				}
				else j = nodeList.size();
				// Once x leaves the tolerance or the list ends, the run is over; because of the x
				// sort, no later node could match.
				if (j < nodeList.size()) testNode = (TNode)nodeList.get(j);
				else theEnd = true;
			}
		}
	}

	abstract void BuildFromNodes() throws TriangulationException;

	/**
	 * Inclusive test: values whose difference is at most tol count as equal, so with tol 0.00001,
	 * 1.0 and 1.000004 match while 1.0 and 1.00002 do not. It is static and reads the static tol,
	 * so changing tol affects every instance.
	 */
	public static boolean NearEqual(double d1, double d2) {
		if (Math.abs(d1-d2) <= tol) return (true);
		else return(false);
	}

	/**Sort the list of Nodes by primary x coordinate and secondary y coordinate, using heap sort*/
	void HeapSortNodesX() {

		int i, nbElts;
		TNode tmp;

		nbElts = nodeList.size();

		// In-place heap sort. This loop builds a max-heap ordered by x, then by y on equal x,
		// starting from the last parent at nbElts/2-1; bottom is the inclusive last index, hence
		// nbElts-1.
		for (i = (nbElts/2)-1; i >= 0; i--) HeapDownXY(i, nbElts-1);
		// Each pass swaps the current maximum into position i and re-heapifies indices 0..i-1, so
		// the list ends ascending by x then y. Lists of size 0 or 1 skip both loops, and
		// coordinates compare exactly, without tol.
		for (i = nbElts - 1; i >= 1; i--) {
			tmp  = (TNode)nodeList.get(0);
			nodeList.set(0, nodeList.get(i));
			nodeList.set(i, tmp);
			HeapDownXY(0, i - 1);
		}
	}

	/**
	 * Same sort applied to a caller-supplied list instead of nodeList; InsertNodeOutsideExtent
	 * uses it to order nodes lying on one line with a new node.
	 */
	public void HeapSortNodesX(ArrayList inNodeList) {

		int i, nbElts;
		TNode tmp;

		nbElts = inNodeList.size();

		for (i = (nbElts/2)-1; i >= 0; i--) HeapDownXY(inNodeList, i, nbElts-1);
		for (i = nbElts - 1; i >= 1; i--) {
			tmp  = (TNode)inNodeList.get(0);
			inNodeList.set(0, inNodeList.get(i));
			inNodeList.set(i, tmp);
			HeapDownXY(inNodeList, 0, i - 1);
		}
	}

	/**Sort the list of Nodes by primary y coordinate and secondary x coordinate, using heap sort*/
	void HeapSortNodesY() {

		int i, nbElts;
		TNode tmp;

		nbElts = nodeList.size();

		// Same scheme as HeapSortNodesX with the keys swapped: ascending by y first, then by x on
		// equal y.
		for (i = (nbElts/2)-1; i >= 0; i--) HeapDownYX(i, nbElts-1);
		for (i = nbElts - 1; i >= 1; i--) {
			tmp  = (TNode)nodeList.get(0);
			nodeList.set(0, nodeList.get(i));
			nodeList.set(i, tmp);
			HeapDownYX(0, i - 1);
		}
	}

	public void HeapSortNodesY(ArrayList inNodeList) {

		int i, nbElts;
		TNode tmp;

		nbElts = inNodeList.size();

		// The y-then-x sort for a supplied list, used by InsertNodeOutsideExtent when the aligned
		// nodes spread more along y than along x.
		for (i = (nbElts/2)-1; i >= 0; i--) HeapDownYX(inNodeList, i, nbElts-1);
		for (i = nbElts - 1; i >= 1; i--) {
			tmp  = (TNode)inNodeList.get(0);
			inNodeList.set(0, inNodeList.get(i));
			inNodeList.set(i, tmp);
			HeapDownYX(inNodeList, 0, i - 1);
		}
	}

	/**Put the node at index start to its proper location in the heap.*/
	private void HeapDownX(int start, int bottom) {
		int max;
		boolean done;

		done = false;
		// Sift-down: the children of start are 2*start+1 and 2*start+2, and bottom is the last
		// index still inside the heap. The loop ends when start has no child within bottom or is
		// not smaller than its larger child.
		while ((start * 2 + 1 <= bottom) && (! done )) {
			// When the left child is exactly bottom there is no right child in the heap, so the
			// left child is the only candidate.
			if (start * 2 + 1 == bottom) max = start * 2 + 1;
			else {
				// Only x is compared here, so nodes with equal x end up in no defined y order; the
				// sort methods above call the XY and YX variants instead.
				if (((TNode)nodeList.get(start*2+1)).xy.x > ((TNode)nodeList.get(start*2+2)).xy.x) max = start*2 + 1;
				else max = start*2 + 2;
			}
			if (((TNode)nodeList.get(max)).xy.x > ((TNode)nodeList.get(start)).xy.x) {
				TNode tmp = (TNode)nodeList.get(start);
				nodeList.set(start,  nodeList.get(max));
				nodeList.set(max, tmp);
				start = max;
			}
			else done = true;
		}
	}

	/**Put the node at index start to its proper location in the heap.*/
	private void HeapDownXY(int start, int bottom) {
		int max;
		boolean done;
		done = false;
		TNode tmp;
		while ((start * 2 + 1 <= bottom) && (! done )) {
			if (start * 2 + 1 == bottom) max = start * 2 + 1;
			else {
				// Picks the right child unless the left is larger in (x, y) order, that is unless
				// left.x > right.x, or the x values are equal and left.y > right.y. On a full tie
				// the right child is taken.
				if (!((((TNode)nodeList.get(start*2 + 1)).xy.x) > (((TNode)nodeList.get(start*2 + 2)).xy.x)) &&
						!((((TNode)nodeList.get(start*2 + 1)).xy.x) == (((TNode)nodeList.get(start*2 + 2)).xy.x) &&
								(((TNode)nodeList.get(start*2 + 1)).xy.y) > (((TNode)nodeList.get(start*2 + 2)).xy.y))) {
					max = start * 2 + 2;
				}
				else max = start * 2 + 1;
			}
			// Stops when the chosen child is not greater than start in (x, y) order; otherwise the
			// two swap and sifting continues from the child. Example: start (1,2) with child (1,5)
			// swaps, because x ties and 5 > 2.
			if (!(((TNode)nodeList.get(max)).xy.x > ((TNode)nodeList.get(start)).xy.x) &&
					!(((TNode)nodeList.get(max)).xy.x == ((TNode)nodeList.get(start)).xy.x &&
							((TNode)nodeList.get(max)).xy.y > ((TNode)nodeList.get(start)).xy.y))
				done = true;
			else {
				tmp = (TNode)nodeList.get(start);
				nodeList.set(start,  nodeList.get(max));
				nodeList.set(max, tmp);
				start = max;
			}
		}
	}

	/**
	 * Identical (x, y) sift-down working on inNodeList rather than nodeList.
	 */
	private void HeapDownXY(ArrayList inNodeList, int start, int bottom) {
		int max;
		boolean done;
		done = false;
		TNode tmp;
		while ((start * 2 + 1 <= bottom) && (! done )) {
			if (start * 2 + 1 == bottom) max = start * 2 + 1;
			else {
				if (!((((TNode)inNodeList.get(start*2 + 1)).xy.x) > (((TNode)inNodeList.get(start*2 + 2)).xy.x)) &&
						!((((TNode)inNodeList.get(start*2 + 1)).xy.x) == (((TNode)inNodeList.get(start*2 + 2)).xy.x) &&
								(((TNode)inNodeList.get(start*2 + 1)).xy.y) > (((TNode)inNodeList.get(start*2 + 2)).xy.y))) {
					max = start * 2 + 2;
				}
				else max = start * 2 + 1;
			}
			if (!(((TNode)inNodeList.get(max)).xy.x > ((TNode)inNodeList.get(start)).xy.x) &&
					!(((TNode)inNodeList.get(max)).xy.x == ((TNode)inNodeList.get(start)).xy.x &&
							((TNode)inNodeList.get(max)).xy.y > ((TNode)inNodeList.get(start)).xy.y))
				done = true;
			else {
				tmp = (TNode)inNodeList.get(start);
				inNodeList.set(start,  inNodeList.get(max));
				inNodeList.set(max, tmp);
				start = max;
			}
		}
	}

	/**Put the node at index start to its proper location in the heap.*/
	private void HeapDownY(int start, int bottom) {
		int max;
		boolean done;
		done = false;
		// Y-only sift-down; as with HeapDownX, ties in y leave x unordered.
		while ((start * 2 + 1 <= bottom) && (! done )) {
			if (start * 2 + 1 == bottom) max = start * 2 + 1;
			else {
				if ( ((TNode)nodeList.get(start*2+1)).xy.y > ((TNode)nodeList.get(start*2+2)).xy.y) max = start*2 + 1;
				else max = start*2 + 2;
			}
			if (((TNode)nodeList.get(max)).xy.y > ((TNode)nodeList.get(start)).xy.y) {
				TNode tmp = (TNode)nodeList.get(start);
				nodeList.set(start,  nodeList.get(max));
				nodeList.set(max, tmp);
				start = max;
			}
			else done = true;
		}
	}

	private void HeapDownYX(int start, int bottom) {
		int max;
		boolean done;
		TNode tmp;

		done = false;
		while ((start * 2 + 1 <= bottom) && (! done )) {
			if (start * 2 + 1 == bottom) max = start * 2 + 1;
			else {
				// The right child wins unless the left is larger in (y, x) order: a greater y, or
				// an equal y with a greater x.
				if (!(((TNode)nodeList.get(start*2 + 1)).xy.y > ((TNode)nodeList.get(start*2 + 2)).xy.y) &&
						!((((TNode)nodeList.get(start*2 + 1)).xy.y) == (((TNode)nodeList.get(start*2 + 2)).xy.y) &&
								(((TNode)nodeList.get(start*2 + 1)).xy.x) > (((TNode)nodeList.get(start*2 + 2)).xy.x))) {
					max = start * 2 + 2;
				}
				else max = start * 2 + 1;
			}

			// Ends when the chosen child is not greater than start in (y, x) order; otherwise swap
			// and descend into that child.
			if (!(((TNode)nodeList.get(max)).xy.y > ((TNode)nodeList.get(start)).xy.y) &&
					!(((TNode)nodeList.get(max)).xy.y == ((TNode)nodeList.get(start)).xy.y &&
							((TNode)nodeList.get(max)).xy.x > ((TNode)nodeList.get(start)).xy.x)) {
				done = true;
			}
			else {
				tmp = (TNode)nodeList.get(start);
				nodeList.set(start,  nodeList.get(max));
				nodeList.set(max, tmp);
				start = max;
			}
		}
	}

	/**
	 * Same (y, x) sift-down applied to a supplied list.
	 */
	private void HeapDownYX(ArrayList inNodeList, int start, int bottom) {
		int max;
		boolean done;
		done = false;
		TNode tmp;
		while ((start * 2 + 1 <= bottom) && (! done )) {
			if (start * 2 + 1 == bottom) max = start * 2 + 1;
			else {
				if (!(((TNode)inNodeList.get(start*2 + 1)).xy.y > ((TNode)inNodeList.get(start*2 + 2)).xy.y) &&
						!((((TNode)inNodeList.get(start*2 + 1)).xy.y) == (((TNode)inNodeList.get(start*2 + 2)).xy.y) &&
								(((TNode)inNodeList.get(start*2 + 1)).xy.x) > (((TNode)inNodeList.get(start*2 + 2)).xy.x))) {
					max = start * 2 + 2;
				}
				else max = start * 2 + 1;
			}
			if (!(((TNode)inNodeList.get(max)).xy.y > ((TNode)inNodeList.get(start)).xy.y) &&
					!(((TNode)inNodeList.get(max)).xy.y == ((TNode)inNodeList.get(start)).xy.y &&
							((TNode)inNodeList.get(max)).xy.x > ((TNode)inNodeList.get(start)).xy.x)) {
				done = true;
			}
			else {
				tmp = (TNode)inNodeList.get(start);
				inNodeList.set(start,  inNodeList.get(max));
				inNodeList.set(max, tmp);
				start = max;
			}
		}
	}

	/**
	 * Returns true when any node of otherNodes, other than one equal to node, lies strictly closer
	 * than distTol; the Euclidean distance is the square root of Distance.GetDistPow2. The loop
	 * does not stop at the first hit. Example: with distTol 1, another node 0.5 away gives true,
	 * and one exactly 1 away gives false.
	 */
	static boolean TestCloseToOtherNodes(ArrayList otherNodes, TNode node, double distTol) {
		boolean res = false;
		TNode tmpNode = null;
		for (int i = 0; i < otherNodes.size(); i++) {
			tmpNode = (TNode)otherNodes.get(i);
			if (!tmpNode.equals(node)) {
				if (Math.sqrt(Distance.GetDistPow2(tmpNode.xy.x, tmpNode.xy.y, node.xy.x, node.xy.y)) < distTol)
					res = true;
			}
		}
		return(res);
	}

	void BuildTriangle() throws TriangulationException {

		// Needs at least three nodes in nodeList and uses the first three. Edge i is built
		// opposite node i (edge1 joins node2 and node3), the same pairing
		// AddGhostTrianglesToTriangle relies on. No ghosts are added here.
		TNode node1 = (TNode)nodeList.get(0);
		TNode node2 = (TNode)nodeList.get(1);
		TNode node3 = (TNode)nodeList.get(2);

		TEdge edge1 = new TEdge(node2, node3);
		TEdge edge2 = new TEdge(node1, node3);
		TEdge edge3 = new TEdge(node1, node2);

		edgeList.add(edge1);
		edgeList.add(edge2);
		edgeList.add(edge3);

		triangleList.add(new TTriangle(this, node1,node2,node3,edge1,edge2,edge3));
	}

	/**Create a new edge between two TNodes. The edge is not yet linked to triangles or other edges.*/
	TEdge BuildEdge(TNode inNode1, TNode inNode2) {
		TEdge newEdge = null;
		newEdge = new TEdge(inNode1, inNode2);
		// The edge is registered in edgeList at once, so it counts as part of the triangulation
		// even before any triangle uses it.
		edgeList.add(newEdge);
		return(newEdge);
	}

	/**Add ghost triangles to the edges of triangle "triangle"*/
	void AddGhostTrianglesToTriangle(TTriangle triangle) throws TriangulationException {
		TTriangle tri1 = null, tri2 = null, tri3 = null;
		// Each edge gets a ghost built with a flag that is true exactly when the edge has no left
		// triangle yet.
		if (triangle.edge1.triLeft == null) tri1 = new TTriangle(this, triangle.edge1, true);
		else tri1 = new TTriangle(this, triangle.edge1, false);
		if (triangle.edge2.triLeft == null) tri2 = new TTriangle(this, triangle.edge2, true);
		else tri2 = new TTriangle(this, triangle.edge2, false);
		if (triangle.edge3.triLeft == null) tri3 = new TTriangle(this, triangle.edge3, true);
		else tri3 = new TTriangle(this, triangle.edge3, false);
		// Node1 is where edge2 and edge3 meet, since edge i is opposite node i, so those two
		// ghosts are linked at node1; likewise for node2 and node3. This closes a ring of three
		// ghosts around the single triangle.
		triangle.node1.UpdateDualRefsBetweenGhosts(tri2, tri3);
		triangle.node2.UpdateDualRefsBetweenGhosts(tri1, tri3);
		triangle.node3.UpdateDualRefsBetweenGhosts(tri1, tri2);
		// The ghosts join triangleList like any other triangle; code elsewhere tells them apart by
		// node1 == null.
		triangleList.add(tri1);
		triangleList.add(tri2);
		triangleList.add(tri3);
	}

	/**Add TWO ghost triangles to the edges "edge"*/
	void AddGhostTrianglesToEdge(TEdge edge) throws TriangulationException {
		TTriangle tri1 = null, tri2 = null;
		// A lone edge gets a ghost on each side. Each ghost's adjTri2 and adjTri3 both point to
		// the other, giving a two-member ring that walks along adjTri2 can traverse.
		tri1 = new TTriangle(this, edge, true);
		tri2 = new TTriangle(this, edge, false);
		tri1.adjTri2 = tri2;
		tri1.adjTri3 = tri2;
		tri2.adjTri2 = tri1;
		tri2.adjTri3 = tri1;
		triangleList.add(tri1);
		triangleList.add(tri2);
	}

	/**Compute the coordinates of the center of a circle crossing the three TNodes*/
	public static WelvatroCoordPair GetCircumCenter(TNode n1, TNode n2, TNode n3) {
		WelvatroCoordPair xy = new WelvatroCoordPair();
		double x1, y1, x2, y2, x3, y3, a1, b1, c1, a2, b2, c2;

		x1 = n1.xy.x; y1 = n1.xy.y;
		x2 = n2.xy.x; y2 = n2.xy.y;
		x3 = n3.xy.x; y3 = n3.xy.y;
		// The centre is equidistant from the three nodes: |P-P1|² = |P-P2|² reduces to a1*x + b1*y
		// + c1 = 0 with these coefficients, and the same for n3 gives the second line.
		a1 = 2*(x2 - x1);
		b1 = 2*(y2 - y1);
		c1 = (y1*y1 - y2*y2) + (x1*x1 - x2*x2);
		a2 = 2*(x3 - x1);
		b2 = 2*(y3 - y1);
		c2 = (y1*y1 - y3*y3) + (x1*x1 - x3*x3);
		// When n1 and n2 share x, a1 is 0, the first bisector is the horizontal line y =
		// (y1+y2)/2, and x comes from the second equation, which then needs a2 nonzero. Collinear
		// nodes make the determinant zero and yield infinite or NaN coordinates.
		if (a1 == 0) {
			xy.y = (y1 + y2)/2;
			xy.x = -(b2/a2 * xy.y + c2 / a2);
		}
		else {
			// Otherwise the two lines are solved by elimination. Example: (0,0), (2,0), (0,2) give
			// a1=4, b1=0, c1=-4, a2=0, b2=4, c2=-4, so y = (-16-0)/(0-16) = 1 and x = -(0 + -4/4)
			// = 1, putting the centre at (1,1).
			xy.y = (a1*c2 - c1*a2)/(b1*a2 -a1*b2);
			xy.x = -(b1/a1 * xy.y + c1 / a1);
		}
		return(xy);
	}

	/**Return the TNode with closest coordinate to the splitVal of the upper triangulation. When nodes have the same value on the closest axis, the node with the larger value on the other axis is returned.*/
	TNode GetClosestNodeJunc() {
		TNode closestNode = null, tmpNode = null;
		double minDiff, split;

		// Requires parentTri to be set, nodeList to be non-empty and sawingNodes to exist already
		// (created by GetClosestNodeStop), since the result is inserted into it.
		split = parentTri.splitVal;
		boolean first = (parentTri.subTri1 == this);
		// Even depth measures the gap in x, odd depth in y. Only a strictly smaller gap replaces
		// the current best; an exactly equal gap keeps the node with the larger other coordinate.
		// Example: split 5 at even depth with nodes (4,1) and (6,3): both gaps are 1, so (6,3)
		// wins.
		if (depth % 2 == 0) {
			closestNode = (TNode)nodeList.get(0);
			minDiff = Math.abs(closestNode.xy.x - split);
			for (int i = 1; i < nodeList.size(); i++) {
				tmpNode = (TNode)nodeList.get(i);
				if (Math.abs(tmpNode.xy.x - split) < minDiff) {
					minDiff = Math.abs(tmpNode.xy.x - split);
					closestNode = tmpNode;
				}
				else if (Math.abs(tmpNode.xy.x - split) == minDiff) {
					if (tmpNode.xy.y > closestNode.xy.y) closestNode = tmpNode;
				}
			}
		}
		else {
			closestNode = (TNode)nodeList.get(0);
			minDiff = Math.abs(closestNode.xy.y - split);
			for (int i = 1; i < nodeList.size(); i++) {
				tmpNode = (TNode)nodeList.get(i);
				if (Math.abs(tmpNode.xy.y - split) < minDiff) {
					minDiff = Math.abs(tmpNode.xy.y - split);
					closestNode = tmpNode;
				}
				else if (Math.abs(tmpNode.xy.y - split) == minDiff) {
					if (tmpNode.xy.x > closestNode.xy.x) closestNode = tmpNode;
				}
			}
		}
		// The junction goes to the front of sawingNodes, ahead of the stop node GetClosestNodeStop
		// placed there, so the list runs from the junction end to the stop end.
		sawingNodes.add(0, closestNode);
		return(closestNode);
	}

	/**Return the TNode with closest coordinate to the splitVal of the upper triangulation. When nodes have the same value on the closest axis, the node with the lower value on the other axis is returned.*/
	TNode GetClosestNodeStop() {
		TNode closestNode = null, tmpNode = null;
		double minDiff, split;

		split = parentTri.splitVal;
		boolean first = (parentTri.subTri1 == this);
		// Same search as GetClosestNodeJunc, except that exact ties keep the node with the smaller
		// other coordinate; when several nodes are equally close, the junction and stop ends
		// therefore differ.
		if (depth % 2 == 0) {
			closestNode = (TNode)nodeList.get(0);
			minDiff = Math.abs(closestNode.xy.x - split);
			for (int i = 1; i < nodeList.size(); i++) {
				tmpNode = (TNode)nodeList.get(i);
				if (Math.abs(tmpNode.xy.x - split) < minDiff) {
					minDiff = Math.abs(tmpNode.xy.x - split);
					closestNode = tmpNode;
				}
				else if (Math.abs(tmpNode.xy.x - split) == minDiff) {
					if (tmpNode.xy.y < closestNode.xy.y) closestNode = tmpNode;
				}
			}
		}
		else {
			closestNode = (TNode)nodeList.get(0);
			minDiff = Math.abs(closestNode.xy.y - split);
			for (int i = 1; i < nodeList.size(); i++) {
				tmpNode = (TNode)nodeList.get(i);
				if (Math.abs(tmpNode.xy.y - split) < minDiff) {
					minDiff = Math.abs(tmpNode.xy.y - split);
					closestNode = tmpNode;
				}
				else if (Math.abs(tmpNode.xy.y - split) == minDiff) {
					if (tmpNode.xy.x < closestNode.xy.x) closestNode = tmpNode;
				}
			}
		}
		// A new sawingNodes list is started here, discarding any previous one, so this must run
		// before GetClosestNodeJunc on the same triangulation.
		sawingNodes = new ArrayList();
		sawingNodes.add(closestNode);
		return(closestNode);
	}

	/**@param iNode any node of triangulation.
	 * Identify the two hull edges related to the node.
	 * @return the hull edge that is closest (in angle) to the split line.*/
	TEdge GetFirstNextEdge(TNode iNode) throws TriangulationException {
		TEdge resEdge = null;
		TNode candNode1 = null, candNode2 = null;
		int i;
		double split;

		split = parentTri.splitVal;
		TEdge candEdge1 = null, candEdge2 = null;

		// A node with only one edge has no choice to make, so that edge is returned whatever the
		// geometry.
		if (iNode.edgesList.size() == 1) resEdge = (TEdge)iNode.edgesList.get(0);
		else {
			i = 0;
			//get edges on both sides of the split line
			try {
				while (! ((TEdge)iNode.edgesList.get(i)).TestOnConvexHull()) i++;
				candEdge1 = (TEdge)iNode.edgesList.get(i);
				candNode1 = candEdge1.GetNextNode(iNode);
				i++;
				while (! ((TEdge)iNode.edgesList.get(i)).TestOnConvexHull()) i++;
				candEdge2 = (TEdge)iNode.edgesList.get(i);
				candNode2 = candEdge2.GetNextNode(iNode);
			}
			catch (IndexOutOfBoundsException javaExcep) {
				javaExcep.printStackTrace();
				throw new TriangulationException("GetFirstNextEdge failed for node x=" + iNode.xy.x + ", y=" + iNode.xy.y);
			}

			// Directions from iNode to each of its two hull neighbours, from Angle.GetAngle; the
			// choice below compares only these two values.
			double angle1 = Angle.GetAngle(iNode.xy.x, iNode.xy.y, candNode1.xy.x, candNode1.xy.y);
			double angle2 = Angle.GetAngle(iNode.xy.x, iNode.xy.y, candNode2.xy.x, candNode2.xy.y);

			//test which side is correct
			if (depth % 2 == 0) { //x = split

				//deal with degenerate case where a node is on the split line.
				boolean sup = false, inf = false;
				// A node exactly on the split, compared without tol, is given a side by identity:
				// on an x split subTri1 counts as left, and on a y split subTri2 counts as lying
				// above the split.
				if (iNode.xy.x == split) {
					if (this == parentTri.subTri1) inf = true;
					else sup = true;
				}

				if ((inf) || iNode.xy.x < split) { //sawing triangulation is on the left
					// On this side the edge with the larger angle wins.
					if (angle1 > angle2) resEdge = candEdge1;
					else resEdge = candEdge2;
				}
				else {  //sawing triangulation is on the right
					// Angles above π are lowered by 2π, so a direction just under the positive x
					// axis compares as a small negative value, and the smaller angle wins.
					// Example: angles 6.0 and 1.0 become about -0.28 and 1.0, so the first edge is
					// chosen.
					if (angle1 > Math.PI) angle1 = angle1 - 2*Math.PI;
					if (angle2 > Math.PI) angle2 = angle2 - 2*Math.PI;
					if (angle1 < angle2) resEdge = candEdge1;
					else resEdge = candEdge2;
				}
			}
			else { //y = split

				//deal with degenerate case where a node is on the split line.
				boolean sup = false, inf = false;
				if (iNode.xy.y == split) {
					if (this == parentTri.subTri1) inf = true;
					else sup = true;
				}

				if ((sup) || iNode.xy.y > split) { //sawing triangulation is on the left
					if (angle1 > angle2) resEdge = candEdge1;
					else resEdge = candEdge2;
				}
				else {  //sawing triangulation is on the right
					// An angle of exactly 0 is replaced by 2π, so a direction along +x ranks last
					// when the smaller angle is chosen.
					if (angle1 == 0) angle1 = 2*Math.PI;
					if (angle2 == 0) angle2 = 2*Math.PI;
					if (angle1 < angle2) resEdge = candEdge1;
					else resEdge = candEdge2;
				}
			}
		}
		return(resEdge);
	}

	/**Update the juncNode1 and juncNode2 fields to the bottom junction between the two triangulations
	to saw*/
	void GetBottomJunction() {
			// Runs on the parent. Each end walks along its own hull while the segment
			// juncNode1–juncNode2 can still be swung further by advancing that end.
			TNode tmpNode1 = null, tmpNode2 = null;
			double juncAngle, edgeAngle;
			boolean moving = true, moving2 = true, colineaire;
			// The lastValide values start at the current junction, so a walk made only of
			// colinear, invalid steps rolls back to where it began.
			TNode lastValideStop1 = juncNode1, lastValideStop2 = juncNode2;
			TEdge lastValidePrevEdge1 = prevEdge1, lastValidePrevEdge2 = prevEdge2;
			boolean valid;

			// Nodes and edges passed during invalid colinear steps are buffered here. They are
			// committed to sawingNodes and flagged inSawingArea only if a later valid step
			// follows; otherwise they are dropped at the rollback.
			ArrayList tmpNodes1 = new ArrayList();
			ArrayList tmpEdges1 = new ArrayList();
			ArrayList tmpNodes2 = new ArrayList();
			ArrayList tmpEdges2 = new ArrayList();

			tmpNode1 = prevEdge1.GetNextNode(juncNode1);
			tmpNode2 = prevEdge2.GetNextNode(juncNode2);

			if (debug) {
				System.out.println();
				System.out.println("Get bottomJuction");
			}

			// The outer loop repeats while either side moved in the previous pass, because moving
			// one end changes the target angle for the other.
			while (moving || moving2) {
				tmpNode1 = prevEdge1.GetNextNode(juncNode1);
				tmpNode2 = prevEdge2.GetNextNode(juncNode2);
				moving = false; moving2 = false;
				// Side 1 measures with Angle.GetAngle2 from its next hull node towards the other
				// junction and towards its own junction; side 2 below uses Angle.GetAngle with a
				// different window.
				juncAngle = Angle.GetAngle2(tmpNode1.xy.x, tmpNode1.xy.y, juncNode2.xy.x, juncNode2.xy.y);
				edgeAngle = Angle.GetAngle2(tmpNode1.xy.x, tmpNode1.xy.y, juncNode1.xy.x, juncNode1.xy.y);

				if (debug) {
					System.out.println("juncNode1, x = " + juncNode1.xy.x + ", y = " + juncNode1.xy.y);
					System.out.println("juncNode2, x = " + juncNode2.xy.x + ", y = " + juncNode2.xy.y);
					System.out.println("tmpNode1, x = " + tmpNode1.xy.x + ", y = " + tmpNode1.xy.y);
					System.out.println("tmpNode2, x = " + tmpNode2.xy.x + ", y = " + tmpNode2.xy.y);
					System.out.println("JuncAngle = " + juncAngle + ", edgeAngle = " + edgeAngle);
				}

				colineaire = TTriangle.TestColinear(juncNode1, juncNode2, tmpNode1);
				// Side 1 advances while the three nodes are colinear or edgeAngle exceeds
				// juncAngle, and only while edgeAngle stays in (tol - π/2, π/2 + tol].
				while ((colineaire || edgeAngle > juncAngle) && (edgeAngle <= Math.PI/2 + tol && edgeAngle > tol - Math.PI/2)) {
					valid = true;
					// A colinear step is valid only if juncNode1 lies above tmpNode1, juncNode2
					// lies below juncNode1 and edgeAngle exceeds π/4; any other colinear step is
					// provisional.
					if (colineaire && !((juncNode1.xy.y > tmpNode1.xy.y) && (juncNode2.xy.y < juncNode1.xy.y) && (edgeAngle > Math.PI/4))) valid = false;
					juncNode1 = tmpNode1;
					// Chooses which triangle of prevEdge1 to pass to GetNextHullEdge: the right
					// one when it is a ghost whose node3 is the node just reached, otherwise the
					// left one.
					if ((juncNode1 == prevEdge1.triRight.node3) && (prevEdge1.triRight.node1 == null)) {
						prevEdge1 = juncNode1.GetNextHullEdge(prevEdge1.triRight);
					} else prevEdge1 = juncNode1.GetNextHullEdge(prevEdge1.triLeft);
					tmpNode1 = prevEdge1.GetNextNode(juncNode1);
					if (valid) {
						if (debug) System.out.println("   Valid1");
						lastValideStop1 = juncNode1;
						lastValidePrevEdge1 = prevEdge1;
						// Buffered nodes are inserted first at index 0, then the new junction in
						// front of them, keeping sawingNodes ordered outward from the current
						// junction.
						subTri1.sawingNodes.addAll(0, tmpNodes1);
						tmpNodes1.clear();
						subTri1.sawingNodes.add(0, juncNode1);
						for (int i = 0; i < tmpEdges1.size(); i++) ((TEdge)tmpEdges1.get(i)).inSawingArea = true;
						tmpEdges1.clear();
						// The hull edge leaving the new junction is flagged too, as are any
						// buffered edges just committed.
						prevEdge1.inSawingArea = true;
						moving = true;
					}
					else {
						tmpNodes1.add(0, juncNode1);
						tmpEdges1.add(0, prevEdge1);
					}
					juncAngle = Angle.GetAngle2(tmpNode1.xy.x, tmpNode1.xy.y, juncNode2.xy.x, juncNode2.xy.y);
					edgeAngle = Angle.GetAngle2(tmpNode1.xy.x, tmpNode1.xy.y, juncNode1.xy.x, juncNode1.xy.y);
					colineaire = TTriangle.TestColinear(juncNode1, juncNode2, tmpNode1);
					if (debug) {
						System.out.println("   juncNode1 moves , x = " + juncNode1.xy.x + ", y = " + juncNode1.xy.y);
						System.out.println("   tmpNode1, x = " + tmpNode1.xy.x + ", y = " + tmpNode1.xy.y);
						System.out.println("   JuncAngle = " + juncAngle + ", edgeAngle = " + edgeAngle);
					}
				}
				// Rolling back to the last valid junction discards the provisional colinear steps
				// at the end of this walk.
				juncNode1 = lastValideStop1;
				prevEdge1 = lastValidePrevEdge1;
				tmpNodes1.clear();
				tmpEdges1.clear();

				// Side 2 uses GetAngle from its next hull node and moves while colinear or
				// juncAngle exceeds edgeAngle, within [π/2 - tol, 3π/2 - tol).
				juncAngle = Angle.GetAngle(tmpNode2.xy.x, tmpNode2.xy.y, juncNode1.xy.x, juncNode1.xy.y);
				edgeAngle = Angle.GetAngle(tmpNode2.xy.x, tmpNode2.xy.y, juncNode2.xy.x, juncNode2.xy.y);
				if (debug) {
					System.out.println("second");
					System.out.println("juncNode1, x = " + juncNode1.xy.x + ", y = " + juncNode1.xy.y);
					System.out.println("juncNode2, x = " + juncNode2.xy.x + ", y = " + juncNode2.xy.y);
					System.out.println("tmpNode1, x = " + tmpNode1.xy.x + ", y = " + tmpNode1.xy.y);
					System.out.println("tmpNode2, x = " + tmpNode2.xy.x + ", y = " + tmpNode2.xy.y);
					System.out.println("JuncAngle = " + juncAngle + ", edgeAngle = " + edgeAngle);

				}
				colineaire = TTriangle.TestColinear(juncNode1, juncNode2, tmpNode2);
				while ((colineaire || juncAngle > edgeAngle) && (edgeAngle < 3*Math.PI/2 - tol && edgeAngle >= Math.PI/2 - tol)) {
					valid = true;
					// Mirror of the side 1 rule: a colinear step is valid only if juncNode2 is
					// above tmpNode2, juncNode1 is below juncNode2 and edgeAngle is under 3π/4.
					if (colineaire && !((juncNode2.xy.y > tmpNode2.xy.y) && (juncNode1.xy.y < juncNode2.xy.y) && (edgeAngle < 3*Math.PI/4))) valid = false;
					juncNode2 = tmpNode2;

					// Side 2 passes on its left triangle when that is a ghost whose node2 is the
					// node just reached, otherwise its right one.
					if ((juncNode2 == prevEdge2.triLeft.node2) && (prevEdge2.triLeft.node1 == null)) {
						prevEdge2 = juncNode2.GetNextHullEdge(prevEdge2.triLeft);
					} else prevEdge2 = juncNode2.GetNextHullEdge(prevEdge2.triRight);

					tmpNode2 = prevEdge2.GetNextNode(juncNode2);
					if (valid) {
						if (debug) System.out.println("   Valid2");
						lastValideStop2 = juncNode2;
						lastValidePrevEdge2 = prevEdge2;
						subTri2.sawingNodes.addAll(0, tmpNodes2);
						tmpNodes2.clear();
						subTri2.sawingNodes.add(0, juncNode2);
						for (int i = 0; i < tmpEdges2.size(); i++) ((TEdge)tmpEdges2.get(i)).inSawingArea = true;
						tmpEdges2.clear();
						prevEdge2.inSawingArea = true;
						moving2 = true;
					}
					else {
						tmpNodes2.add(0, juncNode2);
						tmpEdges2.add(0, prevEdge2);
					}
					juncAngle = Angle.GetAngle(tmpNode2.xy.x, tmpNode2.xy.y, juncNode1.xy.x, juncNode1.xy.y);
					edgeAngle = Angle.GetAngle(tmpNode2.xy.x, tmpNode2.xy.y, juncNode2.xy.x, juncNode2.xy.y);
					colineaire = TTriangle.TestColinear(juncNode1, juncNode2, tmpNode2);
					if (debug) {
						System.out.println("   juncNode2 moves, x = " + juncNode2.xy.x + ", y = " + juncNode2.xy.y);
						System.out.println("   tmpNode2, x = " + tmpNode2.xy.x + ", y = " + tmpNode2.xy.y);
						System.out.println("   JuncAngle = " + juncAngle + ", edgeAngle = " + edgeAngle);
					}
				}
				juncNode2 = lastValideStop2;
				prevEdge2 = lastValidePrevEdge2;
				tmpNodes2.clear();
				tmpEdges2.clear();
			}

			// After both ends settle, each prevEdge is recomputed from its final junction with the
			// mirrored ghost test (triLeft/node2 for side 1, triLeft/node3 for side 2), so the
			// stored edge differs from the one used during the walk.
			if ((juncNode1 == prevEdge1.triLeft.node2) && (prevEdge1.triLeft.node1 == null)) {
				prevEdge1 = juncNode1.GetNextHullEdge(prevEdge1.triLeft);
			} else prevEdge1 = juncNode1.GetNextHullEdge(prevEdge1.triRight);
			if ((juncNode2 == prevEdge2.triLeft.node3) && (prevEdge2.triLeft.node1 == null)) {
				prevEdge2 = juncNode2.GetNextHullEdge(prevEdge2.triLeft);
			} else prevEdge2 = juncNode2.GetNextHullEdge(prevEdge2.triRight);
	}

	/**Update the juncNode1 and juncNode2 fields to the left junction between the two triangulations
	to saw*/
	void GetLeftJunction() {
		TNode tmpNode1 = null, tmpNode2 = null;
		double juncAngle, edgeAngle;
		boolean moving = true, moving2 = true, colineaire;
		// Same two-ended walk as GetBottomJunction for the other orientation of the split: side 1
		// now uses GetAngle and side 2 GetAngle2, each with its own window and colinearity rule.
		TNode lastValideStop1 = juncNode1, lastValideStop2 = juncNode2;
		TEdge lastValidePrevEdge1 = prevEdge1, lastValidePrevEdge2 = prevEdge2;
		boolean valid;

		ArrayList tmpNodes1 = new ArrayList();
		ArrayList tmpEdges1 = new ArrayList();
		ArrayList tmpNodes2 = new ArrayList();
		ArrayList tmpEdges2 = new ArrayList();

		tmpNode1 = prevEdge1.GetNextNode(juncNode1);
		tmpNode2 = prevEdge2.GetNextNode(juncNode2);

		if (debug) {
			System.out.println();
			System.out.println("Get Left Juction");
			System.out.println("juncNode1: x = " + juncNode1.xy.x + ", y = " + juncNode1.xy.y);
			System.out.println("juncNode2: x = " + juncNode2.xy.x + ", y = " + juncNode2.xy.y);
			System.out.println("tmpNode1: x = " + tmpNode1.xy.x + ", y = " + tmpNode1.xy.y);
			System.out.println("tmpNode2: x = " + tmpNode2.xy.x + ", y = " + tmpNode2.xy.y);
		}

		while (moving || moving2) {

			tmpNode1 = prevEdge1.GetNextNode(juncNode1);
			tmpNode2 = prevEdge2.GetNextNode(juncNode2);

			moving = false; moving2 = false;
			juncAngle = Angle.GetAngle(tmpNode1.xy.x, tmpNode1.xy.y, juncNode2.xy.x, juncNode2.xy.y);
			edgeAngle = Angle.GetAngle(tmpNode1.xy.x, tmpNode1.xy.y, juncNode1.xy.x, juncNode1.xy.y);
			// A value within tol of 2π is snapped to 0, so a direction just below +x ranks as the
			// smallest angle. Example: 6.283180 differs from 2π by about 5e-6, which is within tol
			// 0.00001, and becomes 0.
			if (NearEqual(juncAngle, 2*Math.PI)) juncAngle = 0;
			if (NearEqual(edgeAngle, 2*Math.PI)) edgeAngle = 0;
			colineaire = TTriangle.TestColinear(juncNode1, juncNode2, tmpNode1);
			// Side 1 keeps moving while colinear or juncAngle exceeds edgeAngle, and while
			// edgeAngle is below π - tol or at least 2π - tol.
			while ((colineaire || juncAngle > edgeAngle) && (edgeAngle < Math.PI - tol || edgeAngle >= 2*Math.PI - tol)) {
				valid = true;
				// A colinear step counts only if juncNode1 is right of tmpNode1, juncNode2 is left
				// of juncNode1 and edgeAngle is below π/4.
				if (colineaire && !((juncNode1.xy.x > tmpNode1.xy.x) && (juncNode2.xy.x < juncNode1.xy.x) && (edgeAngle < Math.PI/4))) valid = false;
				juncNode1 = tmpNode1;
				// Ghost test for this walking direction: the right triangle is passed on when it
				// is a ghost whose node2 is the node just reached.
				if ((juncNode1 == prevEdge1.triRight.node2) && (prevEdge1.triRight.node1 == null)) {
					prevEdge1 = juncNode1.GetNextHullEdge(prevEdge1.triRight);
				} else prevEdge1 = juncNode1.GetNextHullEdge(prevEdge1.triLeft);
				tmpNode1 = prevEdge1.GetNextNode(juncNode1);

				if (valid) {
					lastValideStop1 = juncNode1;
					lastValidePrevEdge1 = prevEdge1;
					subTri1.sawingNodes.addAll(0, tmpNodes1);
					tmpNodes1.clear();
					subTri1.sawingNodes.add(0, juncNode1);
					for (int i = 0; i < tmpEdges1.size(); i++) ((TEdge)tmpEdges1.get(i)).inSawingArea = true;
					tmpEdges1.clear();
					prevEdge1.inSawingArea = true;
					moving = true;
					if (debug) System.out.println("Move tmpNode1 to: x = " + tmpNode1.xy.x + ", y = " + tmpNode1.xy.y);
				}
				else {
					tmpNodes1.add(0, juncNode1);
					tmpEdges1.add(0, prevEdge1);
				}
				juncAngle = Angle.GetAngle(tmpNode1.xy.x, tmpNode1.xy.y, juncNode2.xy.x, juncNode2.xy.y);
				edgeAngle = Angle.GetAngle(tmpNode1.xy.x, tmpNode1.xy.y, juncNode1.xy.x, juncNode1.xy.y);
				if (NearEqual(juncAngle, 2*Math.PI)) juncAngle = 0;
				if (NearEqual(edgeAngle, 2*Math.PI)) edgeAngle = 0;
				colineaire = TTriangle.TestColinear(juncNode1, juncNode2, tmpNode1);
				if (debug) System.out.println("juncAngle = " + juncAngle + ", edgeAngle = " + edgeAngle + " , colineaire = " + colineaire);
			}
			juncNode1 = lastValideStop1;
			prevEdge1 = lastValidePrevEdge1;
			tmpNodes1.clear();
			tmpEdges1.clear();

			if (debug) System.out.println("second");
			juncAngle = Angle.GetAngle2(tmpNode2.xy.x, tmpNode2.xy.y, juncNode1.xy.x, juncNode1.xy.y);
			edgeAngle = Angle.GetAngle2(tmpNode2.xy.x, tmpNode2.xy.y, juncNode2.xy.x, juncNode2.xy.y);
			colineaire = TTriangle.TestColinear(juncNode1, juncNode2, tmpNode2);
			// Side 2 moves while colinear or edgeAngle exceeds juncAngle, within (tol - π, tol].
			while ((colineaire || edgeAngle > juncAngle) && (edgeAngle <= tol && edgeAngle > tol - Math.PI)) {
				valid = true;
				// A colinear side 2 step is valid only when juncNode2 is right of tmpNode2,
				// juncNode1 is left of juncNode2 and edgeAngle is above -π/4.
				if (colineaire && !((juncNode2.xy.x > tmpNode2.xy.x) && (juncNode1.xy.x < juncNode2.xy.x) && (edgeAngle > -Math.PI/4))) valid = false;
				juncNode2 = tmpNode2;

				if ((juncNode2 == prevEdge2.triLeft.node3) && (prevEdge2.triLeft.node1 == null)) {
					prevEdge2 = juncNode2.GetNextHullEdge(prevEdge2.triLeft);
				} else prevEdge2 = juncNode2.GetNextHullEdge(prevEdge2.triRight);
				tmpNode2 = prevEdge2.GetNextNode(juncNode2);

				if (valid) {
					lastValideStop2 = juncNode2;
					lastValidePrevEdge2 = prevEdge2;
					subTri2.sawingNodes.addAll(0, tmpNodes2);
					tmpNodes2.clear();
					subTri2.sawingNodes.add(0, juncNode2);
					for (int i = 0; i < tmpEdges2.size(); i++) ((TEdge)tmpEdges2.get(i)).inSawingArea = true;
					tmpEdges2.clear();
					prevEdge2.inSawingArea = true;
					moving2 = true;
					if (debug) System.out.println("Move tmpNode2: x = " + tmpNode2.xy.x + ", y = " + tmpNode2.xy.y);
				}
				else {
					tmpNodes2.add(0, juncNode2);
					tmpEdges2.add(0, prevEdge2);
				}
				juncAngle = Angle.GetAngle2(tmpNode2.xy.x, tmpNode2.xy.y, juncNode1.xy.x, juncNode1.xy.y);
				edgeAngle = Angle.GetAngle2(tmpNode2.xy.x, tmpNode2.xy.y, juncNode2.xy.x, juncNode2.xy.y);
				colineaire = TTriangle.TestColinear(juncNode1, juncNode2, tmpNode2);
				if (debug) System.out.println("juncAngle = " + juncAngle + ", edgeAngle = " + edgeAngle + " , colineaire = " + colineaire);
			}
			juncNode2 = lastValideStop2;
			prevEdge2 = lastValidePrevEdge2;
			tmpNodes2.clear();
			tmpEdges2.clear();
		}

		// The final edges are recomputed from the settled junctions using ghost tests opposite to
		// those used while walking.
		if ((juncNode1 == prevEdge1.triLeft.node3) && (prevEdge1.triLeft.node1 == null)) {
			prevEdge1 = juncNode1.GetNextHullEdge(prevEdge1.triLeft);
		} else prevEdge1 = juncNode1.GetNextHullEdge(prevEdge1.triRight);
		if ((juncNode2 == prevEdge2.triLeft.node2) && (prevEdge2.triLeft.node1 == null)) {
			prevEdge2 = juncNode2.GetNextHullEdge(prevEdge2.triLeft);
		} else prevEdge2 = juncNode2.GetNextHullEdge(prevEdge2.triRight);
	}

	/**Update the stopNode1 and stopNode2 fields of this Triangulation to the top junction between the two triangulations
	to saw*/
	void GetStopNodeTop(TEdge nextEdge1, TEdge nextEdge2) {
		TNode tmpNode1 = null, tmpNode2 = null;
		double juncAngle, edgeAngle;
		// Walks stopNode1 and stopNode2 along their hulls from the given edges. Since nextEdge1
		// and nextEdge2 are parameters, the caller's references do not change; the outcome lies in
		// stopNode1, stopNode2, the appended sawingNodes and the stop flags set at the end.
		TNode lastValideStop1 = stopNode1, lastValideStop2 = stopNode2;
		TEdge lastValideNextEdge1 = nextEdge1, lastValideNextEdge2 = nextEdge2;
		boolean moving = true, valid, colineaire;

		ArrayList tmpNodes1 = new ArrayList();
		ArrayList tmpEdges1 = new ArrayList();
		ArrayList tmpNodes2 = new ArrayList();
		ArrayList tmpEdges2 = new ArrayList();

		tmpNode1 = nextEdge1.GetNextNode(stopNode1);
		tmpNode2 = nextEdge2.GetNextNode(stopNode2);

		// One moving flag covers both sides: the loop repeats while either side advanced validly
		// during the pass.
		while (moving) {
			tmpNode1 = nextEdge1.GetNextNode(stopNode1);
			tmpNode2 = nextEdge2.GetNextNode(stopNode2);

			moving = false;
			juncAngle = Angle.GetAngle2(tmpNode1.xy.x, tmpNode1.xy.y, stopNode2.xy.x, stopNode2.xy.y);
			edgeAngle = Angle.GetAngle2(tmpNode1.xy.x, tmpNode1.xy.y, stopNode1.xy.x, stopNode1.xy.y);

			if (debug) System.out.println("1- juncangle = " + juncAngle + ", edgeangle = " + edgeAngle + ", diff = " + (juncAngle - edgeAngle));
			colineaire = TTriangle.TestColinear(stopNode1, stopNode2, tmpNode1);
			// Side 1 advances while colinear or juncAngle exceeds edgeAngle, and while |edgeAngle|
			// < π/2 - tol or edgeAngle lies in [-(π/2 + tol), tol - π/2].
			while ((colineaire || juncAngle >edgeAngle) && ((Math.abs(edgeAngle) < Math.PI/2 - tol) || (edgeAngle >= - (Math.PI/2 + tol) && edgeAngle <= tol - Math.PI/2))) {
				valid = true;
				// A colinear step is valid only if stopNode1 is below tmpNode1, stopNode2 is above
				// stopNode1 and edgeAngle is below -π/4.
				if (colineaire && !((stopNode1.xy.y < tmpNode1.xy.y) && (stopNode2.xy.y > stopNode1.xy.y) && (edgeAngle < -Math.PI/4))) valid = false;
				stopNode1 = tmpNode1;

				if ((stopNode1 == nextEdge1.triLeft.node2) && (nextEdge1.triLeft.node1 == null)) {
					nextEdge1 = stopNode1.GetNextHullEdge(nextEdge1.triLeft);
				}
				else nextEdge1 = stopNode1.GetNextHullEdge(nextEdge1.triRight);

				tmpNode1 = nextEdge1.GetNextNode(stopNode1);
				if (valid) {
					lastValideStop1 = stopNode1;
					lastValideNextEdge1 = nextEdge1;
					// Unlike the junction walks, stop nodes are appended, so sawingNodes grows at
					// its tail in walking order.
					subTri1.sawingNodes.addAll(tmpNodes1);
					tmpNodes1.clear();
					subTri1.sawingNodes.add(stopNode1);
					for (int i = 0; i < tmpEdges1.size(); i++) ((TEdge)tmpEdges1.get(i)).inSawingArea = true;
					tmpEdges1.clear();
					nextEdge1.inSawingArea = true;
					moving = true;
				}
				else  {
					tmpNodes1.add(stopNode1);
					tmpEdges1.add(nextEdge1);
				}
				if (debug) System.out.println("Stop Node 1, x = " + stopNode1.xy.x + ", y = " + stopNode1.xy.y);
				juncAngle = Angle.GetAngle2(tmpNode1.xy.x, tmpNode1.xy.y, stopNode2.xy.x, stopNode2.xy.y);
				edgeAngle = Angle.GetAngle2(tmpNode1.xy.x, tmpNode1.xy.y, stopNode1.xy.x, stopNode1.xy.y);
				colineaire = TTriangle.TestColinear(stopNode1, stopNode2, tmpNode1);
			}
			// Rolls back to the last valid stop so trailing colinear steps are dropped.
			stopNode1 = lastValideStop1;
			nextEdge1 = lastValideNextEdge1;
			tmpNodes1.clear();
			tmpEdges1.clear();

			juncAngle = Angle.GetAngle(tmpNode2.xy.x, tmpNode2.xy.y, stopNode1.xy.x, stopNode1.xy.y);
			edgeAngle = Angle.GetAngle(tmpNode2.xy.x, tmpNode2.xy.y, stopNode2.xy.x, stopNode2.xy.y);
			if (debug) System.out.println("2- juncangle = " + juncAngle + ", edgeangle = " + edgeAngle + ", diff = " + (edgeAngle - juncAngle));

			colineaire = TTriangle.TestColinear(stopNode1, stopNode2, tmpNode2);
			// Side 2 uses GetAngle and moves while colinear or edgeAngle exceeds juncAngle, for
			// edgeAngle in (π/2 + tol, 3π/2 + tol].
			while ((colineaire || edgeAngle > juncAngle) && (edgeAngle <= 3*Math.PI/2 + tol && edgeAngle > Math.PI/2 + tol)) {
				valid = true;
				// A colinear step is valid only if stopNode2 is below tmpNode2, stopNode1 is above
				// stopNode2 and edgeAngle is above 5π/4.
				if (colineaire && !((stopNode2.xy.y < tmpNode2.xy.y) && (stopNode1.xy.y > stopNode2.xy.y) && (edgeAngle > 5*Math.PI/4))) valid = false;
				stopNode2 = tmpNode2;

				if ((stopNode2 == nextEdge2.triRight.node3) && (nextEdge2.triRight.node1 == null)) {
					nextEdge2 = stopNode2.GetNextHullEdge(nextEdge2.triRight);
				}
				else nextEdge2 = stopNode2.GetNextHullEdge(nextEdge2.triLeft);
				tmpNode2 = nextEdge2.GetNextNode(stopNode2);
				if (debug) {
					System.out.println("Stop Node 2, x = " + stopNode2.xy.x + ", y = " + stopNode2.xy.y);
					nextEdge2.PrintEdge();
					System.out.println("   TMP2: x = " + tmpNode2.xy.x + ", y = " + tmpNode2.xy.y);
				}
				if (valid) {
					lastValideStop2 = stopNode2;
					lastValideNextEdge2 = nextEdge2;
					subTri2.sawingNodes.addAll(tmpNodes2);
					tmpNodes2.clear();
					subTri2.sawingNodes.add(stopNode2);
					for (int i = 0; i < tmpEdges2.size(); i++) ((TEdge)tmpEdges2.get(i)).inSawingArea = true;
					tmpEdges2.clear();
					nextEdge2.inSawingArea = true;
					moving = true;
				}
				else  {
					tmpNodes2.add(stopNode2);
					tmpEdges2.add(nextEdge2);
				}
				juncAngle = Angle.GetAngle(tmpNode2.xy.x, tmpNode2.xy.y, stopNode1.xy.x, stopNode1.xy.y);
				edgeAngle = Angle.GetAngle(tmpNode2.xy.x, tmpNode2.xy.y, stopNode2.xy.x, stopNode2.xy.y);
				colineaire = TTriangle.TestColinear(stopNode1, stopNode2, tmpNode2);
				if (debug) System.out.println("2- juncangle = " + juncAngle + ", edgeangle = " + edgeAngle + ", diff = " + (edgeAngle - juncAngle));
			}
			stopNode2 = lastValideStop2;
			nextEdge2 = lastValideNextEdge2;
			tmpNodes2.clear();
			tmpEdges2.clear();
		}

		// From each settled stop node the next hull edge is taken, and every ghost side of it gets
		// stop = true; for a lone edge that means both sides.
		if ((stopNode1 == nextEdge1.triLeft.node3) && (nextEdge1.triLeft.node1 == null)) {
			nextEdge1 = stopNode1.GetNextHullEdge(nextEdge1.triLeft);
		}
		else nextEdge1 = stopNode1.GetNextHullEdge(nextEdge1.triRight);
		if (nextEdge1.triLeft.node1 == null) nextEdge1.triLeft.stop = true;
		if (nextEdge1.triRight.node1 == null) nextEdge1.triRight.stop = true;

		if ((stopNode2 == nextEdge2.triLeft.node2) && (nextEdge2.triLeft.node1 == null)) {
			nextEdge2 = stopNode2.GetNextHullEdge(nextEdge2.triLeft);
		}
		else nextEdge2 = stopNode2.GetNextHullEdge(nextEdge2.triRight);
		if (nextEdge2.triLeft.node1 == null) nextEdge2.triLeft.stop = true;
		if (nextEdge2.triRight.node1 == null) nextEdge2.triRight.stop = true;
	}

	/**Update the stopNode1 and stopNode2 fields of this Triangulation to the right junction between the two triangulations
	to saw*/
	void GetStopNodeRight(TEdge nextEdge1, TEdge nextEdge2) {
		// Mirror of GetStopNodeTop for the other orientation of the split, with side 1 on GetAngle
		// and side 2 on GetAngle2.
		TNode tmpNode1 = null, tmpNode2 = null;
		double juncAngle, edgeAngle;
		TNode lastValideStop1 = stopNode1, lastValideStop2 = stopNode2;
		TEdge lastValideNextEdge1 = nextEdge1, lastValideNextEdge2 = nextEdge2;
		boolean colineaire;

		ArrayList tmpNodes1 = new ArrayList();
		ArrayList tmpEdges1 = new ArrayList();
		ArrayList tmpNodes2 = new ArrayList();
		ArrayList tmpEdges2 = new ArrayList();

		boolean moving = true, valid;

		tmpNode1 = nextEdge1.GetNextNode(stopNode1);
		tmpNode2 = nextEdge2.GetNextNode(stopNode2);

		while (moving) {

			tmpNode1 = nextEdge1.GetNextNode(stopNode1);
			tmpNode2 = nextEdge2.GetNextNode(stopNode2);

			moving = false;
			juncAngle = Angle.GetAngle(tmpNode1.xy.x, tmpNode1.xy.y, stopNode2.xy.x, stopNode2.xy.y);
			edgeAngle = Angle.GetAngle(tmpNode1.xy.x, tmpNode1.xy.y, stopNode1.xy.x, stopNode1.xy.y);

			if (debug) {
				System.out.println("stopNode1, x = " + stopNode1.xy.x + ", y = " + stopNode1.xy.y);
				System.out.println("stopNode2, x = " + stopNode2.xy.x + ", y = " + stopNode2.xy.y);
				System.out.println("tmpNode1, x = " + tmpNode1.xy.x + ", y = " + tmpNode1.xy.y);
				System.out.println("tmpNode2, x = " + tmpNode2.xy.x + ", y = " + tmpNode2.xy.y);
				System.out.println("JuncAngle = " + juncAngle + ", edgeAngle = " + edgeAngle);
			}

			colineaire = TTriangle.TestColinear(stopNode1, stopNode2, tmpNode1);
			// Side 1 moves while colinear or edgeAngle exceeds juncAngle, for edgeAngle in (tol, π
			// + tol].
			while ((colineaire || edgeAngle > juncAngle) && (edgeAngle <= Math.PI + tol && edgeAngle > tol)) {
				valid = true;
				// A colinear step is valid only if stopNode1 is left of tmpNode1, stopNode2 is
				// right of stopNode1 and edgeAngle is above 3π/4.
				if (colineaire && !((stopNode1.xy.x < tmpNode1.xy.x) && (stopNode2.xy.x > stopNode1.xy.x) && (edgeAngle > 3*Math.PI/4))) valid = false;
				stopNode1 = tmpNode1;

				if ((stopNode1 == nextEdge1.triRight.node3) && (nextEdge1.triRight.node1 == null)) {
					nextEdge1 = stopNode1.GetNextHullEdge(nextEdge1.triRight);
				}
				else nextEdge1 = stopNode1.GetNextHullEdge(nextEdge1.triLeft);

				tmpNode1 = nextEdge1.GetNextNode(stopNode1);
				if (debug) {
					System.out.println("   stopNode1 moves, x = " + stopNode1.xy.x + ", y = " + stopNode1.xy.y);
					System.out.println("   tmpNode1, x = " + tmpNode1.xy.x + ", y = " + tmpNode1.xy.y);
					System.out.println("   JuncAngle = " + juncAngle + ", edgeAngle = " + edgeAngle);
				}
				if (valid) {
					if (debug) System.out.println("Valid1");
					lastValideStop1 = stopNode1;
					lastValideNextEdge1 = nextEdge1;
					subTri1.sawingNodes.addAll(tmpNodes1);
					tmpNodes1.clear();
					subTri1.sawingNodes.add(stopNode1);
					for (int i = 0; i < tmpEdges1.size(); i++) ((TEdge)tmpEdges1.get(i)).inSawingArea = true;
					tmpEdges1.clear();
					nextEdge1.inSawingArea = true;
					moving = true;
				}
				else  {
					tmpNodes1.add(stopNode1);
					tmpEdges1.add(nextEdge1);
				}
				juncAngle = Angle.GetAngle(tmpNode1.xy.x, tmpNode1.xy.y, stopNode2.xy.x, stopNode2.xy.y);
				edgeAngle = Angle.GetAngle(tmpNode1.xy.x, tmpNode1.xy.y, stopNode1.xy.x, stopNode1.xy.y);
				colineaire = TTriangle.TestColinear(stopNode1, stopNode2, tmpNode1);
			}
			nextEdge1 = lastValideNextEdge1;
			stopNode1 = lastValideStop1;
			tmpNodes1.clear();
			tmpEdges1.clear();

			juncAngle = Angle.GetAngle2(tmpNode2.xy.x, tmpNode2.xy.y, stopNode1.xy.x, stopNode1.xy.y);
			edgeAngle = Angle.GetAngle2(tmpNode2.xy.x, tmpNode2.xy.y, stopNode2.xy.x, stopNode2.xy.y);
			// GetAngle2 values at or above π - tol are folded to -π, so a direction along -x
			// counts as the lowest angle rather than the highest; the same folding is repeated
			// after each step.
			if (juncAngle >= Math.PI - tol) juncAngle = -Math.PI;
			if (edgeAngle >= Math.PI - tol) edgeAngle = -Math.PI;

			if (debug) {
				System.out.println("second");
				System.out.println("stopNode1, x = " + stopNode1.xy.x + ", y = " + stopNode1.xy.y);
				System.out.println("stopNode2, x = " + stopNode2.xy.x + ", y = " + stopNode2.xy.y);
				System.out.println("tmpNode1, x = " + tmpNode1.xy.x + ", y = " + tmpNode1.xy.y);
				System.out.println("tmpNode2, x = " + tmpNode2.xy.x + ", y = " + tmpNode2.xy.y);
				System.out.println("JuncAngle = " + juncAngle + ", edgeAngle = " + edgeAngle);
			}

			colineaire = TTriangle.TestColinear(stopNode1, stopNode2, tmpNode2);
			// Side 2 moves while colinear or juncAngle exceeds edgeAngle, as long as edgeAngle is
			// below -tol.
			while ((colineaire || juncAngle > edgeAngle) && edgeAngle < -tol) {
				valid = true;
				// A colinear step is valid only if stopNode2 is left of tmpNode2, stopNode1 is
				// right of stopNode2 and edgeAngle is below -3π/4.
				if (colineaire && !((stopNode2.xy.x < tmpNode2.xy.x) && (stopNode1.xy.x > stopNode2.xy.x) && (edgeAngle < (-3*Math.PI/4)))) valid = false;
				stopNode2 = tmpNode2;

				if ((stopNode2 == nextEdge2.triLeft.node2) && (nextEdge2.triLeft.node1 == null)) {
					nextEdge2 = stopNode2.GetNextHullEdge(nextEdge2.triLeft);
				}
				else nextEdge2 = stopNode2.GetNextHullEdge(nextEdge2.triRight);
				tmpNode2 = nextEdge2.GetNextNode(stopNode2);
				if (debug) {
					System.out.println("   stopNode2 moves, x = " + stopNode2.xy.x + ", y = " + stopNode2.xy.y);
					System.out.println("   tmpNode2, x = " + tmpNode2.xy.x + ", y = " + tmpNode2.xy.y);
					System.out.println("   JuncAngle = " + juncAngle + ", edgeAngle = " + edgeAngle);
				}
				if (valid) {
					if (debug) System.out.println("Valid2");
					lastValideStop2 = stopNode2;
					lastValideNextEdge2 = nextEdge2;
					subTri2.sawingNodes.addAll(tmpNodes2);
					tmpNodes2.clear();
					subTri2.sawingNodes.add(stopNode2);
					for (int i = 0; i < tmpEdges2.size(); i++) ((TEdge)tmpEdges2.get(i)).inSawingArea = true;
					tmpEdges2.clear();
					nextEdge2.inSawingArea = true;
					moving = true;
				}
				else  {
					tmpNodes2.add(stopNode2);
					tmpEdges2.add(nextEdge2);
				}
				juncAngle = Angle.GetAngle2(tmpNode2.xy.x, tmpNode2.xy.y, stopNode1.xy.x, stopNode1.xy.y);
				edgeAngle = Angle.GetAngle2(tmpNode2.xy.x, tmpNode2.xy.y, stopNode2.xy.x, stopNode2.xy.y);
				colineaire = TTriangle.TestColinear(stopNode1, stopNode2, tmpNode2);
				if (juncAngle >= Math.PI - tol) juncAngle = -Math.PI;
				if (edgeAngle >= Math.PI - tol) edgeAngle = -Math.PI;
			}
			stopNode2 = lastValideStop2;
			nextEdge2 = lastValideNextEdge2;
			tmpNodes2.clear();
			tmpEdges2.clear();
		}

		// As in GetStopNodeTop, the edge after each settled stop node is found and its ghost sides
		// are flagged stop.
		if ((stopNode1 == nextEdge1.triLeft.node2) && (nextEdge1.triLeft.node1 == null)) {
			nextEdge1 = stopNode1.GetNextHullEdge(nextEdge1.triLeft);
		}
		else nextEdge1 = stopNode1.GetNextHullEdge(nextEdge1.triRight);
		if (nextEdge1.triLeft.node1 == null) nextEdge1.triLeft.stop = true;
		if (nextEdge1.triRight.node1 == null) nextEdge1.triRight.stop = true;


		if ((stopNode2 == nextEdge2.triLeft.node3) && (nextEdge2.triLeft.node1 == null)) {
			nextEdge2 = stopNode2.GetNextHullEdge(nextEdge2.triLeft);
		} else nextEdge2 = stopNode2.GetNextHullEdge(nextEdge2.triRight);
		if (nextEdge2.triLeft.node1 == null) nextEdge2.triLeft.stop = true;
		if (nextEdge2.triRight.node1 == null) nextEdge2.triRight.stop = true;
	}

	/**Get all nodes and non-ghost triangles along the sawing nodes of this triangulation*/
	private void GetNodesAndTriAroundHull(ArrayList nodesAround, ArrayList triAround) throws TriangulationException {
		TEdge currentEdge = null;
		TTriangle currentTri = null;
		TNode n1, n2;
		try {
			// Walks consecutive pairs of sawingNodes; each pair must be joined by an edge,
			// otherwise the null edge raises a NullPointerException that becomes a
			// TriangulationException.
			n1 = (TNode)sawingNodes.get(0);
			for (int i = 1; i < sawingNodes.size(); i++) {
				n2 = (TNode)sawingNodes.get(i);
				currentEdge =  n1.GetEdgeToOtherNode(n2);
				// Here a triangle with no edge2 is treated as a ghost: the left triangle is taken
				// unless it is one, then the right.
				currentTri = currentEdge.triLeft;
				if (currentTri.edge2 == null) {
					currentTri = currentEdge.triRight;
					// Ghosts on both sides mean a bare edge, and only its two endpoints are
					// recorded.
					if (currentTri.edge2 == null) {
						currentTri = null;
						if (!nodesAround.contains(n1)) nodesAround.add(n1);
						if (!nodesAround.contains(n2)) nodesAround.add(n2);
					}
				}
				if (currentTri != null) {
					// Each real triangle and its three vertices are added once. Results are
					// appended to the caller's lists, which the caller must clear between uses.
					if (!triAround.contains(currentTri)) {
						triAround.add(currentTri);
						if (!nodesAround.contains(currentTri.node1)) nodesAround.add(currentTri.node1);
						if (!nodesAround.contains(currentTri.node2)) nodesAround.add(currentTri.node2);
						if (!nodesAround.contains(currentTri.node3)) nodesAround.add(currentTri.node3);
					}
				}
				n1 = n2;
			}
		}
		catch (NullPointerException ne) {
			ne.printStackTrace();
			throw new TriangulationException("GetNodesAndTriAroundHull failed, null pointer exception");
		}
	}

	void UpdatePrevEdge(TEdge delEdge, TTriangle delTriangle) throws TriangulationException {
		boolean found = false;
		TEdge currentEdge = null;
		if (debug) {
			System.out.println("UpdatePrevEdge - JuncNode2 x = " + juncNode2.xy.x + " , y = " + juncNode2.xy.y);
			System.out.println("PrevEdge1");
			prevEdge1.PrintEdge();
			System.out.println("PrevEdge2");
			prevEdge2.PrintEdge();
			delTriangle.PrintTriangle();
		}
		try {
			// When prevEdge1 is the deleted edge, it is replaced by the first other edge of
			// juncNode1 that is a side of delTriangle. Running off juncNode1's edge list means no
			// such edge exists, which ends in a TriangulationException.
			if (prevEdge1 == delEdge) {
				int i = 0;
				while (!found) {
					currentEdge = (TEdge)juncNode1.edgesList.get(i);
					if (currentEdge != delEdge) {
						if ((delTriangle.edge1 == currentEdge) || (delTriangle.edge2 == currentEdge) || (delTriangle.edge3 == currentEdge)) {
							prevEdge1 = currentEdge;
							found = true;
						}
					}
					i++;
				}
			}
			// Same repair for prevEdge2, searching around juncNode2.
			if (prevEdge2 == delEdge) {
				int i = 0;
				while (!found) {
					currentEdge = (TEdge)juncNode2.edgesList.get(i);
					if (currentEdge != delEdge) {
						if ((delTriangle.edge1 == currentEdge) || (delTriangle.edge2 == currentEdge) || (delTriangle.edge3 == currentEdge)) {
							prevEdge2 = currentEdge;
							found = true;
						}
					}
					i++;
				}
			}
		}
		catch (IndexOutOfBoundsException ie) {
			ie.printStackTrace();
			throw new TriangulationException("Error in UpdatePrevEdge, edge not found, out of bound exception");
		}
	}

	private void updateSawingNodes(TTriangle tri, TEdge wrongEdge) throws TriangulationException {
		TNode currentNode = null;
		TNode newNode = null;
		ListIterator itr = sawingNodes.listIterator();
		// The vertex of tri not on wrongEdge is the one newly exposed on the hull once tri is
		// removed.
		if ((tri.node1 != wrongEdge.node1) && (tri.node1 != wrongEdge.node2)) newNode = tri.node1;
		else if ((tri.node2 != wrongEdge.node1) && (tri.node2 != wrongEdge.node2)) newNode = tri.node2;
		else newNode = tri.node3;
		if (debug) {
			System.out.println("wrong edge x1 = " + wrongEdge.node1.xy.x + ", y1 = " + wrongEdge.node1.xy.y + ", x2 = " + wrongEdge.node2.xy.x + ", y2 = " + wrongEdge.node2.xy.y);
			System.out.println("new node  x = " + newNode.xy.x + ", y = " + newNode.xy.y);
			PrintNodeListCoords(sawingNodes);
		}
		boolean found = false;

		try {
			// Finds wrongEdge's endpoints as neighbours in sawingNodes, in either order, and
			// inserts the new vertex between them. Example: [A, B, C] with wrongEdge B–C and tri
			// (B, C, D) becomes [A, B, D, C].
			while (!found) {
				currentNode = (TNode)itr.next();
				if (currentNode == wrongEdge.node1) {
					// Peeks at the following node; after a match, previous() steps back so add()
					// lands just before the second endpoint. On a mismatch, previous() undoes the
					// peek so the next pass starts from the peeked node.
					if ((TNode)itr.next() == wrongEdge.node2) {
						itr.previous();
						itr.add(newNode);
						found = true;
					}
					else itr.previous();
				}
				else if (currentNode == wrongEdge.node2) {
					if ((TNode)itr.next() == wrongEdge.node1) {
						itr.previous();
						itr.add(newNode);
						found = true;
					}
					else itr.previous();
				}
			}
		}
		catch (NoSuchElementException ns) {
			// Reaching the end without finding the pair, including when the first endpoint is the
			// last entry, ends in a TriangulationException.
			System.out.println("Error in updateSawingNodes, node not found in sawingNodes list");
			throw new TriangulationException("updateSawingNodes failed");
		}
	}


	/**Remove the triangles along the sawing line that are invalid against the other triangulation and
	update sawingNodes lists of both triangulations*/
	void RemoveInvalidTriangles() throws TriangulationException {
		ArrayList aroundNodes1 = new ArrayList();
		ArrayList aroundNodes2 = new ArrayList();
		ArrayList aroundTris1 = new ArrayList();
		ArrayList aroundTris2 = new ArrayList();
		TTriangle currentTri = null;
		TNode nodeIn = null, thirdNode = null;
		TEdge wrongEdge = null;
		boolean change = true, onCircle;

		try {
			// Repeats until a full pass removes nothing, because each removal exposes new seam
			// triangles and new nodes that must be retested.
			while (change) {
				change = false;
				// Gathers, for both children, the real triangles along their sawingNodes and all
				// the nodes of those triangles.
				subTri1.GetNodesAndTriAroundHull(aroundNodes1, aroundTris1);
				subTri2.GetNodesAndTriAroundHull(aroundNodes2, aroundTris2);

				//Test if the hull of triangulation 1 is valid against triangulation 2
				for (int i = 0; i < aroundTris1.size(); i++) {
					currentTri = (TTriangle)aroundTris1.get(i);
					// First asks for a node of the other side that strictly violates this
					// triangle. If there is none, TestPossibleValidTriangle is asked, and onCircle
					// records that the answer came from that second test.
					nodeIn = currentTri.TestValidTriangleStrict(aroundNodes2);
					onCircle = false;
					if (nodeIn == null) {
						nodeIn = currentTri.TestPossibleValidTriangle(aroundNodes2);
						onCircle = true;
					}
					if (nodeIn != null) {
						// A triangle can only be peeled through its edge closest to the offending
						// node, and only when that edge is a hull edge with both ends in
						// sawingNodes.
						wrongEdge = currentTri.GetClosestEdge(nodeIn);
						if ((wrongEdge.TestOnConvexHull()) && (subTri1.sawingNodes.contains(wrongEdge.node1)) && (subTri1.sawingNodes.contains(wrongEdge.node2))) {
							thirdNode = currentTri.GetOtherNode(wrongEdge);
							// For a node found by the second test, the triangle is removed only if
							// its third vertex lies inside the circle through the edge ends and
							// that node, which settles four-point ties on one side.
							if (!onCircle || thirdNode.TestNodeInsideCircumCircle(wrongEdge.node1, wrongEdge.node2, nodeIn)) {
								if (debug) {
									System.out.println("Wrong edge:");
									wrongEdge.PrintEdge();
									System.out.println("from triangle");
									currentTri.PrintTriangle();
								}
								change = true;
								// RemoveTriangle takes the triangle off subTri1 through wrongEdge,
								// and the exposed vertex is then spliced into subTri1's
								// sawingNodes.
								currentTri.RemoveTriangle(subTri1, wrongEdge);
								subTri1.updateSawingNodes(currentTri, wrongEdge);
							}
						}
					}
				}
				//Test if the hull of triangulation 2 is valid against triangulation 1
				for (int i = 0; i < aroundTris2.size(); i++) {
					// Same test with the roles of the two children swapped.
					currentTri = (TTriangle)aroundTris2.get(i);
					nodeIn = currentTri.TestValidTriangleStrict(aroundNodes1);
					onCircle = false;
					if (nodeIn == null) {
						nodeIn = currentTri.TestPossibleValidTriangle(aroundNodes1);
						onCircle = true;
					}
					if (nodeIn != null) {
						wrongEdge = currentTri.GetClosestEdge(nodeIn);
						if ((wrongEdge.TestOnConvexHull()) && (subTri2.sawingNodes.contains(wrongEdge.node1)) && (subTri2.sawingNodes.contains(wrongEdge.node2))) {
							thirdNode = currentTri.GetOtherNode(wrongEdge);
							if (!onCircle || thirdNode.TestNodeInsideCircumCircle(wrongEdge.node1, wrongEdge.node2, nodeIn)) {
								if (debug) {
									System.out.println("node: x = " + nodeIn.xy.x + ", y = " + nodeIn.xy.y);
									System.out.println("Wrong edge2:");
									wrongEdge.PrintEdge();
								}
								change = true;

								currentTri.RemoveTriangle(subTri2, wrongEdge);
								subTri2.updateSawingNodes(currentTri, wrongEdge);
							}
						}
					}
				}
				// The lists are cleared here because GetNodesAndTriAroundHull appends to them
				// rather than replacing them.
				aroundNodes1.clear();
				aroundNodes2.clear();
				aroundTris1.clear();
				aroundTris2.clear();
			}
		}
		catch(TriangulationException te) {
			throw te;
		}
	}

	private TTriangle ValidateTriangle(TNode edgeNode1, TNode edgeNode2, TNode nodeIn, boolean sameOrient) throws TriangulationException {
		TTriangle newTri = null, otherGhost = null;

		// Freezes the ghost on edge edgeNode1–edgeNode2 into a real triangle with apex nodeIn. The
		// ghost used is the one whose node2 (sameOrient true) or node3 (sameOrient false) is
		// edgeNode1; if neither side holds such a ghost, the call fails.
		TEdge edgeIn = edgeNode1.GetEdgeToOtherNode(edgeNode2);
		if (sameOrient && (edgeIn.triLeft.node1 == null) && (edgeIn.triLeft.node2 == edgeNode1)) {
			newTri = edgeIn.triLeft;
			otherGhost = edgeIn.triRight;
		}
		else if (sameOrient && (edgeIn.triRight.node1 == null) && (edgeIn.triRight.node2 == edgeNode1)) {
			newTri = edgeIn.triRight;
			otherGhost = edgeIn.triLeft;
		}
		else if (!sameOrient && (edgeIn.triLeft.node1 == null) && (edgeIn.triLeft.node3 == edgeNode1)) {
			newTri = edgeIn.triLeft;
			otherGhost = edgeIn.triRight;
		}
		else if (!sameOrient && (edgeIn.triRight.node1 == null) && (edgeIn.triRight.node3 == edgeNode1)) {
			newTri = edgeIn.triRight;
			otherGhost = edgeIn.triLeft;
		}
		else {
			System.out.println("failed to validate triangle");
			throw new TriangulationException("failed to validate triangle");
		}
		try {
			newTri.FreezeGhostTriangle(this, nodeIn);
			// Both slots are emptied so LinkToTriangle can place the frozen triangle; the other
			// ghost, if any, is then put back into the slot left over.
			edgeIn.triLeft = null;
			edgeIn.triRight = null;
			edgeIn.LinkToTriangle(newTri);
		}
		catch (TriangulationException te) {throw te;
		}

		if (otherGhost != null) {
			if (edgeIn.triLeft == newTri) edgeIn.triRight = otherGhost;
			else edgeIn.triLeft = otherGhost;
		}

		// Refreshes the adjacency between the two triangles that now share edgeIn.
		edgeIn.UpdateDualRefTriangle();
		return(newTri);
	}

	private boolean CheckRightSide2(TNode n1, TNode n2, TNode otherNode) {
		double alpha, beta;
		// Odd depth uses GetAngle2 values: true when alpha, the angle for n1–n2, is within π/2 of
		// zero and smaller than beta, the angle for otherNode–n2. PerformSawing only advances side
		// 2 when this is false.
		if (depth % 2 == 1) {
			alpha = Angle.GetAngle2(n1.xy.x, n1.xy.y, n2.xy.x, n2.xy.y);
			beta = Angle.GetAngle2(otherNode.xy.x, otherNode.xy.y, n2.xy.x, n2.xy.y);
			if ((Math.abs(alpha) < Math.PI/2) && (alpha < beta)) return(true);
			else return(false);
		}
		else { //depth is even, split line is vertical
			// Even depth uses GetAngle values: true when alpha is below π and exceeds beta.
			alpha = Angle.GetAngle(n1.xy.x, n1.xy.y, n2.xy.x, n2.xy.y);
			beta = Angle.GetAngle(otherNode.xy.x, otherNode.xy.y, n2.xy.x, n2.xy.y);
			if ((alpha < Math.PI) && (alpha > beta)) return(true);
			else return(false);
		}
	}

	private boolean CheckRightSide1(TNode n1, TNode n2, TNode otherNode) {
		double alpha, beta;
		alpha = Angle.GetAngle(n1.xy.x, n1.xy.y, n2.xy.x, n2.xy.y);
		beta = Angle.GetAngle(otherNode.xy.x, otherNode.xy.y, n2.xy.x, n2.xy.y);
		// Even depth: true when alpha exceeds π and beta exceeds alpha. PerformSawing only
		// advances side 1 when this is false.
		if (depth % 2 == 0) { //depth is even, split line is vertical
			if ((alpha > Math.PI) && (beta > alpha)) return(true);
			else return(false);
		}
		else { // depth is odd, split line is horizontal
			// Odd depth: true when alpha lies strictly between π/2 and 3π/2 and exceeds beta.
			if ((alpha > Math.PI/2) && (alpha < 3*Math.PI/2) && (alpha > beta)) return(true);
			else return(false);
		}
	}

	/**Update the dual refs between consecutive ghost triangles, starting from any ghost triangle*/
	private void UpdatedGhostAdjRefs() throws TriangulationException {
		TTriangle firstGhost = null, currentGhost = null, prevGhost = null;
		TEdge currentEdge = null, prevEdge = null;
		TNode sharedNode = null;

		// Any ghost serves as a starting point; without one the method fails immediately.
		firstGhost = GetAGhostTriangle();
		if (firstGhost == null) throw new TriangulationException("Failed to insert a node outside the extent of the triangulation. The triangulation must have ghost triangles");

		//Get the next hull edge to start
		prevEdge = firstGhost.edge1;
		// The walk moves from edge to edge round the hull through shared nodes, linking each ghost
		// to the previous one at their shared node, until the ghost of the starting edge comes
		// round again.
		sharedNode = prevEdge.node1;
		currentEdge = sharedNode.GetNextHullEdge(prevEdge);
		prevGhost = firstGhost;
		currentGhost = currentEdge.GetGhostTriangle();
		while (currentGhost != firstGhost) {
			sharedNode.UpdateDualRefsBetweenGhosts(currentGhost, prevGhost);
			prevGhost = currentGhost;
			prevEdge = currentEdge;
			sharedNode = currentEdge.GetNextNode(sharedNode);
			currentEdge = sharedNode.GetNextHullEdge(currentEdge);
			currentGhost = currentEdge.GetGhostTriangle();
		}
		// Links firstGhost to the last ghost visited, closing the ring.
		sharedNode.UpdateDualRefsBetweenGhosts(currentGhost, prevGhost);
	}


	boolean PerformSawing() throws TriangulationException
	{
		TNode tmpNode1 = null, tmpNode2 = null;
		TNode prevNode1 = null, prevNode2 = null;
		TEdge newEdge = null, tmpEdge1 = null, tmpEdge2 = null;
		TNode nextNode1 = null, nextNode2 = null;
		TTriangle ghost1 = null, ghost2 = null;
		boolean colinear112 = false, colinear221 = false;

		try {
			if (debug) {
				System.out.println("Sawing Nodes 1");
				subTri1.PrintNodeListCoords(subTri1.sawingNodes);
				System.out.println("Sawing Nodes 2");
				subTri2.PrintNodeListCoords(subTri2.sawingNodes);
			}

			//Test colinearity along split multiple sawing nodes lists
			if (subTri1.sawingNodes.size() > 1 && subTri2.sawingNodes.size() > 1) {
				// If the first two nodes of both lists lie on one line through both heads, each
				// list is cut back to its head so that the seam becomes a single edge between the
				// junction nodes.
				if (TTriangle.TestColinear((TNode)subTri1.sawingNodes.get(0), (TNode)subTri2.sawingNodes.get(0), (TNode)subTri2.sawingNodes.get(1))
				 && TTriangle.TestColinear((TNode)subTri1.sawingNodes.get(0), (TNode)subTri2.sawingNodes.get(0), (TNode)subTri1.sawingNodes.get(1))) {
					 TNode tmpNode = (TNode)subTri1.sawingNodes.get(0);
					 subTri1.sawingNodes.clear();
					 subTri1.sawingNodes.add(tmpNode);
					 tmpNode = (TNode)subTri2.sawingNodes.get(0);
					 subTri2.sawingNodes.clear();
					 subTri2.sawingNodes.add(tmpNode);
				 }
			}

			// With one seam node per side, the two halves are joined by a bare edge with a ghost
			// on each side; addGhostToJunction is called once per side.
			if (subTri1.sawingNodes.size() == 1 && subTri2.sawingNodes.size() == 1) { //only 1 sawing node on each side
				//create edge between 2 triangulations
				newEdge = BuildEdge(juncNode1, juncNode2);
				newEdge.addGhostToJunction(this);
				newEdge.addGhostToJunction(this);
				triangleList.add(newEdge.triLeft);
				triangleList.add(newEdge.triRight);

			}
			else {
				// tmpNode1 and tmpNode2 are the ends of the current cross edge. Each step freezes
				// a ghost on one side into a triangle whose apex is the opposite end, then moves
				// that side's end forward.
				tmpNode1 = (TNode)subTri1.sawingNodes.get(0); // first sawing node in triangulation 1
				tmpNode2 = (TNode)subTri2.sawingNodes.get(0); // first sawing node in triangulation 2

				int i1 = 1, i2 = 1, nb1 = subTri1.sawingNodes.size(), nb2 = subTri2.sawingNodes.size();

				// Every branch either advances i1 or i2 by one, returns or throws, so the loop
				// runs at most nb1 + nb2 - 2 times.
				while (i1 < nb1 || i2 < nb2) { // at least one list of sawingNodes isn't over

					nextNode1 = null;
					nextNode2 = null;

					//get nodes at i1 and i2
					if (i1 < nb1) nextNode1 = (TNode)subTri1.sawingNodes.get(i1); //from left triangulation
					if (i2 < nb2) nextNode2 = (TNode)subTri2.sawingNodes.get(i2); //and right triangulation

					// colinear221 means the cross edge and nextNode2 lie on one line, so advancing
					// side 2 would give a flat triangle; colinear112 means the same for side 1.
					if (nextNode2 != null) colinear221 = TTriangle.TestColinear(tmpNode1,  tmpNode2, nextNode2);
					if (nextNode1 != null) colinear112 = TTriangle.TestColinear(tmpNode1,  tmpNode2, nextNode1);

					//all nodes exist
					if (i1 < nb1 && i2 < nb2 && nextNode1.TestNodeOnCircumCircle(tmpNode1, tmpNode2, nextNode2) && nextNode2.TestNodeOnCircumCircle(tmpNode1, tmpNode2, nextNode1)) {
						// Case 1, all four nodes on one circle: side 2 is advanced if its triangle
						// does not exist yet and CheckRightSide2 is false, unless side 1 qualifies
						// as well, in which case the tie-breaks decide; if side 2 does not
						// qualify, side 1 moves.
						if (debug) System.out.println("Case 1 cocyclique");
						if (!TTriangle.TestTriangleExists(tmpNode2, nextNode2, tmpNode1) && !CheckRightSide2(tmpNode2, nextNode2, tmpNode1)) {
							// Tie-breaks: side 2 moves if tmpNode2, nextNode1 and nextNode2 are
							// colinear and TEdge.TestNodeOnEdge accepts nextNode2 with the other
							// two. It also moves, when neither next node is colinear with the
							// other pair, if nextNode1 lies farther from circle (tmpNode1,
							// tmpNode2, nextNode2) than nextNode2 from circle (tmpNode1, tmpNode2,
							// nextNode1). Otherwise side 1 moves.
							if (!TTriangle.TestTriangleExists(tmpNode1, nextNode1, tmpNode2) && !CheckRightSide1(tmpNode1, nextNode1, tmpNode2)) {

								//if double colinearity then select the best to remove: test colinearity between tmpNodes and both nextNodes
								if (TTriangle.TestColinear(tmpNode2, nextNode1, nextNode2) && TEdge.TestNodeOnEdge(nextNode2, nextNode1, tmpNode2)) {
									//move tri 2
								    if (depth % 2 == 1) subTri2.ValidateTriangle(tmpNode2, nextNode2, tmpNode1, true);
									else subTri2.ValidateTriangle(tmpNode2, nextNode2, tmpNode1, false);
									tmpEdge2 = tmpNode2.GetEdgeToOtherNode(nextNode2);
									prevNode2 = tmpNode2;
									// The consumed next node becomes the new end of the cross edge
									// on that side.
									tmpNode2 = nextNode2;
									i2++;
								}
								else if (!TTriangle.TestColinear(tmpNode2, nextNode1, nextNode2) && !TTriangle.TestColinear(tmpNode1, nextNode1, nextNode2) &&
										 nextNode1.DistToCircle(tmpNode1, tmpNode2, nextNode2) > nextNode2.DistToCircle(tmpNode1, tmpNode2, nextNode1)) {
									//move tri 2
									if (depth % 2 == 1) subTri2.ValidateTriangle(tmpNode2, nextNode2, tmpNode1, true);
									else subTri2.ValidateTriangle(tmpNode2, nextNode2, tmpNode1, false);
									tmpEdge2 = tmpNode2.GetEdgeToOtherNode(nextNode2);
									prevNode2 = tmpNode2;
									tmpNode2 = nextNode2;
									i2++;
								}
								else {
									if (depth % 2 == 1) subTri1.ValidateTriangle(tmpNode1, nextNode1, tmpNode2, false);
									else subTri1.ValidateTriangle(tmpNode1, nextNode1, tmpNode2, true);
									tmpEdge1 = tmpNode1.GetEdgeToOtherNode(nextNode1);
									prevNode1 = tmpNode1;
									tmpNode1 = nextNode1;
									i1++;
								}
							}
							else { //move tri 2
								// Throughout, side 2 passes true to ValidateTriangle at odd depth
								// and false at even depth, while side 1 does the opposite.
								if (depth % 2 == 1) subTri2.ValidateTriangle(tmpNode2, nextNode2, tmpNode1, true);
								else subTri2.ValidateTriangle(tmpNode2, nextNode2, tmpNode1, false);
								tmpEdge2 = tmpNode2.GetEdgeToOtherNode(nextNode2);
								prevNode2 = tmpNode2;
								tmpNode2 = nextNode2;
								i2++;
							}
						}
						else { //move tri 1
							if (depth % 2 == 1) subTri1.ValidateTriangle( tmpNode1, nextNode1, tmpNode2, false);
							else subTri1.ValidateTriangle(tmpNode1, nextNode1, tmpNode2, true);
							tmpEdge1 = tmpNode1.GetEdgeToOtherNode(nextNode1);
							prevNode1 = tmpNode1;
							tmpNode1 = nextNode1;
							i1++;
						}
					}
					else if (i1 < nb1 && i2 < nb2 && colinear112 && colinear221) { //all three nodes are colinear
						// Both next nodes are colinear with the cross edge, so no triangle can be
						// formed; the exception is caught below and turns into false.
						if (debug) System.out.println("Sawing failed, double colineaire");
						throw new TriangulationException("Sawing failed, double colineaire");
					}
					else if (i1 < nb1 && i2 < nb2 && colinear221) { //N2, tmpNode2, tmpNode1 are colinear
						// Case 2: side 2 would give a flat triangle, so only side 1 can move, and
						// that is refused with false when nextNode2 lies on or inside the
						// circumcircle of the side 1 triangle.
						if (debug) System.out.println("Case 2: t1, t2, n2 colineaires");
						if (nextNode2.TestNodeOnOrInsideCircumCircle(tmpNode1, tmpNode2, nextNode1)) {
							if (debug) System.out.println("Sawing in case2 failed");
							return(false);
						}
						else {
							tmpEdge1 = tmpNode1.GetEdgeToOtherNode(nextNode1);
							if (depth % 2 == 1) subTri1.ValidateTriangle(tmpNode1, nextNode1, tmpNode2, false);
							else  subTri1.ValidateTriangle(tmpNode1, nextNode1, tmpNode2, true);
							prevNode1 = tmpNode1;
							tmpNode1 = nextNode1;
							i1++;
						}
					}
					else if (i1 < nb1 && i2 < nb2 && colinear112) { //N1, tmpNode1, tmpNode2 are colinear
						// Case 3, the mirror of case 2: side 2 must move, unless nextNode1 lies on
						// or inside the circumcircle of the side 2 triangle.
						if (debug) System.out.println("Case 3: t1, t2, n1 colineaires");
						if (nextNode1.TestNodeOnOrInsideCircumCircle(tmpNode1, tmpNode2, nextNode2)) {
							if (debug) System.out.println("Sawing in case3 failed");
							return(false);
						}
						else {
							tmpEdge2 = tmpNode2.GetEdgeToOtherNode(nextNode2);
							if (depth % 2 == 1) subTri2.ValidateTriangle(tmpNode2, nextNode2, tmpNode1, true);
							else subTri2.ValidateTriangle(tmpNode2, nextNode2, tmpNode1, false);
							prevNode2 = tmpNode2;
							tmpNode2 = nextNode2;
							i2++;
						}
					}

					else if ((i2 < nb2) && (!colinear221) && ((nextNode1 == null) || !nextNode1.TestNodeOnOrInsideCircumCircle(tmpNode1, tmpNode2, nextNode2))
												&& ((prevNode2 == null) || (!TTriangle.TestTriangleExists(tmpNode2, nextNode2, tmpNode1) && !CheckRightSide2(tmpNode2, nextNode2, tmpNode1)))) {
						// Case 4: side 2 moves when its triangle is not flat and nextNode1, if
						// any, is neither on nor inside its circumcircle. After the first side 2
						// step (prevNode2 set), the triangle must also not exist already and
						// CheckRightSide2 must be false.
						if (debug) System.out.println("Case 4: node1 edge2");
						tmpEdge2 = tmpNode2.GetEdgeToOtherNode(nextNode2);
						if ((depth % 2) == 1) subTri2.ValidateTriangle(tmpNode2, nextNode2, tmpNode1, true);
						else subTri2.ValidateTriangle(tmpNode2, nextNode2, tmpNode1, false);
						prevNode2 = tmpNode2;
						tmpNode2 = nextNode2;
						i2++;
					}
					else if ((i1 < nb1) && (!colinear112) && ((nextNode2 == null) || !nextNode2.TestNodeOnOrInsideCircumCircle(tmpNode2, tmpNode1, nextNode1))
												&& ((prevNode1 == null) || (!TTriangle.TestTriangleExists(tmpNode1, nextNode1, tmpNode2) && !CheckRightSide1(tmpNode1, nextNode1, tmpNode2)))) {
						// Case 5: the same test for side 1, checking nextNode2 against the
						// circumcircle of tmpNode2, tmpNode1, nextNode1.
						if (debug) System.out.println("Case 5: node2 edge1");
						tmpEdge1 = tmpNode1.GetEdgeToOtherNode(nextNode1);
						if (depth % 2 == 1) subTri1.ValidateTriangle(tmpNode1, nextNode1, tmpNode2, false);
						else subTri1.ValidateTriangle(tmpNode1, nextNode1, tmpNode2, true);
						prevNode1 = tmpNode1;
						tmpNode1 = nextNode1;
						i1++;
					}
					else if ((i2 < nb2) && (!colinear221) && ((nextNode1 == null) || !nextNode1.TestNodeInsideCircumCircle(tmpNode1, tmpNode2, nextNode2))
												&& ((prevNode2 == null) || (!TTriangle.TestTriangleExists(tmpNode2, nextNode2, tmpNode1) && !CheckRightSide2(tmpNode2, nextNode2, tmpNode1)))) {
						// Case 6: as case 4, but only a node strictly inside the circumcircle
						// blocks, so cocircular configurations rejected by cases 4 and 5 can still
						// advance side 2.
						if (debug) System.out.println("Case 6:node1 edge2 - n1 on (t1, t2, n2)");
						tmpEdge2 = tmpNode2.GetEdgeToOtherNode(nextNode2);
						if ((depth % 2) == 1) subTri2.ValidateTriangle(tmpNode2, nextNode2, tmpNode1, true);
						else subTri2.ValidateTriangle(tmpNode2, nextNode2, tmpNode1, false);
						prevNode2 = tmpNode2;
						tmpNode2 = nextNode2;
						i2++;
					}
					else if (i1 < nb1 && !colinear112 && ((nextNode2 == null) || !nextNode2.TestNodeInsideCircumCircle(tmpNode2, tmpNode1, nextNode1))
												&& ((prevNode1 == null) || (!TTriangle.TestTriangleExists(tmpNode1, nextNode1, tmpNode2) && !CheckRightSide1(tmpNode1, nextNode1, tmpNode2)))) {
						// Case 7: the relaxed counterpart of case 5, for side 1.
						if (debug) System.out.println("Case 7: node2 edge1, n2 on (t1, t2, n1)");
						tmpEdge1 = tmpNode1.GetEdgeToOtherNode(nextNode1);
						if (depth % 2 == 1) subTri1.ValidateTriangle(tmpNode1, nextNode1, tmpNode2, false);
						else subTri1.ValidateTriangle(tmpNode1, nextNode1, tmpNode2, true);
						prevNode1 = tmpNode1;
						tmpNode1 = nextNode1;
						i1++;
					}
					else { //none of the cases applies
						// No case applies, so the seam cannot be closed and sawing reports false.
						if (debug) System.out.println("Sawing failed");
						throw new TriangulationException("Sawing failed");
					}
				}
				// With the seam filled, ghosts are added on the junction edge and on the stop
				// edge, and then every triangle's dual references are checked.
				ghost1 = juncNode1.GetEdgeToOtherNode(juncNode2).addGhostToJunction(this);
				triangleList.add(ghost1);
				ghost2 = stopNode1.GetEdgeToOtherNode(stopNode2).addGhostToJunction(this);
				triangleList.add(ghost2);
				if (!TestTrianglesDualRefs()) throw new TriangulationException("Sawing bad dual refs");
			}
		}catch (TriangulationException te) {
			// Any TriangulationException, including the deliberate ones above, and any
			// NullPointerException result in false; triangles already frozen stay as they are.
			return(false);
		}
		catch (NullPointerException ne) {
			return(false);
		}
		return(true);
	}

	void AddNodes1ToTri2(Triangulation tri1, Triangulation tri2) throws TriangulationException {

		//put the main lists in right side
		triangleList = tri2.triangleList;
		edgeList = tri2.edgeList;
		nodeList = tri2.nodeList;

		//sort tri1nodes properly and insert nodes one by one in right side
		boolean reverse = false;
		// Odd depth sorts tri1 by x, even depth by y. When tri1 is subTri1, the sorted list is
		// inserted from its last node back to its first.
		if (depth % 2 == 1 ) {
			tri1.HeapSortNodesX();
			if (tri1 == subTri1) reverse = true; //perform heap sort and reverse
		}
		else {
			tri1.HeapSortNodesY();
			if (tri1 == subTri1) reverse = true;
		}
		ArrayList edgesOut = new ArrayList();
		ArrayList edgesIn = new ArrayList();

		//insert nodes in arrays
		if (reverse) {
			TNode currentNode = null;
			for (int i = tri1.nodeList.size()-1; i >= 0; i--) {
				currentNode = (TNode)tri1.nodeList.get(i);
				// The node's old edges belong to tri1's discarded structure and are dropped before
				// the node is reinserted here.
				currentNode.edgesList.clear();
				InsertNode(currentNode, edgesOut, edgesIn);
				// The returned edge lists are not needed here and are cleared after each
				// insertion.
				edgesOut.clear();
				edgesIn.clear();
			}
		}
		else {
			TNode currentNode = null;
			for (int i = 0; i < tri1.nodeList.size(); i++) {
				currentNode = (TNode)tri1.nodeList.get(i);
				currentNode.edgesList.clear();
				InsertNode(currentNode, edgesOut, edgesIn);
				edgesOut.clear();
				edgesIn.clear();
			}
		}
		//clear tri1 struct
		tri1.edgeList.clear();
		tri1.triangleList.clear();
		tri1.nodeList.clear();

		// tri2 gets fresh lists, so its fields no longer refer to the lists this triangulation now
		// owns.
		tri2.edgeList = new ArrayList();
		tri2.nodeList =  new ArrayList();
		tri2.triangleList = new ArrayList();
	}

	/**Test if a node of the other sub triangulation lies on an edge of triIn that has ghost triangles on both sides*/
	boolean TestSubTriRequiresIterativeNodeInsertion(Triangulation triIn) {
		boolean found = false;
		Triangulation otherTri = null;
		// otherTri is whichever child triIn is not.
		if (triIn == subTri1) otherTri = subTri2;
		else otherTri = subTri1;
		for (int i = 0; !found && (i < triIn.edgeList.size()); i++) {
			TEdge currentEdge = (TEdge)triIn.edgeList.get(i);
			// Only edges with ghosts on both sides, that is bare edges, are examined, and every
			// edge is expected to have both triangle slots filled. The search stops at the first
			// node of otherTri that lies on such an edge.
			if (currentEdge.triLeft.node1 == null && currentEdge.triRight.node1 == null) {
				for (int j = 0; !found && (j < otherTri.nodeList.size()); j++) {
					TNode currentNode = (TNode)otherTri.nodeList.get(j);
					if (currentEdge.TestNodeOnEdge(currentNode)) found = true;
				}
			}
		}
		return(found);
	}

	void RemoveOverlapInSawingNodes(TNode dupNode1, TNode dupNode2) throws TriangulationException {
		boolean found = false;
		int i = 0;
		TNode currentNode = null;
		// When both arguments are the same node, only that single entry is removed.
		if (dupNode1 == dupNode2) {
			i = sawingNodes.indexOf(dupNode1);
			sawingNodes.remove(i);
		}
		else {

			// Otherwise dupNode1 is located, and entries are removed from there up to and
			// including dupNode2. Example: [A, B, C, D] with dupNode1 B and dupNode2 D leaves [A].
			while (!found && i < sawingNodes.size()) {
			   currentNode = (TNode)sawingNodes.get(i);
			   if (currentNode == dupNode1) found = true;
			   else i++;
		   }

			if (!found) {
			   throw new TriangulationException("No duplicate in sawingNodes");
		   }
			else {
			   found = false;
			   //remove nodes from dupNode1 up to dupNode2
			   while (!found && i < sawingNodes.size()) {
				   currentNode = (TNode)sawingNodes.get(i);
				   if (currentNode == dupNode2) found = true;
				   // Index i stays put because each removal shifts the next entry into it. If
				   // dupNode2 never appears, the tail is emptied and an exception follows.
				   sawingNodes.remove(i);
			   }
			   if (!found) throw new TriangulationException("No duplicate in sawingNodes");
		   }
		}
	}

	abstract void SawSubTriangulations() throws TriangulationException;

	/**Return a list of all ghost triangles in triangulation*/
	public ArrayList GetAllGhostTriangles() {
		ArrayList ghostTriangles = new ArrayList();
		// Relies on the ghosts forming a closed ring through adjTri2; with no ghost triangle,
		// firstTri is null and the first step throws.
		TTriangle firstTri = GetAGhostTriangle();
		TTriangle currentTri = firstTri;
		ghostTriangles.add(firstTri);
		currentTri = currentTri.adjTri2;
		while (currentTri != firstTri) {
			ghostTriangles.add(currentTri);
			currentTri = currentTri.adjTri2;
		}
		return(ghostTriangles);
	}

	/**Return a list of all triangles that are not ghost triangles*/
	public ArrayList GetNonGhostTriangles() {
		ArrayList nonGostTris = new ArrayList();
		TTriangle currentTri = null;
		for (int i = 0; i < triangleList.size(); i++) {
			currentTri = (TTriangle)triangleList.get(i);
			// node1 == null marks a ghost.
			if (currentTri.node1 != null)
				nonGostTris.add(currentTri);
		}
		return(nonGostTris);
	}

	/**Remove all ghost triangles from triangulation*/
	public void RemoveGhostTriangles() {
		TTriangle currentTri = null;
		int i;
		i = 0;
		// i only advances when the triangle is kept, because remove(i) shifts the next triangle
		// into place.
		while (i < triangleList.size()) {
			currentTri = (TTriangle)triangleList.get(i);
			if (currentTri.node1 == null) {
				triangleList.remove(i);
				// The ghost is detached from its neighbours and from edge1, the edge it hangs on,
				// which leaves that hull edge with one empty side.
				currentTri.RemoveAdjRefToThisTri();
				if (currentTri.edge1.triLeft == currentTri) currentTri.edge1.triLeft = null;
				if (currentTri.edge1.triRight == currentTri) currentTri.edge1.triRight = null;
			}
			else i++;
		}
	}

	/**Add a ghost triangle to all edges in triangulation with only 1 adjacent triangle*/
	void AddMissingGhostTriangles(ArrayList newEdges) throws TriangulationException {
		TEdge edge = null;
		TTriangle tri1;
		// A null argument means every edge of the triangulation is checked.
		if (newEdges == null) newEdges = edgeList;
		for (int i = 0; i < newEdges.size(); i++) {
			edge = (TEdge)newEdges.get(i);
			// Only one ghost is added per edge in this call, even when both sides are empty.
			if (edge.triLeft == null || edge.triRight == null) {
				tri1 = edge.addGhostToJunction(this);
				triangleList.add(tri1);
			}
		}
	}

	/**Identify triangles crossing inEdge in this triangulation*/
	public ArrayList GetCrossingTriangles(TEdge inEdge) throws TriangulationException {
		ArrayList crossTriangles = new ArrayList();

		TTriangle triInter = null, tmpTri = null;
		TEdge edgeInter = null;

		// Starts from the triangles around inEdge.node1 and looks for a real one with an edge that
		// TestEdgesIntersect reports as crossed (result 1).
		ArrayList tmpTriangles = inEdge.node1.GetTriangles();

		boolean found = false;

		for (int i = 0; !found && i < tmpTriangles.size(); i++) {
			tmpTri = (TTriangle)tmpTriangles.get(i);
			if (tmpTri.node1 != null) {
				if (tmpTri.edge1.TestEdgesIntersect(inEdge) == 1) {
					found = true;
					edgeInter = tmpTri.edge1;
					triInter = tmpTri;
				}
				else if (tmpTri.edge2.TestEdgesIntersect(inEdge) == 1) {
					found = true;
					edgeInter = tmpTri.edge2;
					triInter = tmpTri;
				}
				else if (tmpTri.edge3.TestEdgesIntersect(inEdge) == 1) {
					found = true;
					edgeInter = tmpTri.edge3;
					triInter = tmpTri;
				}
			}
		}
		// If no triangle is crossed, the result is empty. Otherwise the walk steps through
		// edgeInter into the neighbouring triangle, records it, and picks its next crossed edge
		// other than the one just entered, until a triangle contains inEdge.node2; the list is
		// ordered from node1 to node2.
		if (found) {
			crossTriangles.add(triInter);
			if (debug) {
				System.out.println("Crossing found:");
				triInter.PrintTriangle();
				edgeInter.PrintEdge();
			}
			while (triInter.node1 != inEdge.node2 && triInter.node2 != inEdge.node2 && triInter.node3 != inEdge.node2) {
				triInter = edgeInter.GetOtherTriangle(triInter);
				if (debug) {
					System.out.println("next crossing triangle:");
					triInter.PrintTriangle();
				}
				crossTriangles.add(triInter);
				if (triInter.edge1 != edgeInter && triInter.edge1.TestEdgesIntersect(inEdge) == 1) {
					if (debug) System.out.println("edge1");
					edgeInter = triInter.edge1;
				}
				else if (triInter.edge2 != edgeInter && triInter.edge2.TestEdgesIntersect(inEdge) == 1) {
					if (debug) System.out.println("edge2");
					edgeInter = triInter.edge2;
				}
				else if (triInter.edge3 != edgeInter && triInter.edge3.TestEdgesIntersect(inEdge) == 1) {
					if (debug) System.out.println("edge3");
					edgeInter = triInter.edge3;
				} // not sure if the fourth case is possible
				else if (triInter.node1 == inEdge.node2 || triInter.node2 == inEdge.node2 || triInter.node3 == inEdge.node2) {
				}
				else throw new TriangulationException("GetCrossingTriangle failed");
				if (debug) {
					System.out.println("move edgeInter: ");
					edgeInter.PrintEdge();
				}
			}
		}
		return(crossTriangles);
	}

	/**Insert an edge between TNodes node1 and node2 in a triangulation.*/
	public abstract void ForceEdge(TEdge edge, ArrayList edgesOut, ArrayList edgesIn) throws TriangulationException;

	public abstract void ForceFeature(String feature, ArrayList edgesOut, ArrayList edgesIn) throws TriangulationException;

	/**Return a list of all nodes that are the second node of a ghost triangle, i.e. the nodes on the convex hull*/
	public ArrayList GetAllEnvelopNodes() {
		ArrayList resNodes = new ArrayList();
		// Collects node2 of each ghost while walking the adjTri2 ring once, skipping repeats; at
		// least one ghost is needed.
		TTriangle firstTri = GetAGhostTriangle();
		TTriangle currentTri = null;
		resNodes.add(firstTri.node2);
		currentTri = firstTri.adjTri2;
		while (currentTri != firstTri) {
			if (!resNodes.contains(currentTri.node2)) resNodes.add(currentTri.node2);
			currentTri = currentTri.adjTri2;
		}
		if (!resNodes.contains(currentTri.node2)) resNodes.add(currentTri.node2);
		return(resNodes);
	}

	static ArrayList GetAllNodes(ArrayList inTriangles) {
		// Nodes come out in order of first appearance, without duplicates; a ghost in the input
		// would add null for its node1. The contains checks make the cost grow with the square of
		// the output size.
		ArrayList outNodes = new ArrayList();
		TTriangle tri = null;
		for (int i = 0; i < inTriangles.size(); i++) {
			tri = (TTriangle)inTriangles.get(i);
			if (!outNodes.contains(tri.node1)) outNodes.add(tri.node1);
			if (!outNodes.contains(tri.node2)) outNodes.add(tri.node2);
			if (!outNodes.contains(tri.node3)) outNodes.add(tri.node3);
		}
		return(outNodes);
	}

	static ArrayList GetAllEdges(ArrayList inTriangles) {
		// Same collection for edges, deduplicated with contains.
		ArrayList outEdges = new ArrayList();
		TTriangle tri = null;
		for (int i = 0; i < inTriangles.size(); i++) {
			tri = (TTriangle)inTriangles.get(i);
			if (!outEdges.contains(tri.edge1)) outEdges.add(tri.edge1);
			if (!outEdges.contains(tri.edge2)) outEdges.add(tri.edge2);
			if (!outEdges.contains(tri.edge3)) outEdges.add(tri.edge3);
		}
		return(outEdges);
	}

	/**Find an existing edge between two nodes related to inEdge.node1 and inEdge.node2 respectively*/
	public TEdge GetMatchingEdge(TEdge inEdge, HashMap inMap) {
		TEdge resEdge = null;
		// inMap translates a node of another triangulation to the node standing for it here. The
		// result is null when the translated nodes are not joined, and a node missing from inMap
		// makes the call throw.
		resEdge = ((TNode)inMap.get(inEdge.node1)).GetEdgeToOtherNode((TNode)inMap.get(inEdge.node2));
		return(resEdge);
	}

	/**return any ghost triangle of this triangulation*/
	TTriangle GetAGhostTriangle() {
		TTriangle resTri = null, currentTri = null;
		// Returns the first ghost in triangleList order, or null when there is none.
		for (int i = 0; resTri == null && (i < triangleList.size()); i++) {
			currentTri = (TTriangle)triangleList.get(i);
			if (currentTri.node1 == null) resTri = currentTri;
		}
		return(resTri);
	}


	/**Merge tr with this triangulation
	 * @param tr triangulation to add to "this"triangulation
	 * @param inMap mapping between nodes references in tr and nodes in this triangulation
	 * @param crossEdges arrayList of edges crossing this triangulation
	 * Add the non-ghost triangles of tr crossing or containing crossEdges to this triangulation
	 * @return the new edges added to this triangulation*/
	public ArrayList Merge(Triangulation tr, HashMap inMap, ArrayList crossEdges) throws TriangulationException, NullPointerException {

		ArrayList inEdges = new ArrayList();

		// Only real triangles of tr that cross an edge of crossEdges or contain one are copied,
		// with their nodes translated through inMap.
		for (int i = 0; i < tr.triangleList.size(); i++) {
			TTriangle triangle = (TTriangle)tr.triangleList.get(i);

			if (triangle.node1 != null) { // not a ghost triangle

				if (triangle.TestCrossEdge(crossEdges) || triangle.TestEdgesinside(crossEdges)) {
					// An edge already present here is reused; only edges created now are added to
					// edgeList and returned.
					TEdge newEdge1 = GetMatchingEdge(triangle.edge1, inMap);
					if (newEdge1 == null) {
						newEdge1 = new TEdge((TNode)inMap.get(triangle.edge1.node1), (TNode)inMap.get(triangle.edge1.node2));
						edgeList.add(newEdge1);
						inEdges.add(newEdge1);
					}
					TEdge newEdge2 = GetMatchingEdge(triangle.edge2, inMap);
					if (newEdge2 == null) {
						newEdge2 = new TEdge((TNode)inMap.get(triangle.edge2.node1), (TNode)inMap.get(triangle.edge2.node2));
						edgeList.add(newEdge2);
						inEdges.add(newEdge2);
					}
					TEdge newEdge3 = GetMatchingEdge(triangle.edge3, inMap);
					if (newEdge3 == null) {
						newEdge3 = new TEdge((TNode)inMap.get(triangle.edge3.node1), (TNode)inMap.get(triangle.edge3.node2));
						edgeList.add(newEdge3);
						inEdges.add(newEdge3);
					}
					// The copy keeps the node and edge order of the source triangle.
					TTriangle newTriangle = new TTriangle(this, (TNode)inMap.get(triangle.node1), (TNode)inMap.get(triangle.node2), (TNode)inMap.get(triangle.node3), newEdge1, newEdge2, newEdge3);
					triangleList.add(newTriangle);

					// Each triangle is linked to its edges, and dual references are updated only
					// where both sides are filled, so two copied neighbours become adjacent once
					// the second of them is linked.
					newEdge1.LinkToTriangle(newTriangle);
					newEdge2.LinkToTriangle(newTriangle);
					newEdge3.LinkToTriangle(newTriangle);

					try {
						if ((newEdge1.triLeft != null) && (newEdge1.triRight != null)) newEdge1.UpdateDualRefTriangle();
						if ((newEdge2.triLeft != null) && (newEdge2.triRight != null)) newEdge2.UpdateDualRefTriangle();
						if ((newEdge3.triLeft != null) && (newEdge3.triRight != null)) newEdge3.UpdateDualRefTriangle();
					}catch (TriangulationException te ) {throw new TriangulationException("Merging triangulations failed, " + te.getMessage());}

				}
			}
		}
		return(inEdges);
	}

	/**Merge tr with this triangulation
	 * @param tr triangulation to add to "this"triangulation
	 * @param inMap mapping between nodes references in tr and nodes in this triangulation
	 * @param crossEdges arrayList of edges crossing this triangulation
	 * @param nodeOut node to be removed from this triangulation
	 * Add the non-ghost triangles of tr crossing or containing crossEdges, or having nodeOut on their outline, to this triangulation
	 * @return the new edges added to this triangulation*/
	ArrayList Merge(Triangulation tr, HashMap inMap, ArrayList crossEdges, TNode nodeOut) throws TriangulationException, NullPointerException {

		ArrayList inEdges = new ArrayList();

		for (int i = 0; i < tr.triangleList.size(); i++) {
			TTriangle triangle = (TTriangle)tr.triangleList.get(i);

			if (triangle.node1 != null) { // not a ghost triangle

				// This overload also copies triangles that have nodeOut on their outline.
				if (triangle.TestCrossEdge(crossEdges) || triangle.TestEdgesinside(crossEdges) || triangle.TestNodeOnTriangleOutline(nodeOut)) {
					TEdge newEdge1 = GetMatchingEdge(triangle.edge1, inMap);
					if (newEdge1 == null) {
						newEdge1 = new TEdge((TNode)inMap.get(triangle.edge1.node1), (TNode)inMap.get(triangle.edge1.node2));
						edgeList.add(newEdge1);
						inEdges.add(newEdge1);
					}
					TEdge newEdge2 = GetMatchingEdge(triangle.edge2, inMap);
					if (newEdge2 == null) {
						newEdge2 = new TEdge((TNode)inMap.get(triangle.edge2.node1), (TNode)inMap.get(triangle.edge2.node2));
						edgeList.add(newEdge2);
						inEdges.add(newEdge2);
					}
					TEdge newEdge3 = GetMatchingEdge(triangle.edge3, inMap);
					if (newEdge3 == null) {
						newEdge3 = new TEdge((TNode)inMap.get(triangle.edge3.node1), (TNode)inMap.get(triangle.edge3.node2));
						edgeList.add(newEdge3);
						inEdges.add(newEdge3);
					}
					TTriangle newTriangle = new TTriangle(this, (TNode)inMap.get(triangle.node1), (TNode)inMap.get(triangle.node2), (TNode)inMap.get(triangle.node3), newEdge1, newEdge2, newEdge3);

					triangleList.add(newTriangle);

					newEdge1.LinkToTriangle(newTriangle);
					newEdge2.LinkToTriangle(newTriangle);
					newEdge3.LinkToTriangle(newTriangle);

					try {
						if ((newEdge1.triLeft != null) && (newEdge1.triRight != null)) newEdge1.UpdateDualRefTriangle();
						if ((newEdge2.triLeft != null) && (newEdge2.triRight != null)) newEdge2.UpdateDualRefTriangle();
						if ((newEdge3.triLeft != null) && (newEdge3.triRight != null)) newEdge3.UpdateDualRefTriangle();
					}catch (TriangulationException te) {throw new TriangulationException("Merging triangulations failed, " + te.getMessage());}
				}
			}
		}
		return(inEdges);
	}

	public abstract void RemoveNode(TNode node, ArrayList edgesOut, ArrayList edgesIn) throws TriangulationException;
	public abstract void RemoveFeature(String feature, ArrayList edgesOut, ArrayList edgesIn) throws TriangulationException;

	void AddNodeToFeatureNodeRef(TNode nodeIn, ArrayList featureList) {
		ArrayList refList = null;
		for (int i = 0; i < featureList.size(); i++) {
			// Appends nodeIn to the feature's node list, starting a new list when the feature has
			// none; put is repeated either way.
			if (FeatureNodeRefs.containsKey(featureList.get(i))) {
					refList = (ArrayList)FeatureNodeRefs.get(featureList.get(i));
					refList.add(nodeIn);
			}
			else {
				refList = new ArrayList();
				refList.add(nodeIn);
			}
			FeatureNodeRefs.put(featureList.get(i), refList);
		}
	}

	/**Return the triangle surrounding the input node.
	This function returns "null" if there isn't a triangle surrounding the input node.*/
	public TTriangle GetSurroundingTriangle(TNode nodeIn) {
		TTriangle currentTri = null, resTri = null, resTri1 = null, resTri2 = null;
		int i;
		WelvatroCoordPair xy;
		double d1, d2;

		// First candidate: if nodeIn lies on the hull edge of some ghost, the real triangle behind
		// it, which is the ghost's adjTri1.
		for (i = 0; (resTri1 == null) && (i < triangleList.size()); i++) {
			currentTri = (TTriangle)triangleList.get(i);
			if (currentTri.node1 == null && currentTri.edge1.TestNodeOnEdge(nodeIn)) resTri1 = currentTri.adjTri1;
		}

		// Second candidate: the first triangle in list order whose TestNodeOutside reports that
		// the node is not outside.
		for (i = 0; (resTri2 == null) && (i < triangleList.size()); i++) {
			currentTri = (TTriangle)triangleList.get(i);
			if (!currentTri.TestNodeOutside(nodeIn)) resTri2 = currentTri;
		}

		// Equal candidates, including both null, are returned as they are.
		if (resTri1 == resTri2) resTri = resTri1;
		else if (resTri1 != null && resTri2 != null) {
			// Both found but different: the squared distance from nodeIn to resTri1.edge1, using
			// the projection clamped to the segment, is compared with each edge of resTri2 in
			// turn. resTri2 wins as soon as one of its edges is strictly closer; otherwise resTri1
			// is returned.
			xy = TTriangle.Getproj(nodeIn, resTri1.edge1);
			TTriangle.MoveProjToSegment(xy, resTri1.edge1);
			d1 = Distance.GetDistPow2(xy.x, xy.y, nodeIn.xy.x, nodeIn.xy.y);
			xy = TTriangle.Getproj(nodeIn, resTri2.edge1);
			TTriangle.MoveProjToSegment(xy, resTri2.edge1);
			d2 = Distance.GetDistPow2(xy.x, xy.y, nodeIn.xy.x, nodeIn.xy.y);
			if (d2 < d1) resTri = resTri2;
			else {
				xy = TTriangle.Getproj(nodeIn, resTri2.edge2);
				TTriangle.MoveProjToSegment(xy, resTri2.edge2);
				d2 = Distance.GetDistPow2(xy.x, xy.y, nodeIn.xy.x, nodeIn.xy.y);
				if (d2 < d1) resTri = resTri2;
				else {
					xy = TTriangle.Getproj(nodeIn, resTri2.edge3);
					TTriangle.MoveProjToSegment(xy, resTri2.edge3);
					d2 = Distance.GetDistPow2(xy.x, xy.y, nodeIn.xy.x, nodeIn.xy.y);
					if (d2 < d1) resTri = resTri2;
					else resTri = resTri1;
				}
			}
		}
		else if (resTri1 == null) resTri = resTri2;
		else resTri = resTri1;

		return(resTri);
	}

	public TEdge FlipEdge(TEdge inEdge) throws TriangulationException {
		TEdge newEdge = null;
		// Requires real triangles on both sides; the vertices opposite inEdge are taken from each
		// of them.
		TNode nodeLeft = inEdge.triLeft.GetOtherNode(inEdge);
		TNode nodeRight = inEdge.triRight.GetOtherNode(inEdge);
		TTriangle newTri1 = null, newTri2  = null;
		try {
			// The edge is flipped only if either opposite vertex lies strictly inside the other
			// triangle's circumcircle; otherwise nothing changes and null is returned.
			if (nodeLeft.TestNodeInsideCircumCircle(inEdge.triRight.node1, inEdge.triRight.node2, inEdge.triRight.node3) ||
				nodeRight.TestNodeInsideCircumCircle(inEdge.triLeft.node1, inEdge.triLeft.node2, inEdge.triLeft.node3)) {

				if (debug) {
					System.out.println("Flip edge, initial and new edges: ");
					inEdge.PrintEdge();
				}

				// Both old triangles leave the lists and lose their references from neighbours and
				// edges, and the old edge is removed from both of its end nodes.
				triangleList.remove(inEdge.triLeft);
				triangleList.remove(inEdge.triRight);
				inEdge.triLeft.RemoveAdjRefToThisTri();
				inEdge.triLeft.RemoveEdgeRefToThisTri();
				inEdge.triRight.RemoveAdjRefToThisTri();
				inEdge.triRight.RemoveEdgeRefToThisTri();
				inEdge.node1.edgesList.remove(inEdge);
				inEdge.node2.edgesList.remove(inEdge);

				edgeList.remove(inEdge);

				// The new diagonal joins the two opposite vertices. Each new triangle has the
				// diagonal as edge1, opposite its first node, which is an end of the old edge.
				newEdge = new TEdge(nodeLeft, nodeRight);

				newTri1 = new TTriangle(this, inEdge.node1, nodeLeft, nodeRight, newEdge, inEdge.node1.GetEdgeToOtherNode(nodeRight), inEdge.node1.GetEdgeToOtherNode(nodeLeft));
				newTri2 = new TTriangle(this, inEdge.node2, nodeLeft, nodeRight, newEdge, inEdge.node2.GetEdgeToOtherNode(nodeRight), inEdge.node2.GetEdgeToOtherNode(nodeLeft));

				// Dual references are refreshed on the diagonal and on the four outer edges, which
				// now border the new triangles.
				newEdge.UpdateDualRefTriangle();
				newTri1.edge2.UpdateDualRefTriangle();
				newTri1.edge3.UpdateDualRefTriangle();
				newTri2.edge2.UpdateDualRefTriangle();
				newTri2.edge3.UpdateDualRefTriangle();

				triangleList.add(newTri1);
				triangleList.add(newTri2);
				edgeList.add(newEdge);
				if (debug) newEdge.PrintEdge();
			}
		}catch (TriangulationException te) {throw new TriangulationException("Flip edge failed, " + te.GetMessage());}
		return(newEdge);
	}

	/**Add the input Node to this triangulation
	This function replaces the surrounding triangle by new triangles and updates all related
	references.*/
	void InsertNodeInsideExtent(TNode newNode, TTriangle containingTri, ArrayList returnEdgesOut, ArrayList returnEdgesIn) throws TriangulationException {

		TEdge newEdge1, newEdge2, newEdge3, newEdge4 = null, currentEdge = null;
		TEdge flippedEdge = null;
		TTriangle newTri1, newTri2, newTri3, newTri4 = null, otherContainingTri = null;
		TEdge existingEdge2, existingEdge3, existingEdge1, existingEdge4 = null;
		TNode thirdNode;
		ArrayList nonCheckedEdges = null;
		TEdge commonEdge = null, hullEdge = null;
		TTriangle newGhost1, newGhost2;
		TTriangle oldGhost = null;

		if (debug) {
			System.out.println("surrounding tri " + containingTri.hashCode() + " x1=" + containingTri.node1.xy.x + ", y1=" + containingTri.node1.xy.y + ", x2=" + containingTri.node2.xy.x + ", y2=" + containingTri.node2.xy.y + ", x3=" + containingTri.node3.xy.x + ", y=" + containingTri.node3.xy.y );
			if (containingTri.adjTri1 == null) System.out.println("surrounding tri adjtri1 null");
		}

		// Looks for a real neighbour that also contains newNode. This happens when newNode sits on
		// the shared edge, which then has to be replaced by four triangles.
		if (containingTri.adjTri1.node1 != null && !containingTri.adjTri1.TestNodeOutside(newNode)) {
			otherContainingTri = containingTri.adjTri1;
			commonEdge = containingTri.edge1;
		}
		else if (containingTri.adjTri2.node1 != null && !containingTri.adjTri2.TestNodeOutside(newNode)) {
			otherContainingTri = containingTri.adjTri2;
			commonEdge = containingTri.edge2;
		}
		else if (containingTri.adjTri3.node1 != null && !containingTri.adjTri3.TestNodeOutside(newNode)) {
			otherContainingTri = containingTri.adjTri3;
			commonEdge = containingTri.edge3;
		}

		if (otherContainingTri != null) {
			// newEdge4 joins newNode to the neighbour's vertex opposite the shared edge.
			newEdge4 = new TEdge(newNode, otherContainingTri.GetOtherNode(commonEdge));
		}
		else {
			// Without such a neighbour, a node lying on one of containingTri's edges is on the
			// hull, and the else branch below handles it.
			if (containingTri.edge1.TestNodeOnEdge(newNode)) hullEdge = containingTri.edge1;
			else if (containingTri.edge2.TestNodeOnEdge(newNode)) hullEdge = containingTri.edge2;
			else if (containingTri.edge3.TestNodeOnEdge(newNode)) hullEdge = containingTri.edge3;
		}

		if (hullEdge == null) {

			// Interior case: spokes are built from newNode to the three vertices of containingTri.
			newEdge1 = new TEdge(newNode, containingTri.node1);
			newEdge2 = new TEdge(newNode, containingTri.node2);
			newEdge3 = new TEdge(newNode, containingTri.node3);

			existingEdge1 = containingTri.node1.GetEdgeToOtherNode(containingTri.node2);
			// Normally the side node1–node2 gives a triangle with newNode. If that side is the
			// shared edge (newNode lies on it), two triangles are built instead against the
			// neighbour's opposite vertex, one for each end of the shared edge.
			if (existingEdge1 != commonEdge) newTri1 = new TTriangle(this, containingTri.node1, containingTri.node2, newNode, newEdge2, newEdge1, existingEdge1);
			else { //flat triangle specific case
				existingEdge1 = commonEdge.node1.GetEdgeToOtherNode(otherContainingTri.GetOtherNode(commonEdge));
				existingEdge4 = commonEdge.node2.GetEdgeToOtherNode(otherContainingTri.GetOtherNode(commonEdge));

				newTri1 = new TTriangle(this, commonEdge.node1, otherContainingTri.GetOtherNode(commonEdge), newNode, newEdge4, commonEdge.node1.GetEdgeToOtherNode(newNode), existingEdge1);
				newTri4 = new TTriangle(this, commonEdge.node2, otherContainingTri.GetOtherNode(commonEdge), newNode, newEdge4, commonEdge.node2.GetEdgeToOtherNode(newNode), existingEdge4);
			}

			existingEdge2 = containingTri.node1.GetEdgeToOtherNode(containingTri.node3);
			// Same handling for side node1–node3.
			if (existingEdge2 != commonEdge) newTri2 = new TTriangle(this, containingTri.node1, containingTri.node3, newNode, newEdge3, newEdge1, existingEdge2);
			else {
				existingEdge2 = commonEdge.node1.GetEdgeToOtherNode(otherContainingTri.GetOtherNode(commonEdge));
				existingEdge4 = commonEdge.node2.GetEdgeToOtherNode(otherContainingTri.GetOtherNode(commonEdge));
				newTri2 = new TTriangle(this, commonEdge.node1, otherContainingTri.GetOtherNode(commonEdge), newNode, newEdge4, commonEdge.node1.GetEdgeToOtherNode(newNode), existingEdge2);
				newTri4 = new TTriangle(this, commonEdge.node2, otherContainingTri.GetOtherNode(commonEdge), newNode, newEdge4, commonEdge.node2.GetEdgeToOtherNode(newNode), existingEdge4);
			}

			existingEdge3 = containingTri.node2.GetEdgeToOtherNode(containingTri.node3);
			// And the same for side node2–node3.
			if (existingEdge3 != commonEdge) newTri3 = new TTriangle(this, containingTri.node2, containingTri.node3, newNode, newEdge3, newEdge2, existingEdge3);
			else {
				existingEdge3 = commonEdge.node1.GetEdgeToOtherNode(otherContainingTri.GetOtherNode(commonEdge));
				existingEdge4 = commonEdge.node2.GetEdgeToOtherNode(otherContainingTri.GetOtherNode(commonEdge));
				newTri3 = new TTriangle(this, commonEdge.node1, otherContainingTri.GetOtherNode(commonEdge), newNode, newEdge4, commonEdge.node1.GetEdgeToOtherNode(newNode), existingEdge3);
				newTri4 = new TTriangle(this, commonEdge.node2, otherContainingTri.GetOtherNode(commonEdge), newNode, newEdge4, commonEdge.node2.GetEdgeToOtherNode(newNode), existingEdge4);
			}

			// The shared edge disappears and is reported as removed.
			if (commonEdge != null) {
				edgeList.remove(commonEdge);
				returnEdgesOut.add(commonEdge); // remove common edge from edgeList and return it as removed
			}
			triangleList.remove(containingTri);

			// Adjacency is refreshed on the outer and new edges before the new triangles enter
			// triangleList.
			existingEdge1.UpdateDualRefTriangle();
			existingEdge2.UpdateDualRefTriangle();
			existingEdge3.UpdateDualRefTriangle();
			newEdge1.UpdateDualRefTriangle();
			newEdge2.UpdateDualRefTriangle();
			newEdge3.UpdateDualRefTriangle();

			triangleList.add(newTri1);
			triangleList.add(newTri2);
			triangleList.add(newTri3);
			edgeList.add(newEdge1);
			edgeList.add(newEdge2);
			edgeList.add(newEdge3);

			// The three outer sides are queued for the circumcircle check.
			nonCheckedEdges = new ArrayList();
			nonCheckedEdges.add(existingEdge1);
			nonCheckedEdges.add(existingEdge2);
			nonCheckedEdges.add(existingEdge3);

			if (commonEdge != null) {
				existingEdge4.UpdateDualRefTriangle();
				newEdge4.UpdateDualRefTriangle();
				triangleList.add(newTri4);
				edgeList.add(newEdge4);
			}
		}
		else { //the new node is ON one of the ghost triangles edge

			if (debug) System.out.println("new Node ON convex hull");

			// Hull case: thirdNode is containingTri's vertex off the hull edge, and oldGhost is
			// the ghost on that edge.
			thirdNode = containingTri.GetOtherNode(hullEdge);
			if (hullEdge.triLeft.node1 == null) oldGhost = hullEdge.triLeft;
			else oldGhost = hullEdge.triRight;

			// The hull edge is split into newEdge1 and newEdge2 around newNode, with newEdge3
			// running to thirdNode; two triangles replace containingTri.
			newEdge1 = new TEdge(newNode, hullEdge.node1);
			newEdge2 = new TEdge(newNode, hullEdge.node2);
			newEdge3 = new TEdge(newNode, thirdNode);
			newTri1 = new TTriangle(this, hullEdge.node1, thirdNode, newNode, newEdge3, newEdge1, hullEdge.node1.GetEdgeToOtherNode(thirdNode));
			newTri2 = new TTriangle(this, hullEdge.node2, thirdNode, newNode, newEdge3, newEdge2, hullEdge.node2.GetEdgeToOtherNode(thirdNode));
			// The new ghosts follow oldGhost's orientation: the half whose node2 equals
			// oldGhost.node3 gets the flag true and the other gets false.
			if (newEdge1.node2 == oldGhost.node3) {
				newGhost1 = new TTriangle(this, newEdge1, true);
				newGhost2 = new TTriangle(this, newEdge2, false);
			}
			else {
				newGhost1 = new TTriangle(this, newEdge1, false);
				newGhost2 = new TTriangle(this, newEdge2, true);
			}

			newEdge3.UpdateDualRefTriangle();
			if (containingTri.edge1 != hullEdge) containingTri.edge1.UpdateDualRefTriangle();
			if (containingTri.edge2 != hullEdge) containingTri.edge2.UpdateDualRefTriangle();
			if (containingTri.edge3 != hullEdge) containingTri.edge3.UpdateDualRefTriangle();
			// newNode links the two new ghosts. Each end of the old hull edge relinks its outer
			// ghost neighbour (oldGhost.adjTri2 or adjTri3, depending on which end was
			// oldGhost.node2) to the new ghost on its side.
			newNode.UpdateDualRefsBetweenGhosts(newGhost1, newGhost2);
			if (oldGhost.node2 == hullEdge.node1) {
				hullEdge.node1.UpdateDualRefsBetweenGhosts(oldGhost.adjTri3, newGhost1);
				hullEdge.node2.UpdateDualRefsBetweenGhosts(oldGhost.adjTri2, newGhost2);
			}
			else {
				hullEdge.node1.UpdateDualRefsBetweenGhosts(oldGhost.adjTri2, newGhost1);
				hullEdge.node2.UpdateDualRefsBetweenGhosts(oldGhost.adjTri3, newGhost2);
			}
			// containingTri, any neighbour that also contained the node, the hull edge and its
			// ghost are all removed.
			containingTri.RemoveAdjRefToThisTri();
			containingTri.RemoveEdgeRefToThisTri();
			triangleList.remove(containingTri);

			if (otherContainingTri != null) {
				otherContainingTri.RemoveAdjRefToThisTri();
				otherContainingTri.RemoveEdgeRefToThisTri();
				triangleList.remove(otherContainingTri);
			}
			edgeList.remove(hullEdge);
			returnEdgesOut.add(hullEdge);
			hullEdge.node1.edgesList.remove(hullEdge);
			hullEdge.node2.edgesList.remove(hullEdge);
			triangleList.remove(oldGhost);
			triangleList.add(newTri1);
			triangleList.add(newTri2);
			triangleList.add(newGhost1);
			triangleList.add(newGhost2);

			edgeList.add(newEdge1);
			edgeList.add(newEdge2);
			edgeList.add(newEdge3);

			nonCheckedEdges = new ArrayList();
			// The two sides opposite newNode are queued for the circumcircle check.
			nonCheckedEdges.add(newTri1.GetOppositeEdge(newNode));
			nonCheckedEdges.add(newTri2.GetOppositeEdge(newNode));
		}

		// Lawson-style flipping: an edge is tested only when it carries no features and has real
		// triangles on both sides. A flip reports both the old and new edges and queues the two
		// sides of the new triangles opposite newNode, since those may now fail the test.
		while (nonCheckedEdges.size() > 0) {
			currentEdge = (TEdge)nonCheckedEdges.get(0);
			if (currentEdge.featureList == null && currentEdge.triLeft.node1 != null && currentEdge.triRight.node1 != null) {
				flippedEdge = FlipEdge(currentEdge);
				if (flippedEdge != null) {
					returnEdgesIn.add(flippedEdge);
					returnEdgesOut.add(currentEdge);
					nonCheckedEdges.add(flippedEdge.triLeft.GetOppositeEdge(newNode));
					nonCheckedEdges.add(flippedEdge.triRight.GetOppositeEdge(newNode));
				}
			}
			nonCheckedEdges.remove(currentEdge);
		}

		// The spokes are reported as inserted last, after any flipped edges.
		returnEdgesIn.add(newEdge1);
		returnEdgesIn.add(newEdge2);
		returnEdgesIn.add(newEdge3);
		if (commonEdge != null) returnEdgesIn.add(newEdge4);

		//Remove flat triangles adjacent to the convex hull
		boolean removed = true;
		// Any flat (colinear) real triangle behind a ghost is then removed through the ghost's
		// edge. Each removal changes the ring, so the scan restarts from a fresh ghost until a
		// full round finds none.
		TTriangle firstGhost, currentGhost, currentTri;
		newNode.GetTriangles();
		while (removed) {
			removed = false;
			firstGhost = GetAGhostTriangle();
			currentGhost = firstGhost;
			do {
				currentTri = currentGhost.adjTri1;
				if (currentTri.node1 != null && TTriangle.TestColinear(currentTri.node1, currentTri.node2, currentTri.node3)) {
					currentTri.RemoveTriangle(this, currentGhost.edge1);
					removed = true;
				}
				else currentGhost = currentGhost.adjTri2;
			} while (!removed && currentGhost != firstGhost);
		}
	}

	/**Add an input point outside the extent of the triangulation
	The method creates adjacent triangles to the point and saves deleted edges. It is then
	possible to find the triangles that are no longer valid because of the insertion of the new node.*/
	void InsertNodeOutsideExtent(TNode newNode, ArrayList returnEdgesOut, ArrayList returnEdgesIn) throws TriangulationException {
		TTriangle firstGhost = null, currentGhost = null, prevGhost = null, currentTri = null;
		TEdge currentEdge = null;

		ArrayList alignedNodes = new ArrayList();
		ArrayList tmpTriangles;
		ArrayList nonCheckedEdges = new ArrayList();

		TEdge flippedEdge = null;
		boolean found;

		ArrayList ghostCandidates = new ArrayList();

		TNode closestNode = null;
		double minDist = 0.0, d1, d2;

		// At least one ghost is needed; a triangulation without hull ghosts cannot grow outward.
		firstGhost = GetAGhostTriangle();
		if (debug) System.out.println("insert node outside the triangulation");

		try {
			if (firstGhost == null ) {
				throw new TriangulationException("Failed to insert a node outside the extent of the triangulation. The triangulation must have ghost triangles");
			}

			//treat first ghost
			if (TTriangle.TestColinear(firstGhost.node2, firstGhost.node3, newNode)) {
				// A hull edge on one line with newNode gives its endpoints to alignedNodes, and a
				// ghost for which TestNodeOnGhostSideNew holds becomes a candidate. In both cases
				// the nearer endpoint competes for closestNode by squared distance.
				if (!alignedNodes.contains(firstGhost.node2)) alignedNodes.add(firstGhost.node2);
				if (!alignedNodes.contains(firstGhost.node3)) alignedNodes.add(firstGhost.node3);
				d1 = Distance.GetDistPow2(firstGhost.node2.xy.x, firstGhost.node2.xy.y, newNode.xy.x, newNode.xy.y);
				d2 = Distance.GetDistPow2(firstGhost.node3.xy.x, firstGhost.node3.xy.y, newNode.xy.x, newNode.xy.y);
				if (d1 < d2) {
					closestNode = firstGhost.node2;
					minDist = d1;
				}
				else {
					closestNode = firstGhost.node3;
					minDist = d2;
				}
			}
			else if (firstGhost.TestNodeOnGhostSideNew(newNode)) {
				ghostCandidates.add(firstGhost);
				d1 = Distance.GetDistPow2(firstGhost.node2.xy.x, firstGhost.node2.xy.y, newNode.xy.x, newNode.xy.y);
				d2 = Distance.GetDistPow2(firstGhost.node3.xy.x, firstGhost.node3.xy.y, newNode.xy.x, newNode.xy.y);
				if (d1 < d2) {
					closestNode = firstGhost.node2;
					minDist = d1;
				}
				else {
					closestNode = firstGhost.node3;
					minDist = d2;
				}
			}

			prevGhost = firstGhost;
			currentGhost = firstGhost.adjTri2;
			// The rest of the ring is scanned through adjTri2. Later nodes replace closestNode
			// only when strictly closer, and an edge whose two ends are equally far contributes
			// neither end.
			while (currentGhost != firstGhost) {

				if (TTriangle.TestColinear(currentGhost.node2, currentGhost.node3, newNode)) {
					if (!alignedNodes.contains(currentGhost.node2)) alignedNodes.add(currentGhost.node2);
					if (!alignedNodes.contains(currentGhost.node3)) alignedNodes.add(currentGhost.node3);
					d1 = Distance.GetDistPow2(currentGhost.node2.xy.x, currentGhost.node2.xy.y, newNode.xy.x, newNode.xy.y);
					d2 = Distance.GetDistPow2(currentGhost.node3.xy.x, currentGhost.node3.xy.y, newNode.xy.x, newNode.xy.y);
					if (d1 < d2 && (d1 < minDist || closestNode == null)) {
						closestNode = currentGhost.node2;
						minDist = d1;
					}
					else if (d2 < d1 && (d2 < minDist || closestNode == null)) {
						closestNode = currentGhost.node3;
						minDist = d2;
					}
				}
				else if (currentGhost.TestNodeOnGhostSideNew(newNode)) {
					ghostCandidates.add(currentGhost);
					d1 = Distance.GetDistPow2(currentGhost.node2.xy.x, currentGhost.node2.xy.y, newNode.xy.x, newNode.xy.y);
					d2 = Distance.GetDistPow2(currentGhost.node3.xy.x, currentGhost.node3.xy.y, newNode.xy.x, newNode.xy.y);
					if (d1 < d2 && (d1 < minDist || closestNode == null)) {
						closestNode = currentGhost.node2;
						minDist = d1;
					}
					else if (d2 < d1 && (d2 < minDist || closestNode == null)) {
						closestNode = currentGhost.node3;
						minDist = d2;
					}
				}

				prevGhost = currentGhost;
				currentGhost = currentGhost.adjTri2;
			}

			//find a candidate ghost triangle touching closestNode
			found = false;
			// The first candidate touching closestNode seeds the new fan of triangles.
			for (int j = 0; !found && j < ghostCandidates.size(); j++) {
				currentGhost = (TTriangle)ghostCandidates.get(j);

				if (currentGhost.node2 == closestNode || currentGhost.node3 == closestNode) found = true;
			}
			if (found) {
				firstGhost = currentGhost;
				// Freezing turns the ghost into a real triangle with apex newNode. Its former hull
				// edge, edge1, is queued for flipping, and its two new sides are reported without
				// repeats, since neighbouring fan triangles share one side.
				currentGhost.FreezeGhostTriangle(this, newNode);
				nonCheckedEdges.add(currentGhost.edge1);

				if (!returnEdgesIn.contains(currentGhost.edge2))returnEdgesIn.add(currentGhost.edge2);
				if (!returnEdgesIn.contains(currentGhost.edge3))returnEdgesIn.add(currentGhost.edge3);

				//turn right until currentGhost is not a candidate
				while (ghostCandidates.contains(currentGhost.adjTri2)) {
					// The fan grows from the seed along adjTri2 while the next ghost is also a
					// candidate.
					currentGhost = currentGhost.adjTri2;
					currentGhost.FreezeGhostTriangle(this, newNode);
					nonCheckedEdges.add(currentGhost.edge1);

					if (!returnEdgesIn.contains(currentGhost.edge2))returnEdgesIn.add(currentGhost.edge2);
					if (!returnEdgesIn.contains(currentGhost.edge3))returnEdgesIn.add(currentGhost.edge3);
				}

				// Then it grows back from the seed along adjTri3, so only a contiguous stretch of
				// candidate ghosts is frozen.
				currentGhost = firstGhost;
				while (ghostCandidates.contains(currentGhost.adjTri3)) {
					currentGhost = currentGhost.adjTri3;
					currentGhost.FreezeGhostTriangle(this, newNode);
					nonCheckedEdges.add(currentGhost.edge1);

					if (!returnEdgesIn.contains(currentGhost.edge2))returnEdgesIn.add(currentGhost.edge2);
					if (!returnEdgesIn.contains(currentGhost.edge3))returnEdgesIn.add(currentGhost.edge3);
				}
			}
			tmpTriangles = newNode.GetTriangles();
			// No triangle around newNode means no ghost accepted it: it lies on a line with hull
			// nodes, and bare edges link it instead.
			if (tmpTriangles.size() == 0) { // there isn't triangles around this node, the node is aligned with hull nodes
				TNode nodeA, nodeB;
				ArrayList hullEdges;
				TTriangle ghostIn = null, ghostOut = null;
				alignedNodes.add(newNode);

				TNode currentNode = (TNode)alignedNodes.get(0);

				// alignedNodes is sorted along the axis on which the first aligned node and
				// newNode differ most, so newNode's index shows whether it falls between two
				// aligned nodes or past an end.
				if (Math.abs(currentNode.xy.x - newNode.xy.x) > Math.abs(currentNode.xy.y - newNode.xy.y))
					HeapSortNodesX(alignedNodes);
				else HeapSortNodesY(alignedNodes);

				int ind = alignedNodes.indexOf(newNode);

				// Between nodeA and nodeB, their edge and its two ghosts are replaced by two edges
				// through newNode, each with two ghosts. Example: aligned (0,0) and (2,0) with
				// newNode (1,0) sort with newNode at index 1, splitting the edge; newNode (3,0)
				// lands at index 2 and takes the end branch.
				if (ind != 0 && ind != alignedNodes.size()-1) {
					nodeA = (TNode)alignedNodes.get(ind-1);
					nodeB = (TNode)alignedNodes.get(ind+1);
					TEdge oldEdge = nodeA.GetEdgeToOtherNode(nodeB); // Remove an existing edge between nodeA and nodeB
					returnEdgesOut.add(oldEdge);
					edgeList.remove(oldEdge);
					nodeA.edgesList.remove(oldEdge);
					nodeB.edgesList.remove(oldEdge);
					triangleList.remove(oldEdge.triLeft);
					oldEdge.triLeft.RemoveAdjRefToThisTri();
					triangleList.remove(oldEdge.triRight);
					oldEdge.triRight.RemoveAdjRefToThisTri();
					TEdge newEdge = new TEdge(newNode, nodeA);
					edgeList.add(newEdge);
					returnEdgesIn.add(newEdge);
					TEdge newEdge2 = new TEdge(newNode, nodeB);
					returnEdgesIn.add(newEdge2);
					edgeList.add(newEdge2);

					AddGhostTrianglesToEdge(newEdge);
					AddGhostTrianglesToEdge(newEdge2);

					// Ghosts are paired at newNode by comparing which of them has newNode as node2
					// and which as node3, linking the right ghosts together or crossing right with
					// left accordingly.
					if ((newEdge.triRight.node2 == newNode && newEdge2.triRight.node3 == newNode)||(newEdge.triRight.node3 == newNode && newEdge2.triRight.node2 == newNode)) {
						newNode.UpdateDualRefsBetweenGhosts(newEdge.triRight, newEdge2.triRight);
						newNode.UpdateDualRefsBetweenGhosts(newEdge.triLeft, newEdge2.triLeft);
					}
					else {
						newNode.UpdateDualRefsBetweenGhosts(newEdge.triRight, newEdge2.triLeft);
						newNode.UpdateDualRefsBetweenGhosts(newEdge.triLeft, newEdge2.triRight);
					}

					// The same pairing rule relinks the outer neighbours at nodeA and at nodeB,
					// unless the next hull edge there is the new edge itself.
					currentEdge = nodeA.GetNextHullEdge(newEdge);
					if (currentEdge != newEdge) {
						if ((newEdge.triRight.node2 == nodeA && currentEdge.triRight.node3 == nodeA)||(newEdge.triRight.node3 == nodeA && currentEdge.triRight.node2 == nodeA)) {
							nodeA.UpdateDualRefsBetweenGhosts(newEdge.triRight, currentEdge.triRight);
							nodeA.UpdateDualRefsBetweenGhosts(newEdge.triLeft, currentEdge.triLeft);
						}
						else {
							nodeA.UpdateDualRefsBetweenGhosts(newEdge.triRight, currentEdge.triLeft);
							nodeA.UpdateDualRefsBetweenGhosts(newEdge.triLeft, currentEdge.triRight);
						}
					}

					currentEdge = nodeB.GetNextHullEdge(newEdge2);
					if (currentEdge != newEdge2) {
						if ((newEdge2.triRight.node2 == nodeB && currentEdge.triRight.node3 == nodeB)||(newEdge2.triRight.node3 == nodeB && currentEdge.triRight.node2 == nodeB)) {
							nodeB.UpdateDualRefsBetweenGhosts(newEdge2.triRight, currentEdge.triRight);
							nodeB.UpdateDualRefsBetweenGhosts(newEdge2.triLeft, currentEdge.triLeft);
						}
						else {
							nodeB.UpdateDualRefsBetweenGhosts(newEdge2.triRight, currentEdge.triLeft);
							nodeB.UpdateDualRefsBetweenGhosts(newEdge2.triLeft, currentEdge.triRight);
						}
					}
				}
				else {
					// At an end, the adjacent aligned node becomes currentNode, and a single new
					// edge attaches there.
					if (ind == 0) currentNode = (TNode)alignedNodes.get(ind+1);
					else currentNode = (TNode)alignedNodes.get(ind-1);
					hullEdges = currentNode.GetAllHullEdges();
					// ghostOut is the ghost at currentNode whose node2 is currentNode, and ghostIn
					// is the other one. With one hull edge both come from that edge; with two,
					// each edge supplies its ghost side.
					if (hullEdges.size() == 1) { //need to add only one new edge, one of the other side of currentNode
						currentEdge = (TEdge)hullEdges.get(0);
						if (currentEdge.triLeft.node2 == currentNode) {
							ghostOut = currentEdge.triLeft;
							ghostIn = currentEdge.triRight;
						} else {
							ghostOut = currentEdge.triRight;
							ghostIn = currentEdge.triLeft;
						}
					}

					else {
						currentEdge = (TEdge)hullEdges.get(0);
						if (currentEdge.triLeft.node1 == null) {
							if (currentEdge.triLeft.node2 == currentNode) ghostOut = currentEdge.triLeft;
							else ghostIn = currentEdge.triLeft;
						}
						else {
							if (currentEdge.triRight.node2 == currentNode) ghostOut = currentEdge.triRight;
							else ghostIn = currentEdge.triRight;
						}

						currentEdge = (TEdge)hullEdges.get(1);
						if (currentEdge.triLeft.node1 == null) {
							if (currentEdge.triLeft.node2 == currentNode) ghostOut = currentEdge.triLeft;
							else ghostIn = currentEdge.triLeft;
						}
						else {
							if (currentEdge.triRight.node2 == currentNode) ghostOut = currentEdge.triRight;
							else ghostIn = currentEdge.triRight;
						}
					}
					TEdge newEdge = new TEdge(newNode, currentNode);
					AddGhostTrianglesToEdge(newEdge);
					// The new edge's ghosts are spliced between ghostIn and ghostOut at
					// currentNode, matched by which new ghost has currentNode as node2.
					if (newEdge.triRight.node2 == currentNode) {
						currentNode.UpdateDualRefsBetweenGhosts(newEdge.triRight, ghostIn);
						currentNode.UpdateDualRefsBetweenGhosts(newEdge.triLeft, ghostOut);
					}
					else {
						currentNode.UpdateDualRefsBetweenGhosts(newEdge.triRight, ghostOut);
						currentNode.UpdateDualRefsBetweenGhosts(newEdge.triLeft, ghostIn);
					}
					returnEdgesIn.add(newEdge);
					edgeList.add(newEdge);
				}
			}

			//detect all edges on the convex hull and create new adjacent triangles
			for (int i = 0; i < newNode.edgesList.size(); i++) {
				// Edges of newNode still missing a triangle get a ghost, and a second one if the
				// right side is still empty.
				currentEdge = (TEdge)newNode.edgesList.get(i);
				if (currentEdge.triLeft == null || currentEdge.triRight == null) {
					currentTri = currentEdge.addGhostToJunction(this);
					triangleList.add(currentTri);
					if (currentEdge.triRight == null) {
						currentTri = currentEdge.addGhostToJunction(this);
						triangleList.add(currentTri);
					}
				}
			}

			// Same flipping pass as for interior insertion, starting from the frozen hull edges.
			while (nonCheckedEdges.size() > 0) {
				currentEdge = (TEdge)nonCheckedEdges.get(0);
				if (currentEdge.featureList == null && currentEdge.triLeft.node1 != null && currentEdge.triRight.node1 != null) {
					flippedEdge = FlipEdge(currentEdge);
					if (flippedEdge != null) {
						returnEdgesIn.add(flippedEdge);
						returnEdgesOut.add(currentEdge);
						nonCheckedEdges.add(flippedEdge.triLeft.GetOppositeEdge(newNode));
						nonCheckedEdges.add(flippedEdge.triRight.GetOppositeEdge(newNode));
					}
				}
				nonCheckedEdges.remove(currentEdge);
			}
		}
		catch (IndexOutOfBoundsException ie) {
			// An index overrun anywhere above becomes a TriangulationException.
			ie.printStackTrace();
			throw new TriangulationException("insert out of extent failed");
		}
	}

	/**Attempt to add a new node to the triangulation.
	 * @param newNode Node to add to triangulation
	 * @param returnEdgesOut edges removed from the triangulation
	 * @param returnEdgesIn edges inserted into triangulation*/
	public void InsertNode(TNode newNode, ArrayList returnEdgesOut, ArrayList returnEdgesIn) throws TriangulationException {
		TTriangle containingTri = null;

		boolean found = false;
		int i = 0;
		TNode currentNode;

		try {
			if (debug) {
				System.out.println();
				System.out.println("Insert Node x=" + newNode.xy.x +  ", y=" + newNode.xy.y);
			}

			// A node already present within tol is merged into the existing one, together with its
			// features, and no geometry changes. The node passed in is then replaced in
			// FeatureNodeRefs, for each feature that has a node list there (a bare node's null
			// id has none).
			while (!found && i < nodeList.size()) {
				currentNode = (TNode)nodeList.get(i);
				if (NearEqual(currentNode.xy.x, newNode.xy.x) && NearEqual(currentNode.xy.y, newNode.xy.y)) {
					currentNode.featureList.addAll(newNode.featureList);
					found = true;
					//update FeatureNodeRefs
					ArrayList nodeRefList = null;
					for (int k = 0; k < newNode.featureList.size(); k++) {
						nodeRefList = (ArrayList)FeatureNodeRefs.get(newNode.featureList.get(k));
						if (nodeRefList == null) continue;
						int ind = nodeRefList.indexOf(newNode);
						nodeRefList.remove(ind);
						nodeRefList.add(ind, currentNode);
						FeatureNodeRefs.put(newNode.featureList.get(k), nodeRefList);
					}
				}
				i++;
			}

			// A new node is added to nodeList before the geometry is updated, and it stays there
			// even if the insertion then fails.
			if (!found) {
				nodeList.add(newNode);
				// A null result means the node is outside every triangle, so the hull is extended
				// instead.
				containingTri = GetSurroundingTriangle(newNode);

				if (containingTri != null) {
					InsertNodeInsideExtent(newNode, containingTri, returnEdgesOut, returnEdgesIn);
				}
				else InsertNodeOutsideExtent(newNode, returnEdgesOut, returnEdgesIn);
			}

			// Every insertion, including a merge, ends with a full dual-reference check over
			// triangleList, which is linear in the number of triangles.
			if (!TestTrianglesDualRefs()) throw new TriangulationException("bad dual refs after insert node");
		}
		catch (TriangulationException te) {
			// Any TriangulationException is printed and rethrown with a generic message.
			te.printStackTrace();
			throw new TriangulationException("Insert Node failed");
		}
	}

	public abstract void InsertFeature(String feature, boolean closed, double nodeTol, ArrayList edgesOut, ArrayList edgesIn) throws TriangulationException;

	boolean TestTrianglesDualRefs() {
		TTriangle currentTri;
		boolean res = true;
		// Checks every triangle without stopping early; an empty list passes.
		for (int j = 0; j < triangleList.size(); j++) {
			currentTri = (TTriangle)triangleList.get(j);
			if (!currentTri.TestDualRefs()) {
				res = false;
			}
		}
		return(res);
	}

	boolean TestEdgesAdjRefs() {
		TEdge currentEdge;
		boolean res = true;
		// Prints each edge and which of its sides lack a triangle; the result is always true.
		for (int j = 0; j < edgeList.size(); j++) {
			System.out.println("Test AdjTri for edge:");
			currentEdge = (TEdge)edgeList.get(j);
			currentEdge.PrintEdge();
			if (currentEdge.triLeft == null) System.out.println("   Trileft null");
			if (currentEdge.triRight == null) System.out.println("   TriRight null");
		}
		return(res);
	}

	public void PrintAllTriangles() {
		TTriangle tmpTri = null;
		System.out.println();
		System.out.println("DISPLAY ALL TRIANGLES AND ADJREFS FOR " + triangleList.size() + " TRIANGLES");
		// Prints each triangle followed by its adjacency references.
		for (int j = 0; j < triangleList.size(); j++) {
			tmpTri = (TTriangle)triangleList.get(j);
			tmpTri.PrintTriangle();
			tmpTri.PrintAdjRefs();
		}
		System.out.println();
	}

	public void PrintAllEdgesNoAdjacence() {
		TEdge tmpEdge = null;
		System.out.println();
		System.out.println("DISPLAY ALL TRIANGLES AND ADJREFS FOR " + triangleList.size() + " TRIANGLES");
		// Only edges with an empty side are printed, together with the triangle on the other side
		// if there is one.
		for (int j = 0; j < edgeList.size(); j++) {
			tmpEdge = (TEdge)edgeList.get(j);
			if (tmpEdge.triLeft == null) {
				tmpEdge.PrintEdge();
				System.out.println("TriLeft null, triRight:");
				if (tmpEdge.triRight != null) {
					tmpEdge.triRight.PrintTriangle();
					tmpEdge.triRight.PrintAdjRefs();
				}
			}
			if (tmpEdge.triRight == null) {
				tmpEdge.PrintEdge();
				System.out.println("TriRight null, triLeft:");
				if (tmpEdge.triLeft != null) {
					tmpEdge.triLeft.PrintTriangle();
					tmpEdge.triLeft.PrintAdjRefs();
				}
			}
		}
		System.out.println();
	}

	public void PrintNodeListCoords(ArrayList nodesIn) {
		System.out.println("sorted list of nodes, nb nodes = " +  nodesIn.size());
		for (int i = 0; i < nodesIn.size(); i++) {
			System.out.println("X=" + ((TNode)(nodesIn.get(i))).xy.x +  ", Y=" + ((TNode)(nodesIn.get(i))).xy.y);
		}
	}

	public void PrintFeatureNodeRef() {
		Set keys = FeatureNodeRefs.keySet();
		Iterator iter = keys.iterator();
		// Each value is cast to ArrayList, so FeatureNodeRefs must hold only lists.
		while (iter.hasNext()) {
			Object objID = iter.next();
			System.out.println();
			System.out.println("feature " + objID.toString());
			PrintNodeListCoords((ArrayList)FeatureNodeRefs.get(objID));
		}
	}


	/**Clear triangulation components*/
	public void Clear() {
		// Only the four collections are emptied; depth, splitVal, the sub-triangulation links and
		// the sawing state keep their values.
		edgeList.clear();
		nodeList.clear();
		FeatureNodeRefs.clear();
		triangleList.clear();
	}
}
