/*
 * Represents one triangle of a triangulation, either a normal triangle with three nodes and three
 * edges or a ghost that has only edge1, node2 and node3, with node1 left null. Each constructor
 * and mutator keeps the edges' triLeft/triRight slots pointing at this object, and keeps adjTri1
 * pointing across edge1. FreezeGhostTriangle turns a ghost into a normal triangle by supplying
 * node1 and linking edges to it, while RemoveTriangle goes the other way, deleting one edge and
 * leaving a ghost on each of the two remaining edges. The rest are geometric tests (circumcircle,
 * projection, closest edge, inside/outside, colinearity) and checks on neighbour references,
 * several of which update the owning Triangulation's edgeList and triangleList.
 */
package welvatro.structures.Triangulation;

import java.util.ArrayList;

import welvatro.tools.Angle;
import welvatro.tools.Distance;
import welvatro.tools.WelvatroCoordPair;

/**
 * Cloneable is what lets Tclone use Object.clone, which copies fields shallowly, so a clone shares
 * nodes, edges, neighbours and parentTri with the original.
 */
public class TTriangle implements Cloneable {

	/**
	 * For a ghost, node1 stays null, and that null is the test used throughout to tell a ghost
	 * from a normal triangle.
	 */
	public TNode node1 = null,node2 = null,node3 = null;
	public Triangulation parentTri = null;
	/**
	 * Each edgeN lies opposite nodeN, which is the mapping GetOppositeEdge and FreezeGhostTriangle
	 * depend on; a ghost sets only edge1, the edge joining node2 and node3.
	 */
	public TEdge edge1 = null, edge2 = null, edge3 = null;
	/**
	 * The ghost constructors set only adjTri1, to whatever triangle sits on the other side of
	 * edge1, which may be null.
	 */
	public TTriangle adjTri1 = null, adjTri2 = null, adjTri3 = null; // adjTriangles
	/**
	 * RemoveTriangle copies this flag into both ghosts through the clone, then clears it on one of
	 * them.
	 */
	boolean stop = false;
	/**
	 * These are set by the normal constructor and FreezeGhostTriangle only, so a ghost keeps the
	 * default 0.0 until it is frozen.
	 */
	public double xGrav, yGrav; // Center of gravity

	// to be used for normal (non-ghost) Triangles
	public TTriangle (Triangulation tri,TNode inNode1, TNode inNode2, TNode inNode3 , TEdge inEdge1, TEdge inEdge2 , TEdge inEdge3) throws TriangulationException {
		this.parentTri = tri;
		this.edge1=inEdge1;
		this.edge2=inEdge2;
		this.edge3=inEdge3;
		this.node1=inNode1;
		this.node2=inNode2;
		this.node3=inNode3;
		// The centroid is the mean of the vertices: for (0,0), (3,0), (0,3) it is (1,1).
		this.xGrav = (inNode1.xy.x + inNode2.xy.x + inNode3.xy.x) / 3.0;
		this.yGrav = (inNode1.xy.y + inNode2.xy.y + inNode3.xy.y) / 3.0;
		// Linking comes last, so every field is already set when the edges receive this triangle.
		this.edge1.LinkToTriangle(this);
		this.edge2.LinkToTriangle(this);
		this.edge3.LinkToTriangle(this);

	}
	
	//to be used for ghost triangle creation
	public TTriangle (Triangulation tri, TEdge edge, boolean sameOrientation) throws TriangulationException {
		this.parentTri = tri;
		this.edge1=edge;
		// Taking the left slot keeps edge order (node2 = edge.node1), while the right slot
		// reverses it, so node2 to node3 runs the same way relative to the ghost's side.
		if (sameOrientation) {
			this.node2=edge.node1;
			this.node3=edge.node2;
			edge.triLeft = this;
			this.adjTri1 = edge.triRight;
		} else {
			this.node2=edge.node2;
			this.node3=edge.node1;
			edge.triRight = this;
			this.adjTri1 = edge.triLeft;	
		}
		// With nothing on the other side, adjTri1 stays null and no dual update runs.
		if (adjTri1 != null) edge.UpdateDualRefTriangle();		
	}

	//to be used for ghost triangles creation
	// the ghost takes whichever side of the edge is still free
	public TTriangle (Triangulation tri, TEdge edge) throws TriangulationException {
		this.parentTri = tri;
		this.edge1=edge;
		// The node order is edge.node1, edge.node2 whichever side the ghost takes.
		this.node2=edge.node1;
		this.node3=edge.node2;
		// The left slot is preferred; if both slots are taken, only a message is printed, the
		// ghost is attached to no side, and adjTri1 stays null.
		if (edge.triLeft == null) {
			edge.triLeft = this;
			this.adjTri1 = edge.triRight;
		} else	if (edge.triRight == null) {
			edge.triRight = this;
			this.adjTri1 = edge.triLeft;
		} else {
			System.out.println("Problem, edge has already two adjacent triangles");
		}
		if (adjTri1 != null) edge.UpdateDualRefTriangle();
	}

