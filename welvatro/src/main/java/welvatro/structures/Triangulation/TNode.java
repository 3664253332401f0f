package welvatro.structures.Triangulation;

import java.util.ArrayList;

import welvatro.tools.Distance;
import welvatro.tools.WelvatroCoordPair;

/**
 * This class creates a node for the Delaunay triangulation
 * A TriNode has the following elements:
 *  - the x and y coordinate (position)
 *  - the z coordinate (height)
 *  - a list of edges that references to this node
 */

public class TNode {
  
    /**
     * Shared with the caller that supplied it, so moving a coordinate elsewhere moves this node
     * too.
     */
    public WelvatroCoordPair xy; // The point coordinate
    /**
     * The -9999 set by the constructors that take no height marks a node whose elevation is
     * unknown.
     */
    public double z; // elevation
    /**
     * Raw lists: every element is cast to TEdge when read, so anything else added here fails at
     * the cast.
     */
    public ArrayList edgesList = null; // references to edges 
    // that connect this node
    public ArrayList featureList = null; // identification of the
    // features owning this node
 
    public TNode(){
        // This constructor leaves featureList null and z at 0.0, unlike the others, so code
        // reading featureList must handle null.
        xy = new WelvatroCoordPair();
        edgesList = new ArrayList();
    }
    public TNode(WelvatroCoordPair xyIn, String objId){
        super();
        edgesList = new ArrayList();
        xy = xyIn;
        // -9999 marks the elevation as unknown.
        z = -9999;
        featureList = new ArrayList();
        featureList.add(objId);
    }

    public TNode(WelvatroCoordPair xyIn, double zIn, String objId){
        super();
        edgesList = new ArrayList();
        xy = xyIn;
        z = zIn;
        featureList = new ArrayList();
        featureList.add(objId);
    }

    /**
     * featureList stays null here because no owning feature is given.
     */
    public TNode(double inX, double inY){
        super();
        xy = new WelvatroCoordPair(inX, inY);
        z = -9999;
        edgesList = new ArrayList();
    }
    public TNode(double inX, double inY, double inZ){
        super();
        xy = new WelvatroCoordPair(inX, inY);
        z = inZ;
        edgesList = new ArrayList();
    }
	public TNode(double inX, double inY, double inZ, String objId){
        super();
        xy = new WelvatroCoordPair(inX, inY);
        z = inZ;
        edgesList = new ArrayList();
        featureList = new ArrayList();
        featureList.add(objId);
    }
	/** 
	 * Add a reference to an edge connecting this node
	 * @param inEdge the aggregated edge
	 */
	public void AddRefToEdge(TEdge inEdge) throws NullPointerException{
			// Duplicates are not checked, so adding the same edge twice makes it appear twice in
			// every scan of edgesList.
			edgesList.add(inEdge);
	}
    /**
     * Get all hull edges
     * @return ArrayList a list of the edges that have a ghost triangle
     */
    ArrayList GetAllHullEdges(){
        ArrayList hullEdge = new ArrayList();
        for (int i = 0; i < edgesList.size(); i++){
            TEdge tmpEdge = (TEdge)edgesList.get(i);
            if (tmpEdge.GetGhostTriangle() != null)
                hullEdge.add(tmpEdge);
        }
        return hullEdge;
    }

    /**
     * Get the next hull edge
     * @param inEdge last hull edge visited
     * @return TEdge next hull edge (returns same edge if no next edge has been found)
     * Note that the next outside edge has a reference to a ghost triangle
     * to the outside of the circumrectangle
     */
    TEdge GetNextHullEdge(TEdge inEdge){
        // Returns inEdge itself when there is no other edge, so callers walking the hull must
        // treat a repeat as the end.
        TEdge nextEdge = null;
        boolean found = false;
        int i = 0;
        if (edgesList.size() == 1){ // only one edge coming in
            nextEdge = inEdge;
            found = true;
        }
        else{
            // Edges flagged as loosely on the hull are preferred; the strict hull test only runs
            // if none is found.
            while (!found && i < edgesList.size()){
                nextEdge = (TEdge)edgesList.get(i);
                boolean debug = Triangulation.debug;
                if (nextEdge != inEdge && nextEdge.TestLooseOnConvexHull())
                    found = true;
                i++;
            }
            // Reset so the second pass scans the whole list again.
            i = 0;
            while (!found && i < edgesList.size()){
                nextEdge = (TEdge)edgesList.get(i);
                boolean debug = Triangulation.debug;
                if (nextEdge != inEdge && nextEdge.TestOnConvexHull())
                    found = true;
                i++;
            }
        }
        if (!found)
            nextEdge = inEdge;
        return nextEdge;
    }

