/*
 * Models an edge between two triangulation nodes, together with the triangles on its left and
 * right sides and geometric tests on the segment. The full constructor registers the edge on both
 * nodes and measures its length. LinkToTriangle assigns each neighbouring triangle to a side, and
 * UpdateDualRefTriangle then makes the two side triangles point at each other. Side triangles
 * whose node1 is null act as ghost triangles along the outer hull; addGhostToJunction creates one
 * on this edge and links it to the neighbouring ghost at each end node. The intersection and
 * on-edge tests compare coordinates with the Triangulation.NearEqual tolerance.
 */
package welvatro.structures.Triangulation;

import java.util.ArrayList;

import welvatro.tools.Angle;
import welvatro.tools.Distance;

public class TEdge{
	public TNode node1=null;
	public TNode node2=null;
	/**
	 * Side slots are filled by LinkToTriangle; a triangle here with a null node1 is read as a
	 * ghost by GetGhostTriangle and addGhostToJunction.
	 */
	public TTriangle triLeft=null;
	public TTriangle triRight=null;
	/**
	 * Set once by the full constructor and never recomputed, so it goes stale if node coordinates
	 * move.
	 */
	public double length;
	public boolean inSawingArea=false;
	public ArrayList featureList=null;

	/**
	 * Both nodes must be non-null, because they are dereferenced at once. Registering the edge on
	 * each node lets node-based lookups such as GetAllHullEdges find it.
	 */
	public TEdge(TNode inNode1,TNode inNode2) throws NullPointerException {
		this.node1=inNode1;
		this.node2=inNode2;
		this.node1.AddRefToEdge(this);
		this.node2.AddRefToEdge(this);
		this.length=Distance.getDist(this.node1.xy.x,
			this.node1.xy.y,this.node2.xy.x,this.node2.xy.y);
	}
	
	// lightweight edge: no back-references on the nodes and no length computed
	    public TEdge(TNode inNode1,TNode inNode2,boolean mini) {
		this.node1=inNode1;
		this.node2=inNode2;
	}

	/**
	 * Throws if all three triangle vertices are endpoints of this edge, since no third vertex is
	 * left to fix the side. Linking a second triangle to the same side overwrites the first.
	 */
	public void LinkToTriangle(TTriangle inTri) throws TriangulationException{
		TNode otherNode=null;
		//calc other node
		if (inTri.node1!=this.node1 && inTri.node1!=this.node2){
		    otherNode=inTri.node1;
		}
		else if (inTri.node2!=this.node1 && inTri.node2!=this.node2){
		    otherNode=inTri.node2;
		}
		else if (inTri.node3!=this.node1 && inTri.node3!=this.node2){
		    otherNode=inTri.node3;
		}
		else
		    throw new TriangulationException("Error in LinkToTriangle, other node not found");

		// angle1 is the direction from node1 to node2 and angle2 the direction from node1 to the
		// third vertex. Their variation decides the side: PI or more gives right, less gives left.
		double angle1=Angle.GetAngle(this.node1.xy.x,this.node1.xy.y,this.node2.xy.x,
			this.node2.xy.y);

		double angle2=Angle.GetAngle(this.node1.xy.x,this.node1.xy.y,otherNode.xy.x,otherNode.xy.y);
		double diffAngle=Angle.AngleVariation(angle1,angle2);

		if (Triangulation.debug){
		    System.out.println("LinkToTriangle, otherNode x = "+otherNode.xy.x+", y = "+otherNode.xy.y);
		    this.PrintEdge();
		    inTri.PrintTriangle();
		    System.out.println("angle1 = "+angle1+", angle2 = "+angle2+", diff = "
			+diffAngle+", PI = "+Math.PI);
		}

		if (diffAngle>=Math.PI){
		    this.triRight=inTri;
		    if (Triangulation.debug)
			System.out.println("right side of edge "+this.hashCode()+" set to "
			    +inTri.hashCode());
		}
		else{
		    this.triLeft=inTri;
		    if (Triangulation.debug)
			System.out.println("left side of edge "+this.hashCode()+" set to "
			    +inTri.hashCode());
		}
	}