	/**
	 * Each equation a*x + b*y + c = 0 comes from |P-P1|² = |P-P2|², the perpendicular bisector of
	 * node1-node2, and likewise of node1-node3; the centre is where the two bisectors meet.
	 */
	public WelvatroCoordPair GetCircumCenter () {
		WelvatroCoordPair xy = new WelvatroCoordPair();
		double x1,y1;
		double x2,y2;
		double x3,y3;
		double a1,b1,c1,a2,b2,c2;

		x1=node1.xy.x;
		y1=node1.xy.y;
		x2=node2.xy.x;
		y2=node2.xy.y;
		x3=node3.xy.x;
		y3=node3.xy.y;
		a1=2*(x2-x1);
		b1=2*(y2-y1);
		c1=y1*y1-y2*y2+x1*x1-x2*x2;
		a2=2*(x3-x1);
		b2=2*(y3-y1);
		c2=y1*y1-y3*y3+x1*x1-x3*x3;
		// When node1 and node2 share an x, their bisector is horizontal, so y is the mean of the
		// two y values and x comes from the second bisector; for (0,0), (0,2), (2,0), y=1, a2=4,
		// c2=-4, so x=1.
		if (a1==0) {
			xy.y=(y1+y2)/2;
			xy.x=-(b2/a2*xy.y+c2/a2);
		} else {
			// The general case eliminates x: for (0,0), (2,0), (0,2), a1=4, c1=-4, b2=4, c2=-4, so
			// y=-16/-16=1 and x=-(-4/4)=1. Colinear nodes make the denominator zero, and double
			// division then gives infinite or NaN values instead of throwing.
			xy.y=(a1*c2-c1*a2)/(b1*a2-a1*b2);
			xy.x=-(b1/a1*xy.y+c1/a1);
		}


		return xy;
	}

	/**
	 * This uses the same bisector formulas as the instance method, applied to raw coordinates so
	 * no nodes are needed.
	 */
	public static WelvatroCoordPair GetCircumCenter (double x1, double y1, double x2, double y2, double x3, double y3) {
		WelvatroCoordPair xy = new WelvatroCoordPair();
		double a1,b1,c1,a2,b2,c2;

		a1=2*(x2-x1);
		b1=2*(y2-y1);
		c1=y1*y1-y2*y2+x1*x1-x2*x2;
		a2=2*(x3-x1);
		b2=2*(y3-y1);
		c2=y1*y1-y3*y3+x1*x1-x3*x3;
		if (a1==0) {
			xy.y=(y1+y2)/2;
			xy.x=-(b2/a2*xy.y+c2/a2);
		} else {
			xy.y=(a1*c2-c1*a2)/(b1*a2-a1*b2);
			xy.x=-(b1/a1*xy.y+c1/a1);
		}


		return xy;
	}

	// returns a node if one node is in the circumcircle
	// or null if no node is inside
	public TNode TestValidTriangleStrict(ArrayList nodes) {
		TNode res = null;
		TNode currentNode = null;
		// The loop stops at the first node, in list order, inside the circumcircle; an empty list
		// gives null, and any element that is not a TNode throws ClassCastException on the cast.
		for (int i=0;res == null && i<nodes.size();i++) {
			currentNode = (TNode) nodes.get(i);
			if (currentNode.TestNodeInsideCircumCircle(node1,node2,node3)) res = currentNode;
		}
		return res;
	}

	public TNode TestPossibleValidTriangle(ArrayList nodes) {
		TNode res = null;
		TNode currentNode = null;
		// This matches the strict test, except that it looks for the first node lying on the
		// circumcircle.
		for (int i=0;res == null && i<nodes.size();i++) {
			currentNode = (TNode) nodes.get(i);
			if (currentNode.TestNodeOnCircumCircle(node1,node2,node3)) res = currentNode;
		}
		return res;
	}