    /**
     * Get the next hull edge
     * @param inGhost ghost triangle of the last hull edge visited
     * @return TEdge next hull edge (returns same edge if no next edge has been found)
     * Note that the next outside edge has a reference to a ghost triangle
     * to the outside of the circumrectangle
     */
    TEdge GetNextHullEdge(TTriangle inGhost){
        // Uses the ghost's neighbours instead of scanning edgesList, so it relies on adjTri2 and
        // adjTri3 being set.
        TEdge nextEdge = null;
        TEdge inEdge = inGhost.edge1;
        boolean found = false;
        int i = 0;
        if (edgesList.size() == 1){ // only one edge coming in
            nextEdge = inEdge;
            found = true;
        }
        else{
            found = true;
            nextEdge = inGhost.adjTri2.edge1;
            // A candidate is rejected if it does not touch this node or is the edge just visited.
            if ((nextEdge.node1 != this && nextEdge.node2 != this) || nextEdge == inEdge){
                nextEdge = inGhost.adjTri3.edge1;
                if ((nextEdge.node1 != this && nextEdge.node2 != this) || nextEdge == inEdge){
                    found = false;
                    if (Triangulation.debug)
                        System.out.println("Failed to find the next edge on convex hull, returns same");
                }
            }
        }

        if (!found)
            nextEdge = inEdge;
        return nextEdge;
    }
    

    /**
     * Get the next edge lying in the sawing area
     * @param inEdge last edge visited
     * @return TEdge next edge in the sawing area (returns same edge if no next edge has been found)
     */
    TEdge GetNextEdgeinSawingArea(TEdge inEdge){
        // Same fallback as the hull walk: returns inEdge when no other edge in the sawing area
        // exists.
        TEdge nextEdge = null;
        boolean found = false;
        int i = 0;
        if (edgesList.size() == 1){ // only one edge coming in
            nextEdge = inEdge;
            found = true;
        }
        else{
            while (!found && i < edgesList.size()){
                nextEdge = (TEdge)edgesList.get(i);
                    if (nextEdge != inEdge && nextEdge.inSawingArea)
                    found = true;
                i++;
            }
        }

        if (!found)
            nextEdge = inEdge;
        return nextEdge;
    }

    
    
    /** 
     * Check if node lies inside or on the circumscribed circle elongated by a tolerance
     * @param pt1 the first vertex of the triangle
     * @param pt2 the second vertex of the triangle
     * @param pt3 the third vertex of the triangle
     * @return boolean true if point on or inside circle
     */
    public boolean TestNodeOnOrInsideCircumCircle(TNode pt1, TNode pt2, TNode pt3){
        boolean isInside = false;
        WelvatroCoordPair center = null;
		// A vertex of the triangle always counts as on its own circle.
		if (pt1 != this && pt2 != this && pt3 != this){
        	center = Triangulation.GetCircumCenter(pt1, pt2, pt3);
	        double dist = Math.sqrt(Distance.GetDistPow2(center.x, center.y, xy.x, xy.y));
	        double radius = Math.sqrt(Distance.GetDistPow2(center.x, center.y, pt1.xy.x, pt1.xy.y));
			boolean debug = Triangulation.debug;
	        // The two conditions together mean dist <= radius + tol; for example radius 5, tol
	        // 0.01 accepts dist up to 5.01.
	        if ((radius - dist) > Triangulation.tol || Math.abs(dist - radius) <= Triangulation.tol){
	            isInside = true;
	        }
        }
        else
            isInside = true;
        return isInside;
    }