	/**
	 * The left side is checked first, so if both sides hold ghosts the left one is returned.
	 */
	TTriangle GetGhostTriangle(){
	    if (this.triLeft!=null && this.triLeft.node1==null){
		return this.triLeft;
	    }
	    else if (this.triRight!=null && this.triRight.node1==null){
		return this.triRight;
	    }
	    else
		return null;
	}

	/**
	 * Any node that is not node1, including a node not on this edge, yields node1.
	 */
	public TNode GetNextNode(TNode iNode){
	    if (this.node1==iNode)
		return this.node2;
	    else
		return this.node1;
	}

	/**
	 * True when either side triangle has a null edge2; TestLooseOnConvexHull needs both sides to.
	 */
	public boolean TestOnConvexHull(){
		return( (this.triLeft!=null && this.triLeft.edge2==null)
			|| (this.triRight!=null && this.triRight.edge2==null) );
	}

	boolean TestLooseOnConvexHull(){
		return(this.triLeft!=null && this.triLeft.edge2==null &&
			this.triRight!=null && this.triRight.edge2==null );
	}

	/**
	 * Both triLeft and triRight must be set. A null side raises a NullPointerException, which is
	 * turned into a TriangulationException. For each side triangle, the adjacency slot matching
	 * the edge slot that holds this edge gets the opposite triangle. If no edge slot matches, only
	 * a message is printed.
	 */
	void UpdateDualRefTriangle() throws TriangulationException{
	    try{
		//first for right triangle
		if (this==this.triRight.edge1)
		    this.triRight.adjTri1=this.triLeft;
		else if (this==this.triRight.edge2)
		    this.triRight.adjTri2=this.triLeft;
		else if (this==this.triRight.edge3)
		    this.triRight.adjTri3=this.triLeft;
		else
		    System.out.println("Error on triRight, edge1= "+
			this.triRight.edge1.hashCode()+
			", edge2= "+
			this.triRight.edge2.hashCode()+", edge3= "+this.triRight.edge3.hashCode());
		//now for left triangle
		if (this==this.triLeft.edge1)
		    this.triLeft.adjTri1=this.triRight;
		else if (this==this.triLeft.edge2)
		    this.triLeft.adjTri2=this.triRight;
		else if (this==this.triLeft.edge3)
		    this.triLeft.adjTri3=this.triRight;
		else
		    System.out.println("Error on triLeft, edge1= "+
			this.triLeft.edge1+
			", edge2= "+
			this.triLeft.edge2+", edge3= "+this.triLeft.edge3);
	    }
	    catch(NullPointerException ne){
		ne.printStackTrace();
		throw new TriangulationException("NullPointerException in UpdateDualRefTriangle");
	    }
	}