	/**
	 * The point is assumed to lie on the edge's line. A product above zero means the point is
	 * beyond both endpoints on the same side, so it is snapped to the nearer endpoint; for
	 * example, edge (0,0)-(4,0) with point (6,0) gives 6*2=12>0, and the point moves to (4,0). The
	 * method returns true only when it moves the point.
	 */
	public static boolean MoveProjToSegment (WelvatroCoordPair xy, TEdge edge) {
		boolean changed = false;
		// For a vertical edge the x products are near zero, so y must decide; in every other case
		// x alone is enough.
		if (Triangulation.NearEqual(xy.x, edge.node1.xy.x) && Triangulation.NearEqual(xy.x, edge.node2.xy.x) 
				&& (xy.y - edge.node1.xy.y)*(xy.y - edge.node2.xy.y) >0 ) {
			if (Math.abs(xy.y - edge.node1.xy.y) < Math.abs(xy.y - edge.node2.xy.y)) {
				xy.x = edge.node1.xy.x;
				xy.y = edge.node1.xy.y;
				changed = true;
			} else {
				xy.x = edge.node2.xy.x;
				xy.y = edge.node2.xy.y;
				changed = true;				
			}
		} else if ((xy.x - edge.node1.xy.x)*(xy.x - edge.node2.xy.x) > 0) {
			if (Math.abs(xy.x - edge.node1.xy.x) < Math.abs(xy.x - edge.node2.xy.x)) {
				xy.x = edge.node1.xy.x;
				xy.y = edge.node1.xy.y;
				changed = true;				
			} else {
				xy.x = edge.node2.xy.x;
				xy.y = edge.node2.xy.y;
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * Returns the foot of the perpendicular from the node to the infinite line through the edge,
	 * so the result may lie outside the segment.
	 */
	public static WelvatroCoordPair Getproj(TNode node, TEdge edge) {
		WelvatroCoordPair xy = new WelvatroCoordPair();
		// Vertical and horizontal edges are handled directly, since a slope would divide by zero
		// in one of them.
		if (Triangulation.NearEqual(edge.node2.xy.x , edge.node1.xy.x)) {
			xy.x = edge.node1.xy.x;
			xy.y = node.xy.y;
		} else if (Triangulation.NearEqual(edge.node2.xy.y , edge.node1.xy.y)) {
			xy.y = edge.node1.xy.y;
			xy.x = node.xy.x;
		} else {
			// The edge line has slope a1 and the perpendicular through the node has slope -1/a1;
			// for edge (0,0)-(2,2) and node (2,0), a1=1, a2=-1, b2=2, so the foot is (1,1).
			double a1 = (edge.node2.xy.y - edge.node1.xy.y) / (edge.node2.xy.x - edge.node1.xy.x);
			double b1 = edge.node1.xy.y - a1*edge.node1.xy.x;
			double a2 = (edge.node1.xy.x - edge.node2.xy.x) / (edge.node2.xy.y - edge.node1.xy.y);
			double b2 = node.xy.y - a2*node.xy.x;

			xy.x = (b2-b1)/(a1-a2);
			xy.y = a1*xy.x+b1;
		}
		return xy;
	}

	public TEdge GetClosestEdge ( TNode nodeIn) throws TriangulationException {
		WelvatroCoordPair xy1, xy2, xy3;
		double d1,d2,d3,dmin;
		double d1b,d2b,d3b;
		boolean moved1,moved2,moved3;

		// For each edge, d is the squared distance to the infinite line and db the squared
		// distance to the segment after clamping; db differs from d only when the foot was moved.
		xy1 = Getproj(nodeIn, edge1);
		d1 = Distance.GetDistPow2(xy1.x, xy1.y, nodeIn.xy.x, nodeIn.xy.y);
		d1b = d1;
		moved1 = MoveProjToSegment(xy1, edge1);
		if (moved1) d1b = Distance.GetDistPow2(xy1.x, xy1.y, nodeIn.xy.x, nodeIn.xy.y);


		xy2 = Getproj(nodeIn, edge2);
		d2 = Distance.GetDistPow2(xy2.x, xy2.y, nodeIn.xy.x, nodeIn.xy.y);
		d2b = d2;
		moved2 = MoveProjToSegment(xy2, edge2);
		if (moved2) d2b = Distance.GetDistPow2(xy2.x, xy2.y, nodeIn.xy.x, nodeIn.xy.y);

		xy3 = Getproj(nodeIn, edge3);
		d3 = Distance.GetDistPow2(xy3.x, xy3.y, nodeIn.xy.x, nodeIn.xy.y);
		d3b = d3;
		moved3 = MoveProjToSegment(xy3, edge3);
		if (moved3) d3b = Distance.GetDistPow2(xy3.x, xy3.y, nodeIn.xy.x, nodeIn.xy.y);

		// get the minimum distance
		dmin=Math.min(d1b,d2b);
		dmin=Math.min(dmin,d3b);

		// in case the three distances are equal, the edge opposite to the
		// closest vertex is made larger so that it is not selected
		if (Triangulation.debug) {
			System.out.println("Get Closest edge");
			System.out.println("   x1 = "+xy1.x+", y1 = "+xy1.y);
			System.out.println("   x2 = "+xy2.x+", y2 = "+xy2.y);
			System.out.println("   x3 = "+xy3.x+", y3 = "+xy3.y);		
			System.out.println("   d1 = "+d1+", d2 = "+d2+", d3 = "+d3);
			System.out.println("   d1b = "+d1b+", d2b = "+d2b+", d3b = "+d3b);		
			System.out.println("   dmin = "+dmin);		
			System.out.println("   moved1 = "+moved1+", moved2 = "+moved2+", moved3 = "+moved3);					
		}
		if (Triangulation.NearEqual(dmin,d1b) && Triangulation.NearEqual(dmin,d2b) && Triangulation.NearEqual(dmin,d3b)) {
			double ds1,ds2,ds3, minds;
			ds1=Distance.getDist(nodeIn.xy.x, nodeIn.xy.y, node1.xy.x,node1.xy.y);
			ds2=Distance.getDist(nodeIn.xy.x, nodeIn.xy.y, node2.xy.x,node2.xy.y);
			ds3=Distance.getDist(nodeIn.xy.x, nodeIn.xy.y, node3.xy.x,node3.xy.y);
			minds=Math.min(Math.min(ds1,ds2),ds3);
			// The ties use exact ==, so when two vertices are equally near, both of their opposite
			// edges are raised.
			if (minds==ds1) d1b = dmin+1+2*Triangulation.tol;
			if (minds==ds2) d2b = dmin+1+2*Triangulation.tol;
			if (minds==ds3) d3b = dmin+1+2*Triangulation.tol;			
		}

		// When two edges tie on segment distance, an unclamped foot wins over a clamped one. When
		// both feet are clamped, the larger line distance wins; when neither is, the smaller one
		// wins. For example, moved1 true and moved2 false returns edge2.
		if (Triangulation.NearEqual(dmin,d1b)) {
			if (Triangulation.NearEqual(dmin,d2b)) {
				if (moved1 && moved2) {
					if (d1 > d2) return edge1; else return edge2;
				} else if (moved1) return edge2;
				else if (moved2)   return edge1;
				else {
					if (d1 > d2) return edge2; else return edge1;
				}
			} else if (Triangulation.NearEqual(dmin,d3b)) {
				if (moved1 && moved3) {
					if (d1 > d3) return edge1; else return edge3;
				} else if (moved3) return edge1;
				else if (moved1)   return edge3;
				else {
					if (d1 > d3) return edge3; else return edge1;
				}				
			} else {
				return edge1;
			}
		} else if (Triangulation.NearEqual(dmin,d2b)) {
			if (Triangulation.NearEqual(dmin,d3b)) {
				if (moved2 && moved3) {
					if (d2 > d3) return edge2; else return edge3;
				} else if (moved3) return edge2;
				else if (moved2)   return edge3;
				else {
					if (d2 > d3) return edge3; else return edge2;
				}				
			} else {
				return edge2;
			}
		} else {
			// This is reached when neither edge1 nor edge2 is near dmin.
			return edge3;
		}

	}

	public TTriangle Tclone() throws CloneNotSupportedException {
		try {
			// The class implements Cloneable, so Object.clone does not throw here, and the catch
			// only rethrows unchanged.
			return (TTriangle) this.clone();			
		} catch (CloneNotSupportedException exep) {
			throw exep;
		}


	}

	/**
	 * Strict > makes later edges win ties: with all lengths equal edge3 is returned, and with
	 * edge1 equal to edge2 and longer than edge3, edge2 is returned.
	 */
	public TEdge GetLongestEdge() {
		if (this.edge1.length > this.edge2.length) {
			if (this.edge1.length > this.edge3.length) return this.edge1;
			else return this.edge3;
		} else {
			if (this.edge2.length > this.edge3.length) return this.edge2;
			else return this.edge3;
		}
	}

	public void RemoveTriangle(Triangulation tr,TEdge wrongEdge)  throws TriangulationException {
		TTriangle ghost1, ghost2;
		TEdge keepEdge1, keepEdge2;
		// Removes wrongEdge by splitting this triangle into two ghosts. The ghost already on
		// wrongEdge (edge2 null) is reused for one kept edge and its clone for the other.
		// wrongEdge.triLeft is dereferenced before any check.
		try {
			// Create second ghost triangle 
			// as a copy of the first one
			if (wrongEdge.triLeft.edge2 ==null) ghost1 = wrongEdge.triLeft; else ghost1 = wrongEdge.triRight;
			// The clone is taken before any edits, so both ghosts start with ghost1's stop flag,
			// parentTri and adjTri1.
			ghost2 = ghost1.Tclone();

			// If neither edge1 nor edge2 matches, edge3 is taken to be wrongEdge.
			if ( this.edge1 == wrongEdge) {
				keepEdge1 = this.edge2;
				keepEdge2 = this.edge3;
			} else if (this.edge2 == wrongEdge) {
				keepEdge1 = this.edge1;
				keepEdge2 = this.edge3;				
			} else {
				keepEdge1 = this.edge1;
				keepEdge2 = this.edge2;				
			}

			ghost1.edge1 = keepEdge1;
			ghost2.edge1 = keepEdge2;

			// Each ghost takes the slot this triangle held, ordering its nodes the same way as the
			// sameOrientation constructor. keepEdge1 is taken to hold this on its right when not
			// on its left, whereas keepEdge2 is checked on both sides and throws otherwise.
			if (keepEdge1.triLeft == this) {
				keepEdge1.triLeft = ghost1;
				ghost1.node2 = keepEdge1.node1;
				ghost1.node3 = keepEdge1.node2;
				keepEdge1.UpdateDualRefTriangle();
			} else {
				keepEdge1.triRight = ghost1;
				ghost1.node2 = keepEdge1.node2;
				ghost1.node3 = keepEdge1.node1;
				keepEdge1.UpdateDualRefTriangle();		 
			}

			if (keepEdge2.triLeft == this) {
				keepEdge2.triLeft = ghost2;
				ghost2.node2 = keepEdge2.node1;
				ghost2.node3 = keepEdge2.node2;
				keepEdge2.UpdateDualRefTriangle();			
			} else if (keepEdge2.triRight == this) {
				keepEdge2.triRight = ghost2;
				ghost2.node2 = keepEdge2.node2;
				ghost2.node3 = keepEdge2.node1;
				keepEdge2.UpdateDualRefTriangle();							
			} else {
				throw new TriangulationException("triangle to referenced by keep edge2");
			}
			keepEdge1.inSawingArea = true;
			keepEdge2.inSawingArea = true;

			// Only ghost1's nodes are inspected: if ghost1 has no stop node, ghost2 keeps the flag
			// without any check of its own nodes.
			if (ghost1.stop) {
				// keep the stop condition only on the ghost triangle containing a stop node
				if (ghost1.node2==tr.parentTri.stopNode1 || ghost1.node2==tr.parentTri.stopNode2) ghost2.stop = false;
				else if (ghost1.node3==tr.parentTri.stopNode1 || ghost1.node3==tr.parentTri.stopNode2) ghost2.stop = false;
				else ghost1.stop = false;
			}

			// remove wrong Edge from node
			// and replace ghost triangles in Triangulation
			// remove current triangle from triangle list
			wrongEdge.node1.edgesList.remove(wrongEdge);
			wrongEdge.node2.edgesList.remove(wrongEdge);
			tr.edgeList.remove(wrongEdge);
			if (tr.parentTri != null)	tr.parentTri.UpdatePrevEdge(wrongEdge, this);
			// Only the clone is added to triangleList; ghost1 is the object that already sat on
			// wrongEdge.
			tr.triangleList.add(ghost2);	
			tr.triangleList.remove(this);

			if (Triangulation.debug) {
				System.out.println("remove edge x1="+wrongEdge.node1.xy.x+", y1="+wrongEdge.node1.xy.y+", x2="+wrongEdge.node2.xy.x+", y2="+wrongEdge.node2.xy.y);
				System.out.println("...from triangle  x1="+this.node1.xy.x+", y1="+this.node1.xy.y+", x2="+this.node2.xy.x+", y2="+this.node2.xy.y+", x3="+this.node3.xy.x+", y3="+this.node3.xy.y);
				System.out.println("Colinear : "+ TestColinear(node1, node2, node3));
			}
		} catch (CloneNotSupportedException exep) {
			exep.printStackTrace();
			throw new TriangulationException("Cloning of ghost triangle failed");
		}


	}

	// Freeze current ghost triangle by setting node1 and creating or linking edge2 and edge3
	public void FreezeGhostTriangle(Triangulation tr, TNode addNode) throws TriangulationException {
		TEdge newEdge=null;

		try {
			// Setting the centroid here gives TestNodeOutside a real centre once the ghost is
			// frozen.
			node1 = addNode;
			this.xGrav = (node1.xy.x + node2.xy.x + node3.xy.x) / 3.0;
			this.yGrav = (node1.xy.y + node2.xy.y + node3.xy.y) / 3.0;
			if (Triangulation.debug) {
				System.out.println("freeze triangle " + this.hashCode());
				System.out.println("triangle New x=" + addNode.xy.x + ", New y=" + addNode.xy.y+ ", x2=" + node2.xy.x+", y2="+node2.xy.y+" , x3 = "+node3.xy.x+", y3="+node3.xy.y);	
			}

			// create edges from new triangle
			newEdge = edge1.node1.GetEdgeToOtherNode(addNode);
			if (newEdge == null) {
				newEdge = new TEdge(edge1.node1, addNode);
				newEdge.LinkToTriangle(this);
				// This keeps edgeN opposite nodeN: an edge from node2 to the new node1 lies
				// opposite node3, so it becomes edge3.
				if (edge1.node1 == node2) edge3 = newEdge; else edge2 = newEdge;
				tr.edgeList.add(newEdge);	
			} else {
				newEdge.LinkToTriangle(this);
				if (edge1.node1 == node2) edge3 = newEdge; else edge2 = newEdge;
				newEdge.UpdateDualRefTriangle();
			}


			// This is the same step for edge1's other end, which fills whichever of edge2/edge3
			// the first step left.
			newEdge = edge1.node2.GetEdgeToOtherNode(addNode);
			if (newEdge == null) {
				newEdge = new TEdge(edge1.node2, addNode);
				newEdge.LinkToTriangle(this);
				if (edge1.node2 == node2) edge3 = newEdge; else edge2 = newEdge;
				tr.edgeList.add(newEdge);	
			} else {
				newEdge.LinkToTriangle(this);
				if (edge1.node2 == node2) edge3 = newEdge; else edge2 = newEdge;	
				newEdge.UpdateDualRefTriangle();
			}			
		} catch (TriangulationException te) {
			throw te;
		}
	}

	// 3 points are colinear if they have the same angle
	// does not make a difference between 0 and PI, showing they are
	// on the same line, no matter what their order is.
	static boolean TestColinear(TNode pt1,TNode pt2,TNode pt3) {
		double x1, y1, x2, y2, x3, y3;
		x1=pt1.xy.x;
		y1=pt1.xy.y;
		x2=pt2.xy.x;
		y2=pt2.xy.y;
		x3=pt3.xy.x;
		y3=pt3.xy.y;
		double angle1,angle2,angle3;
		double diffAngle1,diffAngle2,diffAngle3;
		// The three pairwise directions are compared with each difference folded into [0, π/2], so
		// opposite directions count as the same line; for example, 0 and π fold to π-π=0. The
		// points are colinear when the largest difference is below tol.
		angle1 = Angle.GetAngle(x1, y1, x2, y2);
		angle2 = Angle.GetAngle(x1, y1, x3, y3);
		angle3 = Angle.GetAngle(x2, y2, x3, y3);
		diffAngle1 = Math.abs(angle2-angle1);
		if (diffAngle1 > Math.PI) diffAngle1 = 2 * Math.PI - diffAngle1;
		if (diffAngle1 > Math.PI/2) diffAngle1 = Math.PI - diffAngle1;
		diffAngle2 = Math.abs(angle3-angle1);
		if (diffAngle2 > Math.PI) diffAngle2 = 2 * Math.PI - diffAngle2;
		if (diffAngle2 > Math.PI/2) diffAngle2 = Math.PI - diffAngle2;
		diffAngle3 = Math.abs(angle3-angle2);
		if (diffAngle3 > Math.PI) diffAngle3 = 2 * Math.PI - diffAngle3;
		if (diffAngle3 > Math.PI/2) diffAngle3 = Math.PI - diffAngle3;
		if (Math.max(Math.max(diffAngle1,diffAngle2),diffAngle3) < Triangulation.tol) {
			return true;
		} else {
			return false;
		}
	}



	public boolean TestCrossEdge(ArrayList edges) {
		TEdge tmpEdge;
		boolean cross = false;
		// The loop stops at the first listed edge whose intersect code with any side is 1; other
		// codes do not count, and an empty list gives false. All three edges are read, and only
		// normal or frozen triangles have them set.
		for (int i=0;i<edges.size() && cross == false;i++) {
			tmpEdge = (TEdge) edges.get(i);
			if (tmpEdge.TestEdgesIntersect(this.edge1) == 1) cross=true;
			else if (tmpEdge.TestEdgesIntersect(this.edge2) == 1) cross=true;	
			else if (tmpEdge.TestEdgesIntersect(this.edge3) == 1) cross=true;	
		}
		return cross;
	}


	// returns true if the node is outside the triangle
	// we use the following method
	// - a ghost triangle (no node1) contains no node
	// - test if the segment from the node to the center of gravity
	//   intersects with the triangle edges
	public boolean TestNodeOutside (TNode nodeIn) {
		// Ghost triangles report every node as outside. This comes first, since a ghost's centre
		// of gravity is never set.
		if (this.node1 == null) return true;
		// A temporary segment from the node to the centroid is tested against the three sides; a
		// node at the centroid is inside.
		TNode center = new TNode(new WelvatroCoordPair(xGrav,yGrav),null);
		if (Triangulation.NearEqual(nodeIn.xy.x,xGrav) && Triangulation.NearEqual(nodeIn.xy.y,yGrav)) return false;
		TEdge tmpEdge = new TEdge(nodeIn,center,true);
		int test1 = tmpEdge.TestEdgesIntersect(this.edge1);
		int test2 = tmpEdge.TestEdgesIntersect(this.edge2);
		int test3 = tmpEdge.TestEdgesIntersect(this.edge3);
		// Code 1 on any side means outside outright, while code 2 means outside only when the node
		// lies on none of the sides.
		if (test1 == 1 || test2 == 1 || test3 == 1) { 
			// test for surface intersect 
			return true;
		} else if ( (test1 == 2 || test2 == 2 || test3 == 2)
			&& !TestNodeOnTriangleOutline(nodeIn)) {
			// test for continuous intersect only since outer node
			// cannot be a sommit			
			return true;
		}
		return false;
	}

	boolean TestEdgesinside(ArrayList inEdges) {
		// Checks if edges are in the triangle
		// nodes on the triangle outline count as inside
		TEdge tmpEdge;
		boolean cross = false;
		// This stops at the first edge with an endpoint outside; an empty list gives true.
		for (int i=0;i<inEdges.size() && cross == false;i++) {
			tmpEdge = (TEdge) inEdges.get(i);
			if ((TestNodeOutside(tmpEdge.node1) && !TestNodeOnTriangleOutline(tmpEdge.node1))
					|| (TestNodeOutside(tmpEdge.node2) && !TestNodeOnTriangleOutline(tmpEdge.node2))) cross = true;
		}
		return !cross;
	}

	public boolean TestNodeOnSommit(TNode n1) {
		// Vertices are matched by coordinates within NearEqual, unlike TestSameNodes, which
		// compares identity; node1 is dereferenced, so this needs a normal triangle.
		if (Triangulation.NearEqual(n1.xy.x,this.node1.xy.x) && Triangulation.NearEqual(n1.xy.y,this.node1.xy.y))   return true;
		if (Triangulation.NearEqual(n1.xy.x,this.node2.xy.x) && Triangulation.NearEqual(n1.xy.y,this.node2.xy.y))   return true;
		if (Triangulation.NearEqual(n1.xy.x,this.node3.xy.x) && Triangulation.NearEqual(n1.xy.y,this.node3.xy.y))   return true;
		return false;
	}

	public boolean TestSameNodes(TNode n1, TNode n2, TNode n3) {
		// This is an identity match in any order: n1 picks the vertex, then n2 and n3 must be the
		// other two either way round; for example, (node3, node1, node2) reaches the third branch
		// and returns true.
		if (n1==this.node1) {
			if ((n2==this.node2 && n3==this.node3) || (n2==this.node3 && n3==this.node2)) return true;
			else return false;
		} else if (n1==this.node2) {
			if ((n2==this.node1 && n3==this.node3) || (n2==this.node3 && n3==this.node1)) return true;
			else return false;
		} else if (n1==this.node3) {
			if ((n2==this.node2 && n3==this.node1) || (n2==this.node1 && n3==this.node2)) return true;
			else return false;
		} else return false;
	}

	public static boolean TestTriangleExists(TNode n1, TNode n2, TNode n3) {
		int nbTri;
		boolean found=false;
		ArrayList n1Triangles;
		TTriangle currentTri;

		// Only the triangles reported by n1 are searched, and the search stops at the first match.
		n1Triangles = n1.GetTriangles();
		nbTri = n1Triangles.size();
		for (int i=0; (found==false) && (i<nbTri);i++) {
			currentTri = (TTriangle) n1Triangles.get(i);
			if (currentTri.TestSameNodes(n1,n2,n3))	found=true;
		}
		return found;
	}



	public void RemoveAdjRefToThisTri() {	
		// Only the first slot pointing back at this is cleared in each neighbour; this triangle's
		// own adjTri fields are left unchanged.
		if (adjTri1 != null) {
			if (adjTri1.adjTri1 == this) adjTri1.adjTri1 = null;
			else if (adjTri1.adjTri2 == this) adjTri1.adjTri2 = null;
			else if (adjTri1.adjTri3 == this) adjTri1.adjTri3 = null;
		}

		if (adjTri2 != null) {
			if (adjTri2.adjTri1 == this) adjTri2.adjTri1 = null;
			else if (adjTri2.adjTri2 == this) adjTri2.adjTri2 = null;
			else if (adjTri2.adjTri3 == this) adjTri2.adjTri3 = null;
		}

		if (adjTri3 != null) {
			if (adjTri3.adjTri1 == this) adjTri3.adjTri1 = null;
			else if (adjTri3.adjTri2 == this) adjTri3.adjTri2 = null;
			else if (adjTri3.adjTri3 == this) adjTri3.adjTri3 = null;
		}
	}

	void RemoveEdgeRefToThisTri() {
		// This clears whichever side slot of each edge holds this; all three edges are
		// dereferenced.
		if (edge1.triLeft == this) edge1.triLeft = null;
		else if (edge1.triRight == this) edge1.triRight = null;
		if (edge2.triLeft == this) edge2.triLeft = null;
		else if (edge2.triRight == this) edge2.triRight = null;
		if (edge3.triLeft == this) edge3.triLeft = null;
		else if (edge3.triRight == this) edge3.triRight = null;
	}

	public TNode GetOtherNode (TNode n1,TNode n2) {
		// Vertices are compared by identity and order does not matter; null is returned when
		// either node is not a vertex or when both are the same node.
		if (this.node1 == n1) {
			if (this.node2 == n2) return this.node3;
			else if (this.node3 == n2) return this.node2;
			else return null;
		} else if (this.node2 == n1) {
			if (this.node3 == n2) return this.node1;
			else if (this.node1 == n2) return this.node3;
			else return null;
		} else if (this.node3 == n1) {
			if (this.node1 == n2) return this.node2;
			else if (this.node2 == n2) return this.node1;
			else return null;
		}
		return null;
	}

	public TNode GetOtherNode (TEdge edgeIn) {
		return GetOtherNode(edgeIn.node1, edgeIn.node2);
	}


	public TEdge GetOppositeEdge(TNode nodeIn) {
		// This works only because edgeN is kept opposite nodeN.
		if (nodeIn == this.node1) return this.edge1;
		else if (nodeIn == this.node2) return this.edge2;
		else if (nodeIn == this.node3) return this.edge3;
		else return null;
	}



	boolean TestNodeOnGhostSideNew(TNode nodeIn) {
		// we want to see if the variation from node2-node3
		// is equal or smaller than variation node2-nodeIn
		// if yes, this means we are on corret side of ghost segment..
		double angle1,angle2,diffAngle;
		// Compares the direction node2→nodeIn with node2→node3: a variation strictly below π
		// counts as the right side, and above π as the wrong side.
		angle1 = Angle.GetAngle(node2.xy.x, node2.xy.y, node3.xy.x, node3.xy.y);
		angle2 = Angle.GetAngle(node2.xy.x, node2.xy.y, nodeIn.xy.x, nodeIn.xy.y);
		diffAngle = Angle.AngleVariation(angle1, angle2);

		// When nodeIn is in line with node2 and node3, the test is repeated from node3, where the
		// reversed base direction flips the accepted range to above π; being in line again returns
		// false.
		if (Triangulation.NearEqual(diffAngle, 0) || Triangulation.NearEqual(diffAngle, Math.PI)) {
			// test vs node3
			angle1 = Angle.GetAngle(node3.xy.x, node3.xy.y, node2.xy.x, node2.xy.y);
			angle2 = Angle.GetAngle(node3.xy.x, node3.xy.y, nodeIn.xy.x, nodeIn.xy.y);
			diffAngle = Angle.AngleVariation(angle1, angle2);
			if (Triangulation.NearEqual(diffAngle, 0) || Triangulation.NearEqual(diffAngle, Math.PI)) {
				return false;
			} else 	if (diffAngle < Math.PI) {
				return false;
			} else {
				return true;
			}
		} else if (diffAngle > Math.PI) {
			return false;
		} else {
			// diffAngle < PI
			return true;
		}
	}


	public boolean TestNodeOnTriangleOutline(TNode node) {
		boolean res = false;
		// The check short-circuits at the first edge containing the node; all three edges must be
		// set.
		res = edge1.TestNodeOnEdge(node) ||edge2.TestNodeOnEdge(node) || edge3.TestNodeOnEdge(node);
		return res;
	}

	boolean TestDualRefs() {
		boolean result=true;
		// we need to check if the adjacent triangles also contain a reference to the current triangle. 
		if (adjTri1.adjTri1 != this && adjTri1.adjTri2 != this && adjTri1.adjTri3 != this) {
			result = false;
			if (Triangulation.debug) {
				System.out.println("");
				System.out.println("AdjTri 1 from triangle " + this.hashCode() + " to triangle "+adjTri1.hashCode()+" not dual");	
				this.PrintTriangle();
				adjTri1.PrintTriangle();
			}
		}
		if (adjTri2.adjTri1 != this && adjTri2.adjTri2 != this && adjTri2.adjTri3 != this) {
			result = false;
			if (Triangulation.debug) {
				System.out.println("");
				System.out.println("AdjTri 2 from triangle " + this.hashCode() + " to triangle "+adjTri2.hashCode()+" not dual");	
				this.PrintTriangle();
				adjTri2.PrintTriangle();
			}
		}
		if (adjTri3.adjTri1 != this && adjTri3.adjTri2 != this && adjTri3.adjTri3 != this) {
			result = false;
			if (Triangulation.debug) {
				System.out.println("");
				System.out.println("AdjTri 3 from triangle " + this.hashCode() + " to triangle "+adjTri3.hashCode()+" not dual");	
				this.PrintTriangle();
				adjTri3.PrintTriangle();
			}
		}
		return result;
	}

	void PrintAdjRefs() {
		// A null node1 on a neighbour marks it as a ghost.
		System.out.println("     Adj1 = " + adjTri1.hashCode()+(adjTri1.node1 ==null ? " Ghost" : " Normal"));
		System.out.println("     Adj2 = " + adjTri2.hashCode()+(adjTri2.node1 ==null ? " Ghost" : " Normal"));
		System.out.println("     Adj3 = " + adjTri3.hashCode()+(adjTri3.node1 ==null ? " Ghost" : " Normal"));
	}

	public void PrintTriangle() {
		if (node1 != null)	{
			System.out.println("Triangle " + this.hashCode() + ", x1="+node1.xy.x+", y1="+node1.xy.y+", x2="+node2.xy.x+", y2="+node2.xy.y+", x3="+node3.xy.x+", y3="+node3.xy.y);
		} else {		
			// A ghost has no node1, so only node2 and node3 are printed.
			System.out.println("Ghost Triangle " + this.hashCode() + ", x2="+node2.xy.x+", y2="+node2.xy.y+", x3="+node3.xy.x+", y3="+node3.xy.y);
		}
	}	




};