    /** 
     * check if a point lies on the circumscribed circle elongated by a tolerance
     * @param pt1 the first vertex of the triangle
     * @param pt2 the second vertex of the triangle
     * @param pt3 the third vertex of the triangle
     * @return boolean true if point on circle
     */
    public boolean TestNodeOnCircumCircle(TNode pt1, TNode pt2, TNode pt3){
        // Starts true so a node that is one of the vertices reports being on the circle.
        boolean isOnCircle = true;
        WelvatroCoordPair center = null;
		if (pt1 != this && pt2 != this && pt3 != this){
        	center = Triangulation.GetCircumCenter(pt1, pt2, pt3);
	        double dist = Distance.GetDistPow2(center.x, center.y, xy.x, xy.y);
	        double radius = Distance.GetDistPow2(center.x, center.y, pt1.xy.x, pt1.xy.y);
			boolean debug = Triangulation.debug;
	        // With squared distances d and r, d + r - 2*sqrt(d*r) equals (sqrt(d) - sqrt(r))^2. It
	        // is compared with tol^2 so no extra square roots are needed; for example d = 25.0 and
	        // r = 25.0004 give about 0.0000016, which is within tol 0.01.
	        if (!((dist  + radius - 2 * Math.sqrt(dist * radius)) <= Math.pow(Triangulation.tol, 2))){
	        	isOnCircle = false;
	        }
        }
        else
            isOnCircle = true;
        return isOnCircle;
    }

    /** 
     * Compute the distance from the node to the circumscribed circle
     * @param pt1 the first vertex of the triangle
     * @param pt2 the second vertex of the triangle
     * @param pt3 the third vertex of the triangle
     * @return double distance to the circle (negative inside), 0 if the node is one of the vertices
     */
    public double DistToCircle(TNode pt1, TNode pt2, TNode pt3){
        WelvatroCoordPair center = null;
        double res = 0;
		// Returns 0 when the node is a vertex of the triangle, the same as a node exactly on the
		// circle.
		if (pt1 != this && pt2 != this && pt3 != this){
        	center = Triangulation.GetCircumCenter(pt1, pt2, pt3);
	        double dist = Distance.getDist(center.x, center.y, xy.x, xy.y); //distance to middle of circle
	        double radius = Distance.getDist(center.x, center.y, pt1.xy.x, pt1.xy.y); //half the diameter of circle
	        if (Triangulation.debug)
                System.out.println("distToCircle: dist = " + (dist - radius));
			
	        // Negative inside the circle and positive outside, e.g. dist 3 and radius 5 give -2.
	        res = (dist  - (radius ));
        }
        return res;
    }

    /** 
     * Check if four points are on the same circle
     * @param pt1 the first point
     * @param pt2 the second point
     * @param pt3 the third point
     * @param pt4 the fourth point
     * @return boolean true if four points are on same circle
     */
    public static boolean TestFourPointsOnCircle(TNode pt1, TNode pt2, TNode pt3, TNode pt4){
        // All four rotations must pass; one node beyond tolerance from the others' circle makes
        // the result false.
        boolean res = (pt1.TestNodeOnCircumCircle(pt2, pt3, pt4) &&
        pt2.TestNodeOnCircumCircle(pt1, pt3, pt4) &&
        pt3.TestNodeOnCircumCircle(pt1, pt2, pt4) &&
        pt4.TestNodeOnCircumCircle(pt1, pt2, pt3));
        if (Triangulation.debug)
            System.out.println( "testFourptsOnCircle: " + res);
        return res;
    }

    /** 
    * Check if a point is within the circumscribed circle elongated by a tolerance
    * @param pt1 the first vertex of the triangle
    * @param pt2 the second vertex of the triangle
    * @param pt3 the third vertex of the triangle
    * @return boolean true if point inside circle
    */
    public boolean TestNodeInsideCircumCircle(TNode pt1, TNode pt2, TNode pt3){
        boolean isInside = false;
        WelvatroCoordPair center = null;
		if (pt1 != this && pt2 != this && pt3 != this){
        	center = Triangulation.GetCircumCenter(pt1, pt2, pt3);
	        double dist = Distance.GetDistPow2(center.x, center.y, xy.x, xy.y);
	        double radius = Distance.GetDistPow2(center.x, center.y, pt1.xy.x, pt1.xy.y);
			boolean debug = Triangulation.debug;
	        // Outside or exactly on the circle is not inside.
	        if (radius <= dist) 
	        	return isInside; 
	        // Strictly inside only when deeper than tol: the squared gap (sqrt(r) - sqrt(dist))^2
	        // must exceed tol^2.
	        if (radius + dist - 2 * Math.sqrt(radius * dist) > Math.pow(Triangulation.tol, 2))
	            isInside = true;
        }
        return isInside;
    }