	/**
	 * The ghost is built on the empty side (true is passed when triLeft is null). The same
	 * neighbour search then runs at node1 and at node2. Every remaining hull edge must have both
	 * side triangles set, because their node1 fields are read without null checks.
	 */
	TTriangle addGhostToJunction(Triangulation tri) throws TriangulationException{
	    TTriangle ghost,ghost2, ghost3;
	    TEdge nextEdge;
	    ghost=ghost2=ghost3=null;
	    nextEdge=null;
	    if (this.triLeft==null)
		ghost=new TTriangle(tri,this,true);
	    else
		ghost=new TTriangle(tri,this,false);
	    if (Triangulation.debug){
		System.out.println("Add ghost to edge");
		this.PrintEdge();
		ghost.PrintTriangle();
	    }

	    // This edge is removed so that only the other hull edges at node1 stay as candidates.
	    ArrayList hullEdges=this.node1.GetAllHullEdges();
	    hullEdges.remove(this);
	    int i=0;
	    if (hullEdges.size()>1){
	    	Triangulation currentSubTri;
	    	// Candidates are judged against the sub-triangulation holding node1: subTri1 if its
	    	// nodeList contains node1, otherwise subTri2.
	    	if (tri.subTri1.nodeList.contains(this.node1)){
	    	    currentSubTri=tri.subTri1;
	    	}
	    	else{
	    	    currentSubTri=tri.subTri2;
	    	}
	    	while(i<hullEdges.size()){
	    	    nextEdge=(TEdge)hullEdges.get(i);
	    	    // An edge with ghosts on both sides wins at once: the list is cut to that edge and
	    	    // i=1 ends the loop.
	    	    if (nextEdge.triLeft.node1==null && nextEdge.triRight.node1==null ){
	    	    	hullEdges.clear();
	    	    	hullEdges.add(nextEdge);
	    	    	i=1;
	    	    }
	    	    else if (nextEdge.triLeft.node1==null){
	    		TNode nextNode;
	    		nextNode=nextEdge.GetNextNode(this.node1);
	    		// A candidate is dropped if its ghost holds node1 in the same slot (node2 or
	    		// node3) as the new ghost, or if its far node lies outside the current
	    		// sub-triangulation. Edges with no ghost on either side are kept.
	    		if ((ghost.node2==this.node1 && nextEdge.triLeft.node2==this.node1) || (ghost.node3==this.node1 && nextEdge.triLeft.node3==this.node1))
	    		    hullEdges.remove(nextEdge);
	    		else if (!currentSubTri.nodeList.contains(nextNode))
	    		    hullEdges.remove(nextEdge);
	    		else
	    		    i++;
	    	    }
	    	    else if (nextEdge.triRight.node1==null){
	    		TNode nextNode;
	    		nextNode=nextEdge.GetNextNode(this.node1);
	    		if ((ghost.node2==this.node1 && nextEdge.triRight.node2==this.node1) || (ghost.node3==this.node1 && nextEdge.triRight.node3==this.node1))
	    		    hullEdges.remove(nextEdge);
	    		else if (!currentSubTri.nodeList.contains(nextNode))
	    		    hullEdges.remove(nextEdge);
	    		else
	    		    i++;
	    	    }
	    	    else
	    		i++;
	    	}

	    }
	    // With no candidate left, nextEdge stays this and no linking happens. With one, it is
	    // used. With more, the first whose far node is colinear with this edge wins, and failing
	    // both of the first two throws.
	    if (hullEdges.size()==0)
		nextEdge=this;
	    else if (hullEdges.size()==1)
		nextEdge=(TEdge)hullEdges.get(0);
	    else{
		nextEdge=(TEdge)hullEdges.get(0);
		TNode nextNode;
		nextNode=nextEdge.GetNextNode(this.node1);
		if (!TTriangle.TestColinear(this.node1,this.node2,nextNode)){
		    nextEdge=(TEdge)hullEdges.get(1);
		    nextNode=nextEdge.GetNextNode(this.node1);
		    if (!TTriangle.TestColinear(this.node1,this.node2,nextNode))
			throw new TriangulationException("Can't choose next edge1");
		}
	    }

	    if (Triangulation.debug){
		System.out.println("next edge:");
		nextEdge.PrintEdge();
	    }
	    if (nextEdge==this){
		if (Triangulation.debug)
		    System.out.println("no next hull edge");
	    }
	    else{
		ghost2=null;
		// The matching neighbour ghost holds node1 in the opposite slot: node3 if the new ghost
		// has node1 as node2, node2 otherwise.
		if (ghost.node2==this.node1){
		    if (nextEdge.triLeft!=null && nextEdge.triLeft.node1==null && nextEdge.triLeft.node3==this.node1)
			ghost2=nextEdge.triLeft;
		    else if (nextEdge.triRight!=null && nextEdge.triRight.node1==null && nextEdge.triRight.node3==this.node1)
			ghost2=nextEdge.triRight;
		    else if (Triangulation.debug)
			System.out.println("ghost2 null");
		}
		else{
		    if (nextEdge.triLeft!=null && nextEdge.triLeft.node1==null && nextEdge.triLeft.node2==this.node1)
			ghost2=nextEdge.triLeft;
		    else if (nextEdge.triRight!=null && nextEdge.triRight.node1==null &&  nextEdge.triRight.node2==this.node1)
			ghost2=nextEdge.triRight;
		    else if (Triangulation.debug)
			System.out.println("ghost2 null");
		}

		if (ghost2!=null)
		    this.node1.UpdateDualRefsBetweenGhosts(ghost,ghost2);
	    }

	    // Same search as above, now from node2. The colinearity check still uses the full edge
	    // node1-node2.
	    hullEdges=this.node2.GetAllHullEdges();
	    hullEdges.remove(this);
	    i=0;
	    if (hullEdges.size()>1){
		Triangulation currentSubTri;
		if (tri.subTri1.nodeList.contains(this.node2)){
		    currentSubTri=tri.subTri1;
		}
		else{
		    currentSubTri=tri.subTri2;
		}
		while(i<hullEdges.size()){
		    nextEdge=(TEdge)hullEdges.get(i);
		    if (nextEdge.triLeft.node1==null && nextEdge.triRight.node1==null ){
		    	hullEdges.clear();
		    	hullEdges.add(nextEdge);
		    	i=1;
		    }
		    else if (nextEdge.triLeft.node1==null){
			TNode nextNode;
			nextNode=nextEdge.GetNextNode(this.node2);
			if ((ghost.node2==this.node2 && nextEdge.triLeft.node2==this.node2) || (ghost.node3==this.node2 && nextEdge.triLeft.node3==this.node2))
			    hullEdges.remove(nextEdge);
			else if (!currentSubTri.nodeList.contains(nextNode))
			    hullEdges.remove(nextEdge);
			else
			    i++;
		    }
		    else if (nextEdge.triRight.node1==null){
			TNode nextNode;
			nextNode=nextEdge.GetNextNode(this.node2);
			if ((ghost.node2==this.node2 && nextEdge.triRight.node2==this.node2) || (ghost.node3==this.node2 && nextEdge.triRight.node3==this.node2))
			    hullEdges.remove(nextEdge);
			else if (!currentSubTri.nodeList.contains(nextNode))
	    		    hullEdges.remove(nextEdge);
			else
			    i++;
		    }
		    else
			i++;
		}

	    }
	    if (hullEdges.size()==0)
		nextEdge=this;
	    else if (hullEdges.size()==1)
		nextEdge=(TEdge)hullEdges.get(0);
	    else{
		nextEdge=(TEdge)hullEdges.get(0);
		TNode nextNode;
		nextNode=nextEdge.GetNextNode(this.node2);
		if (!TTriangle.TestColinear(this.node1,this.node2,nextNode)){
		    nextEdge=(TEdge)hullEdges.get(1);
		    nextNode=nextEdge.GetNextNode(this.node2);
		    if (!TTriangle.TestColinear(this.node1,this.node2,nextNode))
			throw new TriangulationException("Can't choose next edge2");
		}
	    }

	    if (nextEdge==this){
		if (Triangulation.debug)
		    System.out.println("no next hull edge2");
	    }
	    else{
		ghost3=null;
		if (ghost.node2==this.node2){
		    if (nextEdge.triLeft!=null && nextEdge.triLeft.node1==null && nextEdge.triLeft.node3==this.node2)
			ghost3=nextEdge.triLeft;
		    else if (nextEdge.triRight!=null && nextEdge.triRight.node1==null && nextEdge.triRight.node3==this.node2)
			ghost3=nextEdge.triRight;
		    else if (Triangulation.debug)
			System.out.println("ghost3 null");
		}
		else{
		    if (nextEdge.triLeft!=null && nextEdge.triLeft.node1==null &&  nextEdge.triLeft.node2==this.node2)
			ghost3=nextEdge.triLeft;
		    else if (nextEdge.triRight!=null && nextEdge.triRight.node1==null &&  nextEdge.triRight.node2==this.node2)
			ghost3=nextEdge.triRight;
		    else if (Triangulation.debug)
			System.out.println("ghost3 null");
		}

		if (ghost3!=null)
		    this.node2.UpdateDualRefsBetweenGhosts(ghost,ghost3);
	    }
	    return ghost;
	}

	/**
	 * Returns null when inTri is on neither side.
	 */
	public TTriangle GetOtherTriangle(TTriangle inTri){
		if (this.triLeft==inTri)
		    return this.triRight;
		else if (this.triRight==inTri)
		    return this.triLeft;
		else
		    return null;
	}

	// returns 2 if an end node lies on the other edge, 1 if the edges cross, -1 otherwise
	public int TestEdgesIntersect(TEdge inEdge){
            double a1,b1,a2,b2,x,y;
	    // Touching, meaning an endpoint lies on the other edge, is checked before crossing, so
	    // shared endpoints give 2, not 1.
	    if (inEdge.TestNodeOnEdge(this.node1)||inEdge.TestNodeOnEdge(this.node2)||
		this.TestNodeOnEdge(inEdge.node1)||this.TestNodeOnEdge(inEdge.node2))
		return 2;
	    else if (Triangulation.NearEqual(this.node2.xy.x,this.node1.xy.x)){
		// Two vertical edges are treated as parallel and never cross.
		if (Triangulation.NearEqual(inEdge.node2.xy.x,inEdge.node1.xy.x))
		    return -1;
		else{
		    // The line of inEdge is evaluated at this edge's x. For example, this (0,-1)-(0,1) and
		    // inEdge (-1,-1)-(1,1) give a2=1, b2=0, so y=0. Both products are -1, which is below
		    // 0, so the result is 1.
		    a2 = ( inEdge.node1.xy.y - inEdge.node2.xy.y )/
		    ( inEdge.node1.xy.x - inEdge.node2.xy.x );
		    b2 = ( inEdge.node1.xy.y - a2*inEdge.node1.xy.x );
		    x=this.node1.xy.x;
		    y=a2*x+b2;
		    if ((y-this.node1.xy.y)*(y-this.node2.xy.y)<0 &&
		    (x-inEdge.node1.xy.x)*(x-inEdge.node2.xy.x)<0)
			return 1;
		    else
			return -1;
		}
	    }
	    else if (Triangulation.NearEqual(inEdge.node1.xy.x,inEdge.node2.xy.x)){
		a1 = ( this.node2.xy.y - this.node1.xy.y )/
		( this.node2.xy.x - this.node1.xy.x );
		b1 = ( this.node1.xy.y - a1*this.node1.xy.x );
		y=a1*inEdge.node1.xy.x+b1;
		x=inEdge.node1.xy.x;
		new TNode(x,y);
		if ((x-this.node1.xy.x)*(x-this.node2.xy.x)<0 &&
		    (y-inEdge.node1.xy.y)*(y-inEdge.node2.xy.y)<0)
			return 1;
		else
		    return -1;
	    }
	    else{
		// Both edges are written as y=a*x+b, and the crossing x must lie strictly inside both x
		// ranges. For example, (0,0)-(2,2) and (0,2)-(2,0) give a1=1, b1=0, a2=-1, b2=2, so x=1.
		// Both products are -1, so the result is 1.
		a1 = ( this.node2.xy.y - this.node1.xy.y )/
		( this.node2.xy.x - this.node1.xy.x );
		b1 = ( this.node1.xy.y - a1*this.node1.xy.x );
		a2 = ( inEdge.node1.xy.y - inEdge.node2.xy.y )/
		( inEdge.node1.xy.x - inEdge.node2.xy.x );
		b2 = ( inEdge.node1.xy.y - a2*inEdge.node1.xy.x );

		// Slopes are compared exactly, not with NearEqual; equal slopes count as no crossing.
		if (a1!=a2){
		    x=(b2-b1)/(a1-a2);
		    y=a1*x+b1;
		    new TNode(x,y);
		    if ((this.node1.xy.x-x)*(this.node2.xy.x-x)<0 &&
			(inEdge.node1.xy.x-x)*(inEdge.node2.xy.x-x)<0)
			return 1;
		    else
			return -1;
		}
		else
		    return -1;
	    }

	}