    /** 
    * Find the edge connecting this node to the other node
    * return the connecting edge, else null
    */
    public TEdge GetEdgeToOtherNode(TNode otherNode){
        // Stops at the first match; returns null when no edge joins the two nodes.
        int nb = edgesList.size();
        TEdge currentEdge = null;
        TEdge res = null;
        for (int i = 0; ((res == null) && (i < nb)); i++) {
            currentEdge = (TEdge)edgesList.get(i);
            if (currentEdge.node1 == otherNode) 
                res = currentEdge;
            else if (currentEdge.node2 == otherNode) 
                res = currentEdge;
        }
        return res; 
    }

    /**
     * Get the projection of this node on the opposite edge of the triangle,
     * moved onto the segment
     */
    public WelvatroCoordPair GetClosestVertexOnOppositeEdge(TTriangle tri){
        // The projection is clamped onto the segment, so the result always lies on the opposite
        // edge.
        TEdge oppEdge = tri.GetOppositeEdge(this);
        WelvatroCoordPair xy = TTriangle.Getproj(this, oppEdge);
        TTriangle.MoveProjToSegment(xy, oppEdge);
        return xy;
    }

    /**
     * Update dual refs between two ghost triangles
     */
    void UpdateDualRefsBetweenGhosts(TTriangle tri1, TTriangle tri2) throws TriangulationException{
        // A ghost links to its neighbour through adjTri3 when this node is node2 and through
        // adjTri2 when it is node3. Both sides are set, so the two ghosts refer to each other.
        if (tri1.node2 == this)
            tri1.adjTri3 = tri2;
        else if (tri1.node3 == this)
            tri1.adjTri2 = tri2;
        else 
            throw new TriangulationException( "UpdateDualRefsBetweenGhosts failed, shared node does not belong to triangle 1");
        if (tri2.node2 == this)
            tri2.adjTri3 = tri1;
        else if (tri2.node3 == this)
            tri2.adjTri2 = tri1;
        else 
            throw new TriangulationException( "UpdateDualRefsBetweenGhosts failed, shared node does not belong to triangle 2");
    }
    
    
    /**
     * Get the triangles that are aggregated to this node
     * @return ArrayList a list of triangles.
     */
    public ArrayList GetTriangles(){
        // Each triangle appears once although it borders two edges at this node; contains() keeps
        // the scan quadratic in the number of edges.
        ArrayList triangles = new ArrayList();
        for (int i = 0; i < edgesList.size(); i++){
            TEdge edge = (TEdge)edgesList.get(i);
            if (edge.triLeft != null && !triangles.contains(edge.triLeft))
                triangles.add(edge.triLeft);
            if (edge.triRight != null && !triangles.contains(edge.triRight))
                triangles.add(edge.triRight);
        }
        return triangles;
    }

    /**
     * Test if a ghost triangle and the neighbouring ghost triangle at this node
     * reference each other
     * note that it supposes that ghosttriangle is a ghost
     * (i.e. links an edge with vertex on hull
     * @return boolean
     */
    boolean TestDualGhosts(TTriangle ghost1) throws TriangulationException{
        // Ghosts share this node, and the neighbour is found on the side matching this node's
        // position in ghost1.
        TTriangle ghost2 = null;
        if (ghost1.node2 == this){
            ghost2 = ghost1.adjTri3;
            if (ghost2 == null)
                return false;
            if (ghost2.node2 == this){
                if (ghost2.adjTri3 == ghost1)
                    return true;
                else
                    return false;
            }
            else if (ghost2.node3 == this){
                if (ghost2.adjTri2 == ghost1)
                    return true;
                else 
                    return false;
            }
            else 
                throw new TriangulationException( "TestDualGhosts failed, case 1");
        }
        else if (ghost1.node3 == this){
            ghost2 = ghost1.adjTri2;
            if (ghost2 == null)
                return false;
            if (ghost2.node2 == this){
                if (ghost2.adjTri3 == ghost1)
                    return true;
                else
                    return false;
            }
            else if (ghost2.node3 == this){
                if (ghost2.adjTri2 == ghost1)
                    return true;
                else 
                    return false;
            }
            else 
                throw new TriangulationException( "TestDualGhosts failed, case 2");
        }
        else 
            throw new TriangulationException( "TestDualGhosts failed, case 3");
    }
    
}