	/**
	 * A node NearEqual to either endpoint counts as on the edge. Otherwise it must be colinear and
	 * strictly between the endpoints.
	 */
	public boolean TestNodeOnEdge(TNode node){
		boolean res=false;
		if ( Triangulation.NearEqual( node.xy.x, this.node1.xy.x )&&
			Triangulation.NearEqual( node.xy.y, this.node1.xy.y ))
		    res=true;
		else if ( Triangulation.NearEqual( node.xy.x, this.node2.xy.x )&&
			Triangulation.NearEqual( node.xy.y, this.node2.xy.y ))
		    res=true;
		else if (TTriangle.TestColinear(node,this.node1,this.node2)){
		    // Betweenness is tested on the axis where the edge spans more. For edge (0,0)-(4,1)
		    // and node (2,0.5), x is used: (2-0)*(2-4)=-4<0, so the node is on the edge.
		    if (Math.abs(this.node1.xy.x - this.node2.xy.x)>Math.abs(this.node1.xy.y - this.node2.xy.y)){
		    	if (((node.xy.x - this.node1.xy.x)*(node.xy.x - this.node2.xy.x))<0)
			    res=true;
		    }
		    else
			if (((node.xy.y - this.node1.xy.y)*(node.xy.y - this.node2.xy.y))<0)
			    res=true;

		}

		if (Triangulation.debug){
		    System.out.println("testNodeOnEdge = "+node.xy.x+", "+node.xy.y+", "+
			this.node1.xy.x+", "+this.node1.xy.y+", "+
			this.node2.xy.x+", "+this.node2.xy.y+
			", "+res);
			System.out.println("Dist = "+Distance.getDist(TTriangle.Getproj(node,this),node.xy));
		}
		return res;
	}
	
	
	 /**
	  * Same test as the instance version, applied to an edge given by two nodes and without debug
	  * output.
	  */
	 static boolean TestNodeOnEdge(TNode node,TNode edgeN1,TNode edgeN2){
	 	boolean res=false;
		if ( Triangulation.NearEqual( node.xy.x, edgeN1.xy.x )&&
			Triangulation.NearEqual( node.xy.y, edgeN1.xy.y ))
		    res=true;
		else if ( Triangulation.NearEqual( node.xy.x, edgeN2.xy.x )&&
			Triangulation.NearEqual( node.xy.y, edgeN2.xy.y ))
		    res=true;
		else if (TTriangle.TestColinear(node,edgeN1,edgeN2)){
		    if (Math.abs(edgeN1.xy.x - edgeN2.xy.x)>Math.abs(edgeN1.xy.y - edgeN2.xy.y)){
		    	if (((node.xy.x - edgeN1.xy.x)*(node.xy.x - edgeN2.xy.x))<0)
			    res=true;
		    }
		    else
			if (((node.xy.y - edgeN1.xy.y)*(node.xy.y - edgeN2.xy.y))<0)
			    res=true;

		}
		return res;
	 }

	/**
	 * The hashCode identifies the edge in debug traces such as those in LinkToTriangle.
	 */
	public void PrintEdge(){
	    System.out.println("Edge "+this.hashCode()+", x1="+
		this.node1.xy.x+", y1="+this.node1.xy.y+", x2="+
		this.node2.xy.x+", y2="+this.node2.xy.y);
	}
}
