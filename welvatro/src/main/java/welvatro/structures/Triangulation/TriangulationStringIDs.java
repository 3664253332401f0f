/*
 * Builds a quasi-Delaunay triangulation by divide and conquer, and forces linear features into it
 * as edges, with each feature keyed by a String ID. The constructors turn coordinates, with or
 * without z values, into TNodes. At the top level they sort the nodes by x, drop duplicates and
 * split them at the median into two child triangulations. The children alternate between sorting
 * by x and by y as depth grows, and SawSubTriangulations stitches them back together. A leaf with
 * three nodes becomes a triangle, or two edges if the nodes are colinear; a leaf with two nodes
 * becomes one edge; ghost triangles are added around each leaf. BuildNodesForGeom records each
 * feature's nodes in FeatureNodeRefs, and ForceFeature later forces the missing edges between
 * consecutive nodes through ForceEdge.
 */
package welvatro.structures.Triangulation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import welvatro.tools.Angle;
import welvatro.tools.WelvatroCoordPair;

// This subclass of Triangulation uses String IDs in FeatureNodeRefs
// Used to keep track of feature nodes

public class TriangulationStringIDs extends Triangulation
{
  // Creates empty Triangulation
  // -------------------------------------------------------------------------
  public TriangulationStringIDs()
  {
    super();
  }

  // Creates Quasi Delaunay Triangulation from WelvatroCoordPairs
  // -------------------------------------------------------------------------
  public TriangulationStringIDs(ArrayList coordList)
                              throws TriangulationException
  {
    // Three or fewer nodes, also once duplicates are stripped, only fill nodeList. No edges,
    // triangles or ghosts are built here.
    int nbElts = coordList.size();
    // Sized for the raw input count; nodeList can shrink once duplicates are filtered out below.
    nodeList       = new ArrayList(nbElts);
    edgeList       = new ArrayList();
    triangleList   = new ArrayList();
    // Depth 1 is odd, so this level splits along x and its children, at depth 2, split along y,
    // following the rule in the (List, int) constructor.
    depth = 1;
    
    // The catch below only rethrows, so a failure in a child or in sawing reaches the caller with
    // the lists left as far as they were built.
    try
    {
      // create TNodes from data
      // -------------------------------------------------------------------
      for (int i = 0; i < nbElts; i++)
      {
        // The null second argument gives nodes without a feature ID, unlike BuildNodesForGeom,
        // which passes the feature's objID.
        TNode newNode = new TNode( (WelvatroCoordPair) coordList.get(i), null);
        nodeList.add(newNode);
      }

      // if more than 3 nodes, use divide and conquer algorithm
      // ---------------------------------------------------------------------
      if (nbElts > 3)
      {
        // sort nodes and strip duplicates
        this.HeapSortNodesX();
        // Runs after the x sort; nodeList can lose entries here, which is why nbElts is read again
        // on the next line.
        this.FilterMultipleNodes();

        nbElts = nodeList.size();
        // Returning here leaves splitVal, subTri1 and subTri2 unset, so nothing is stitched for
        // such small inputs.
        if (nbElts <= 3) return;

        // create split value and subtriangulations
        splitVal  = (((TNode)nodeList.get(nbElts/2 - 1)).xy.x + 
                     ((TNode)nodeList.get(nbElts/2)).xy.x)/2.0d;
        // With 6 sorted nodes at x = 0, 1, 2, 4, 5, 7, nbElts/2 is 3 and splitVal is (2 + 4) / 2 =
        // 3.0; indices 0 to 2 go to subTri1 and 3 to 5 to subTri2. With an odd count the second
        // half gets the extra node, so 7 nodes split 3 and 4. The child copies the subList view
        // into its own ArrayList, so its re-sorting does not reorder this nodeList.
        subTri1   = new TriangulationStringIDs(nodeList.subList(0, nbElts/2), 
                                     depth + 1);                  
        // Set only after the child constructor returns, so parentTri is still unset while the
        // child builds and saws its own halves.
        subTri1.parentTri = this;        

        subTri2   = new TriangulationStringIDs(nodeList.subList(nbElts/2, nbElts),
                                     depth + 1);
        subTri2.parentTri = this;

        // Needs both children complete and splitVal set; on the normal path it moves the
        // children's edges and triangles into this triangulation's lists.
        this.SawSubTriangulations();
      }
    } // end try

    catch (TriangulationException te)
    {
      // Rethrown unchanged; no cleanup happens on failure.
      throw te;
    }
  }
  
  // Creates Quasi Delaunay Triangulation from WelvatroCoordPairs and z values
  // -------------------------------------------------------------------------
  public TriangulationStringIDs(ArrayList coordList, ArrayList zList)
                              throws TriangulationException
  {
    // Same flow as the coordinate-only constructor, except that each node also gets a z value.
    int nbElts = coordList.size();
    nodeList       = new ArrayList(nbElts);
    edgeList       = new ArrayList();
    triangleList   = new ArrayList();
    depth = 1;
    
    // Checked before any node is built; on a mismatch, the three lists are already allocated but
    // stay empty.
    if (zList.size() != nbElts)
      throw new TriangulationException("Error, not the same number " +
                                       "of xy coordinates and z values");
    
    try
    {
      // create TNodes from data
      // -------------------------------------------------------------------
      for (int i = 0; i < nbElts; i++)
      {
        // Each zList element is cast to Double, so another type throws ClassCastException and a
        // null element throws NullPointerException while unboxing.
        TNode newNode = new TNode( (WelvatroCoordPair) coordList.get(i), 
                                   ((Double)zList.get(i)).doubleValue(),null);
        nodeList.add(newNode);
      }

      // if more than 3 nodes, use divide and conquer algorithm
      // ---------------------------------------------------------------------
      if (nbElts > 3)
      {
        // sort nodes and strip duplicates
        this.HeapSortNodesX();
        this.FilterMultipleNodes();

        nbElts = nodeList.size();
        // As in the other constructor, three or fewer distinct nodes leave only nodeList filled.
        if (nbElts <= 3) return;

        // create split value and subtriangulations
        splitVal  = (((TNode)nodeList.get(nbElts/2 - 1)).xy.x + 
                     ((TNode)nodeList.get(nbElts/2)).xy.x)/2.0d;
        // Split and recursion are identical to the coordinate-only constructor: median x split,
        // children at depth 2.
        subTri1   = new TriangulationStringIDs(nodeList.subList(0, nbElts/2),
                                     depth + 1);
        subTri1.parentTri = this;

        subTri2   = new TriangulationStringIDs(nodeList.subList(nbElts/2, nbElts),
                                     depth + 1);
        subTri2.parentTri = this;

        // Stitches the two halves into this triangulation's edge and triangle lists.
        this.SawSubTriangulations();
      }
    } // end try

    catch (TriangulationException te)
    {
      throw te;
    }
  }

  // Creates Quasi Delaunay Triangulation from TNodes
  // -------------------------------------------------------------------------
  // Doesn't check for duplicate nodes
  // nodes are sorted along y (depth even) or x (depth odd)
  // -------------------------------------------------------------------------
  public TriangulationStringIDs(List inNodeList, int inDepth)
                                throws TriangulationException
  {
    int nbElts = inNodeList.size();
    // Copies the incoming list, which is often a subList view of the parent, so sorting here
    // cannot reorder the parent's nodes.
    this.nodeList       = new ArrayList(inNodeList);
    this.edgeList       = new ArrayList();
    this.triangleList   = new ArrayList();
    // The parity of depth picks the sort axis below; this is the only constructor that takes depth
    // from the caller.
    this.depth         = inDepth;

    try
    {
      // if more than 3 nodes, use divide and conquer algorithm
      // ---------------------------------------------------------------------
      if (nbElts > 3)
      {
        // sort nodes depending on depth
        if (this.depth%2 == 0)
        {
          // Even depth sorts by y and splits at the median y. For example, y values 1, 3, 6, 8
          // give splitVal (3 + 6) / 2 = 4.5.
          HeapSortNodesY();

          // create split value and subtriangulations
          splitVal  = (((TNode)nodeList.get(nbElts/2 - 1)).xy.y +
                      ((TNode)nodeList.get(nbElts/2)).xy.y)/2.0d;
        }
        else
        {
          // Odd depth sorts by x, so successive levels cut alternately with vertical and
          // horizontal lines.
          HeapSortNodesX();

          // create split value and subtriangulations
          splitVal  = (((TNode)nodeList.get(nbElts/2 - 1)).xy.x +
                       ((TNode)nodeList.get(nbElts/2)).xy.x)/2.0d;
        }

        // Children get depth + 1, so their split axis is the other one; each child recurses until
        // it has three or fewer nodes.
        subTri1            = new TriangulationStringIDs(nodeList.subList(0, nbElts/2),
                                        this.depth + 1);
        subTri1.parentTri = this;
        
        // Each child's triangle adjacency is checked as soon as it is built, and a failure aborts
        // the whole construction with an exception.
        if (!subTri1.TestTrianglesDualRefs())        
          throw new TriangulationException("test1 dual refs failed");        

        subTri2            = new TriangulationStringIDs(nodeList.subList(nbElts/2, nbElts),
                                        this.depth + 1);
        subTri2.parentTri = this;
        
        if (!subTri2.TestTrianglesDualRefs())        
          throw new TriangulationException("test2 dual refs failed");

        // remove possible double nodes in sawing area
        this.SawSubTriangulations();
      }
      else if (nbElts == 3)
      {
        // Non-colinear triples become one real triangle; colinear triples cannot form one and take
        // the two-edge path below.
        if (!TTriangle.TestColinear((TNode)nodeList.get(0),
                                    (TNode)nodeList.get(1),
                                    (TNode)nodeList.get(2)))
        {
          // build triangle
          BuildTriangle();
          // Ghost triangles are attached around the single triangle, presumably forming its outer
          // neighbours for later sawing.
          this.AddGhostTrianglesToTriangle((TTriangle)this.triangleList.get(0));
        }
        else
        {
          // Colinear case: find the node lying between the other two and build the two edges from
          // it.
          WelvatroCoordPair xy0 = ((TNode)this.nodeList.get(0)).xy;
          WelvatroCoordPair xy1 = ((TNode)this.nodeList.get(1)).xy;
          WelvatroCoordPair xy2 = ((TNode)this.nodeList.get(2)).xy;
          TEdge edge1 = null;
          TEdge edge2 = null;
          
          // Comparing x only works when all three x values differ; if any two are equal, the
          // colinear points share a vertical line and y is compared instead.
          if ((xy0.x != xy1.x) && (xy0.x != xy2.x) && (xy1.x != xy2.x))
          {            
            // A negative product means node 0 lies strictly between nodes 1 and 2 in x. With x0 =
            // 2, x1 = 1 and x2 = 3, (2-1)*(2-3) = -1, so node 0 is the middle node and the edges
            // are 0-1 and 0-2.
            if ((xy0.x - xy1.x)*(xy0.x - xy2.x) < 0)
            {
              // Both edges start at the middle node and run in opposite directions, which is why
              // the ghost pairing below joins a left ghost with a right ghost.
              edge1 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(1));
              this.AddGhostTrianglesToEdge(edge1);
              
              edge2 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge(edge2);
              
              ((TNode)this.nodeList.get(0)).
                 UpdateDualRefsBetweenGhosts(edge1.triLeft, edge2.triRight);
              ((TNode)this.nodeList.get(0)).
                 UpdateDualRefsBetweenGhosts(edge2.triLeft, edge1.triRight);
            }
            else if ((xy1.x - xy0.x)*(xy1.x - xy2.x) < 0)
            {
              edge1 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(1));
              this.AddGhostTrianglesToEdge(edge1);
              
              edge2 = BuildEdge((TNode)this.nodeList.get(1),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge(edge2);
              
              ((TNode)this.nodeList.get(1)).
                 UpdateDualRefsBetweenGhosts(edge1.triLeft, edge2.triLeft);
              ((TNode)this.nodeList.get(1)).
                 UpdateDualRefsBetweenGhosts(edge1.triRight, edge2.triRight);
            }
            else
            {
              // (xy2.x - xy0.x)*(xy2.x - xy1.x) < 0
              edge1 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge(edge1);
              
              edge2 = BuildEdge((TNode)this.nodeList.get(1),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge(edge2);
              
              ((TNode)this.nodeList.get(2)).
                 UpdateDualRefsBetweenGhosts(edge1.triLeft, edge2.triRight);
              ((TNode)this.nodeList.get(2)).
                 UpdateDualRefsBetweenGhosts(edge2.triLeft, edge1.triRight);
            }
          }
          // check vertical
          else
          {
            // Same middle-node test on y. With x all equal and y0 = 4, y1 = 1, y2 = 7, (4-1)*(4-7)
            // = -9 < 0, so node 0 is the middle node.
            if ((xy0.y - xy1.y)*(xy0.y - xy2.y) < 0)
            {
              edge1 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(1));
              this.AddGhostTrianglesToEdge(edge1);
              
              edge2 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge(edge2);
              
              ((TNode)this.nodeList.get(0)).
                 UpdateDualRefsBetweenGhosts(edge1.triLeft, edge2.triRight);
              ((TNode)this.nodeList.get(0)).
                 UpdateDualRefsBetweenGhosts(edge2.triLeft, edge1.triRight);
            }
            else if ((xy1.y - xy0.y)*(xy1.y - xy2.y) < 0)
            {
              edge1 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(1));
              this.AddGhostTrianglesToEdge(edge1);
              
              edge2 = BuildEdge((TNode)this.nodeList.get(1),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge(edge2);
              
              ((TNode)this.nodeList.get(1)).
                 UpdateDualRefsBetweenGhosts(edge1.triLeft, edge2.triLeft);
              ((TNode)this.nodeList.get(1)).
                 UpdateDualRefsBetweenGhosts(edge1.triRight, edge2.triRight);
            }
            else
            {
              // (xy2.y - xy0.y)*(xy2.y - xy1.y) < 0
              edge1 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge(edge1);
              
              edge2 = BuildEdge((TNode)this.nodeList.get(1),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge(edge2);
              
              ((TNode)this.nodeList.get(2)).
                 UpdateDualRefsBetweenGhosts(edge1.triLeft, edge2.triRight);
              ((TNode)this.nodeList.get(2)).
                 UpdateDualRefsBetweenGhosts(edge2.triLeft, edge1.triRight);
            }
          }
          
        }
        // Runs for both the triangle and the colinear cases, so any three-node leaf with broken
        // adjacency throws.
        if (!this.TestTrianglesDualRefs())
        {
          System.out.println("failed 3");
          throw new TriangulationException("Dual on three nodes tri failed");
        }
      }
      else if (nbElts == 2)
      {
        // A two-node leaf is a single edge wrapped in ghost triangles.
        BuildEdge((TNode)this.nodeList.get(0),
                  (TNode)this.nodeList.get(1));
        // Reads the new edge back from edgeList, which was empty before this call in this
        // constructor.
        this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(0));
        
        if (!this.TestTrianglesDualRefs())
        {
          System.out.println("failed 2");
          throw new TriangulationException("Dual on 2 nodes tri failed");
        } 
      }
      else
      {
        // With zero or one node, only a warning is printed: no edges are built and no exception is
        // thrown.
        System.out.println("Warning, only " + nbElts +
                           " nodes in triangulation");
      }
    } // end try

    catch (TriangulationException te)
    {
      throw te;
    }
  }
  
  /////////////////////////////////////////////////////////////////////////////

  // Creates Quasi Delaunay Triangulation from TNodes
  // -------------------------------------------------------------------------
  // ---------------------------------------------------------------------
  public void BuildFromNodes() throws TriangulationException
  {
    // Does the same job as the coordinate constructors, but on the nodeList already held by this
    // object: it sorts by x, filters duplicates and then recurses or builds a leaf. Unlike the
    // (List, int) constructor, its leaf cases do not run TestTrianglesDualRefs.
    TEdge edge1 = null;
    TEdge edge2 = null;
    try
    {
      // sort nodes and strip duplicates
      HeapSortNodesX();

      FilterMultipleNodes();
      // Read after filtering, so duplicate points do not count toward the choice between splitting
      // and building a leaf.
      int nbElts = nodeList.size();
        
      // divide and conquer loop
      if (nbElts > 3)
      {
        // create split value and subtriangulations
        splitVal  = (((TNode)nodeList.get(nbElts/2 - 1)).xy.x + 
                     ((TNode)nodeList.get(nbElts/2)).xy.x)/2.0d;
                     
        // Children are built with the (List, int) constructor at depth + 1, using the current
        // value of the depth field.
        subTri1            = new TriangulationStringIDs(nodeList.subList(0, nbElts/2),
                                        depth + 1);
        subTri1.parentTri = this;
        
        // As in the constructor, each child is checked right after it is built.
        if (!subTri1.TestTrianglesDualRefs())        
          throw new TriangulationException("test dual refs failed");
        
        subTri2            = new TriangulationStringIDs(nodeList.subList(nbElts/2, nbElts),
                                        depth + 1);
        subTri2.parentTri = this;
        
        if (!subTri2.TestTrianglesDualRefs())        
          throw new TriangulationException("test2 dual refs failed");

        // remove possible double nodes in sawing area
        SawSubTriangulations();
      }
      // stop divide and conquer when only 3 nodes in subtriangulation, build
      // triangle
      else if (nbElts == 3)
      {
        // Same leaf logic as the (List, int) constructor; the middle-node tests pick which two
        // edges to build.
        if (!TTriangle.TestColinear((TNode)nodeList.get(0),
                                    (TNode)nodeList.get(1),
                                    (TNode)nodeList.get(2)))
        {
          // build triangle
          BuildTriangle();
          this.AddGhostTrianglesToTriangle((TTriangle)this.triangleList.get(0));
        }
        else
        {
          WelvatroCoordPair xy0 = ((TNode)this.nodeList.get(0)).xy;
          WelvatroCoordPair xy1 = ((TNode)this.nodeList.get(1)).xy;
          WelvatroCoordPair xy2 = ((TNode)this.nodeList.get(2)).xy;
          
          if ((xy0.x != xy1.x) && (xy0.x != xy2.x) && (xy1.x != xy2.x))
          {
            if ((xy0.x - xy1.x)*(xy0.x - xy2.x) < 0)
            {
              edge1 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(1));
              // Ghosts are attached through edgeList positions 0 and 1. These equal edge1 and
              // edge2 only when edgeList held no edges before this call.
              this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(0));
              
              edge2 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(1));
              
              ((TNode)this.nodeList.get(0)).
                 UpdateDualRefsBetweenGhosts(edge1.triLeft, edge2.triRight);
              ((TNode)this.nodeList.get(0)).
                 UpdateDualRefsBetweenGhosts(edge1.triRight, edge2.triLeft);
            }
            else if ((xy1.x - xy0.x)*(xy1.x - xy2.x) < 0)
            {
              edge1 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(1));
              this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(0));
              
              edge2 = BuildEdge((TNode)this.nodeList.get(1),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(1));
              
              ((TNode)this.nodeList.get(1)).
                 UpdateDualRefsBetweenGhosts(edge1.triLeft, edge2.triLeft);
              ((TNode)this.nodeList.get(1)).
                 UpdateDualRefsBetweenGhosts(edge1.triRight, edge2.triRight);
            }
            else
            {
              // (xy2.x - xy0.x)*(xy2.x - xy1.x) < 0
              edge1 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(0));
              
              edge2 = BuildEdge((TNode)this.nodeList.get(1),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(1));
              
              ((TNode)this.nodeList.get(2)).
                 UpdateDualRefsBetweenGhosts(edge1.triLeft, edge2.triRight);
              ((TNode)this.nodeList.get(2)).
                 UpdateDualRefsBetweenGhosts(edge1.triRight, edge2.triLeft);
            }
          }
          // check vertical
          else
          {
            // Vertical colinear case; y takes the place of x in the middle-node test.
            if ((xy0.y - xy1.y)*(xy0.y - xy2.y) < 0)
            {
              edge1 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(1));
              this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(0));
              
              edge2 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(1));
              
              ((TNode)this.nodeList.get(0)).
                 UpdateDualRefsBetweenGhosts(edge1.triLeft, edge2.triRight);
              ((TNode)this.nodeList.get(0)).
                 UpdateDualRefsBetweenGhosts(edge1.triRight, edge2.triLeft);
            }
            else if ((xy1.y - xy0.y)*(xy1.y - xy2.y) < 0)
            {
              edge1 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(1));
              this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(0));
              
              edge2 = BuildEdge((TNode)this.nodeList.get(1),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(1));
              
              ((TNode)this.nodeList.get(1)).
                 UpdateDualRefsBetweenGhosts(edge1.triLeft, edge2.triLeft);
              ((TNode)this.nodeList.get(1)).
                 UpdateDualRefsBetweenGhosts(edge1.triRight, edge2.triRight);
            }
            else
            {
              // (xy2.y - xy0.y)*(xy2.y - xy1.y) < 0
              edge1 = BuildEdge((TNode)this.nodeList.get(0),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(0));
              
              edge2 = BuildEdge((TNode)this.nodeList.get(1),
                                (TNode)this.nodeList.get(2));
              this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(1));
              
              ((TNode)this.nodeList.get(2)).
                 UpdateDualRefsBetweenGhosts(edge1.triLeft, edge2.triRight);
              ((TNode)this.nodeList.get(2)).
                 UpdateDualRefsBetweenGhosts(edge1.triRight, edge2.triLeft);
            }
          }
        }
      }
      else if (nbElts == 2)
      {
        // A two-node leaf builds one edge with ghosts; unlike the constructor, its adjacency is
        // not checked.
        BuildEdge((TNode)this.nodeList.get(0),
                  (TNode)this.nodeList.get(1));
        this.AddGhostTrianglesToEdge((TEdge)this.edgeList.get(0));
      }
      else
      {
        // Zero or one node after filtering only prints a warning.
        System.out.println("Warning, only " + nbElts +
                          " nodes in triangulation");
      }
    } // end try

    catch (TriangulationException te)
    {
      throw te;
    }
  }

  // Builds ArrayList of TNodes, corresponding to one linear feature from an
  // ArrayList of WelvatroCoordPairs
  // Add ref to these nodes in FeatureNodeRefs
  // Returns created ArrayList of TNodes
  // -------------------------------------------------------------------------
  public ArrayList BuildNodesForGeom(String objID, ArrayList coords)
                  throws TriangulationException
  {
    // Returned to the caller; these nodes are not added to nodeList here.
    ArrayList featNodeList    = new ArrayList();
    WelvatroCoordPair xy = new WelvatroCoordPair();
    
    // Create feature node list
    // ------------------------------------------------------------------------
    ArrayList nodeRefs = new ArrayList();
    
    // The result list and the stored reference list hold the same TNode objects in the same order
    // as coords.
    for (int i=0; i<coords.size(); i++)
    {
      xy = (WelvatroCoordPair)(coords.get(i));
      // The feature ID is stored on each node, so nodes that share a location but belong to
      // different features stay distinct objects.
      TNode newNode = new TNode(xy, objID);
      featNodeList.add(newNode);
      nodeRefs.add(newNode);
    }
    
    // ForceFeature reads this list back by the same ID and forces edges between consecutive nodes
    // in this order. An empty coords list stores an empty list.
    FeatureNodeRefs.put(objID, nodeRefs); 
    
    return featNodeList;
  } 

  // Small override for String IDs
  // -------------------------------------------------------------------------
  void SawSubTriangulations()
                   throws TriangulationException
  {
    // Stitches subTri1 and subTri2 into this triangulation. If either child needs iterative
    // insertion, its nodes are added to the other child instead. Otherwise the code finds the stop
    // and junction nodes on both sides, removes the overlap between them, drops invalid triangles
    // and runs PerformSawing, rebuilding from nodes if that fails. It ends by resetting the sawing
    // flags.
    TNode markNode11 = null;
    TNode markNode21 = null;
    TNode markNode12 = null;
    TNode markNode22 = null;
    try
    {
      if (debug)
      {
        System.out.println();
        System.out.println("new sawing, split = " + splitVal);
        this.PrintNodeListCoords(this.subTri1.nodeList);            
        this.PrintNodeListCoords(this.subTri2.nodeList);            
      }

      // Cleared when node insertion replaces stitching; in that case the hull walk and the list
      // merge below are skipped.
      boolean normalProcess = true;

      // subTri1 is tested first, so if both children qualify, only subTri1's nodes are inserted
      // into subTri2.
      if (this.TestSubTriRequiresIterativeNodeInsertion(this.subTri1))
      {
        this.AddNodes1ToTri2(this.subTri1 , this.subTri2);
        normalProcess = false;
      }
      else if (this.TestSubTriRequiresIterativeNodeInsertion(this.subTri2))
      {
        this.AddNodes1ToTri2(this.subTri2, this.subTri1);
        normalProcess = false;
      }

      if (normalProcess)
      {
        // get inside nodes & edges
        // ----------------------------------------------------
        
        stopNode1 = this.subTri1.GetClosestNodeStop();
        // The stop nodes and the first edges taken from them start the walk along the hulls that
        // face each other.
        stopNode2 = this.subTri2.GetClosestNodeStop();

        // Kept in locals: RemoveOverlapInSawingNodes later takes these values, paired with the
        // junction nodes, rather than the fields.
        markNode11 = stopNode1;
        markNode21 = stopNode2;

        // get the first edge to be stitched
        prevEdge1 = this.subTri1.GetFirstNextEdge(stopNode1);
        prevEdge2 = this.subTri2.GetFirstNextEdge(stopNode2);

        // At odd depth the halves were split along x and lie side by side, so the walk covers the
        // top hull and then the bottom junction. At even depth they were split along y, so it
        // covers the right hull and then the left junction.
        if ((depth%2) == 1)
        {
          // get the first edge of the top convex hull
          TEdge nextEdge1;
          // Picks which triangle of prevEdge1 starts the hull walk: triLeft when stopNode1 is its
          // node2 and its node1 is null, otherwise triRight. The subTri2 test mirrors this with
          // triRight and node3.
          if ((stopNode1 == prevEdge1.triLeft.node2) &&
              (prevEdge1.triLeft.node1 == null))
          {
            nextEdge1 = stopNode1.GetNextHullEdge(prevEdge1.triLeft);
          }
          else
          {
            nextEdge1 = stopNode1.GetNextHullEdge(prevEdge1.triRight);
          }
          
          TEdge nextEdge2;
          if ((stopNode2 == prevEdge2.triRight.node3) &&
              (prevEdge2.triRight.node1 == null))
          {
            nextEdge2 = stopNode2.GetNextHullEdge(prevEdge2.triRight);
          }
          else
          {
            nextEdge2 = stopNode2.GetNextHullEdge(prevEdge2.triLeft);
          }
          
          // Uses the two hull edges just found to settle the stop nodes of the top side before the
          // junction nodes are looked up.
          GetStopNodeTop(nextEdge1, nextEdge2);
          // get the junction nodes
          juncNode1 = this.subTri1.GetClosestNodeJunc();
          juncNode2 = this.subTri2.GetClosestNodeJunc();
          
          markNode12 = juncNode1;
          markNode22 = juncNode2;
          // get the first edge to be stitched
          prevEdge1 = this.subTri1.GetFirstNextEdge(juncNode1);
          prevEdge2 = this.subTri2.GetFirstNextEdge(juncNode2);
          
          // Finds the bottom junction from the edges read from the junction nodes just above.
          GetBottomJunction();
        }
        else
        {          
          // get the first edge of the right convex hull
          TEdge nextEdge1;
          
          if ((stopNode1 == prevEdge1.triLeft.node3) &&
              (prevEdge1.triLeft.node1 == null))
               
          {
            nextEdge1 = stopNode1.GetNextHullEdge(prevEdge1.triLeft);
          }
          else
          {
            nextEdge1 = stopNode1.GetNextHullEdge(prevEdge1.triRight);
          }
          
          TEdge nextEdge2;
          
          if ((stopNode2 == prevEdge2.triRight.node2) &&
              (prevEdge2.triRight.node1 == null))
          {
            nextEdge2 = stopNode2.GetNextHullEdge(prevEdge2.triRight);
          }
          else
          {
            nextEdge2 = stopNode2.GetNextHullEdge(prevEdge2.triLeft);
          }
          
          // Even-depth counterpart of GetStopNodeTop, walking the right hull.
          GetStopNodeRight(nextEdge1, nextEdge2);
          // get the junction nodes
          juncNode1 = this.subTri1.GetClosestNodeJunc();
          juncNode2 = this.subTri2.GetClosestNodeJunc();
          
          markNode12 = juncNode1;
          markNode22 = juncNode2;

          // get the first edge to be stitched
          prevEdge1 = this.subTri1.GetFirstNextEdge(juncNode1);
          prevEdge2 = this.subTri2.GetFirstNextEdge(juncNode2);
          
          // Even-depth counterpart of GetBottomJunction.
          GetLeftJunction();
        }

        if (debug)
        {
          System.out.println("Junc1= " + juncNode1.hashCode() + ", junc 2 = " + juncNode2.hashCode());
          System.out.println("Junc1: x= " + juncNode1.xy.x + ", y = " + juncNode1.xy.y);
          System.out.println("Junc2: x= " + juncNode2.xy.x + ", y = " + juncNode2.xy.y);
          System.out.println("edge = " + juncNode1.GetEdgeToOtherNode(juncNode2));
          System.out.println("Stop1= " + stopNode1.hashCode() + ", stop 2 = " + stopNode2.hashCode());
          System.out.println("stop1: x= " + stopNode1.xy.x + ", y = " + stopNode1.xy.y);
          System.out.println("stop2: x= " + stopNode2.xy.x + ", y = " + stopNode2.xy.y);        }
            
        // Each side removes overlap only between its own stop mark and junction mark.
        this.subTri1.RemoveOverlapInSawingNodes(markNode11, markNode12);
        this.subTri2.RemoveOverlapInSawingNodes(markNode21, markNode22);

        // delete invalid triangles from left and right triangulations
        // -------------------------------------------------------------------
        this.RemoveInvalidTriangles();        

        // loop to stitch two sides
        // -------------------------------------------------------------------
        if (this.PerformSawing() == false)
        {
          // clear edges of subTri1 nodes and rebuild subTri1 from them,
          // then insert nodes from subTri2 into the rebuilt triangulation
          for (int i = 0; i < subTri1.nodeList.size(); i++)
          {
            ((TNode)subTri1.nodeList.get(i)).edgesList.clear();
          }
          // Fallback when stitching fails: subTri1's nodes have their edge lists cleared above,
          // are rebuilt into a fresh triangulation at subTri1's depth, and subTri2's nodes are
          // then inserted into it.
          Triangulation newTri = new TriangulationStringIDs(subTri1.nodeList, 
                     subTri1.depth);
          // The field now refers to the rebuilt triangulation, so the clears below act on it and
          // not on the failed one.
          subTri1 = newTri;
          this.AddNodes1ToTri2(this.subTri2, newTri);

          // These clears empty the rebuilt triangulation's own lists after insertion; the TNode
          // objects stay in existence.
          subTri1.edgeList.clear(); // delete all edges and triangles

          subTri1.triangleList.clear(); 
          subTri1.nodeList.clear(); 
        }
        else
        {
          // Success path: ownership of all child edges and triangles moves to this triangulation,
          // and the children are emptied, sawing nodes included.
          edgeList.addAll(this.subTri1.edgeList);
          edgeList.addAll(this.subTri2.edgeList);
          triangleList.addAll(this.subTri1.triangleList);
          triangleList.addAll(this.subTri2.triangleList);
          this.subTri1.edgeList.clear();
          this.subTri1.triangleList.clear();
          this.subTri1.nodeList.clear();
          this.subTri2.nodeList.clear(); 
          this.subTri2.edgeList.clear(); 
          this.subTri2.triangleList.clear(); 
          this.subTri1.sawingNodes.clear();
          this.subTri2.sawingNodes.clear();
        }
      } // if normal process
      
      // reset stops, set up new parent tri
      // -------------------------------------------------------------------
      for (int i=0; i<triangleList.size(); i++)
      {
        ((TTriangle)triangleList.get(i)).stop = false;
        ((TTriangle)triangleList.get(i)).parentTri = this;
      }

      // With the triangle loop above, this runs over this triangulation's own lists on every path.
      // Triangles get this object as parentTri and lose their stop flag, and edges leave the
      // sawing area.
      for (int i=0; i<edgeList.size(); i++)
      {
        ((TEdge)edgeList.get(i)).inSawingArea = false;
      }
    } // end try

    catch (NullPointerException te)
    {
      System.out.println("Sawing failed");

      // Diagnostics are printed only when both junction nodes were found; the stop nodes are
      // printed as well.
      if ((juncNode1 != null) && (juncNode2 != null))
      {
        System.out.println("Junc1= " + juncNode1.hashCode() + ", junc 2 = " + juncNode2.hashCode());
        System.out.println("Junc1: x= " + juncNode1.xy.x + ", y = " + juncNode1.xy.y);
        System.out.println("Junc2: x= " + juncNode2.xy.x + ", y = " + juncNode2.xy.y);
        System.out.println("edge = " + juncNode1.GetEdgeToOtherNode(juncNode2));
        System.out.println("Stop1= " + stopNode1.hashCode() + ", stop 2 = " + stopNode2.hashCode());
        System.out.println("stop1: x= " + stopNode1.xy.x + ", y = " + stopNode1.xy.y);
        System.out.println("stop2: x= " + stopNode2.xy.x + ", y = " + stopNode2.xy.y);
        System.out.println("split = " + splitVal + ", depth = " + depth);
      }
      // The same exception object is rethrown after logging.
      throw te;
    }

    catch (TriangulationException te)
    {
      // Same logging as for a NullPointerException; the TriangulationException passes on
      // unchanged.
      System.out.println("Sawing failed");

      if ((juncNode1 != null) && (juncNode2 != null))
      {
        System.out.println("Junc1= " + juncNode1.hashCode() + ", junc 2 = " + juncNode2.hashCode());
        System.out.println("Junc1: x= " + juncNode1.xy.x + ", y = " + juncNode1.xy.y);
        System.out.println("Junc2: x= " + juncNode2.xy.x + ", y = " + juncNode2.xy.y);
        System.out.println("edge = " + juncNode1.GetEdgeToOtherNode(juncNode2));
        System.out.println("Stop1= " + stopNode1.hashCode() + ", stop 2 = " + stopNode2.hashCode());
        System.out.println("stop1: x= " + stopNode1.xy.x + ", y = " + stopNode1.xy.y);
        System.out.println("stop2: x= " + stopNode2.xy.x + ", y = " + stopNode2.xy.y);
        System.out.println("split = " + splitVal + ", depth = " + depth);
      }
      throw te;
    }
  }
  
  // Forces an edge inside a Triangulation
  // Look for all triangles crossed by edge, and remove them from the
  // Triangulation.
  // Polygon created with nodes on both sides of the edge is then triangulated,
  // with split along edge line.
  // Removed edges and added edges are then returned, so that the calling Class
  // can process its own edge structure.
  // (outEdges and inEdges can be the same object)
  // -------------------------------------------------------------------------
  public void ForceEdge(TEdge inEdge, ArrayList outEdges, ArrayList inEdges)
                                                 throws TriangulationException
  {
    Triangulation localTr1;
    Triangulation localTr2;
    ArrayList trianglesCrossed;
    ArrayList nodesSide1      = new ArrayList();
    ArrayList nodesSide2      = new ArrayList();
    // Maps each copied node back to its original, so Merge can translate the local triangulations
    // into this one's nodes.
    HashMap   nodeMap        = new HashMap();
    
    localTr1 = null;    
    localTr2 = null;    
    
    if (debug)
      System.out.println("Force edge x1=" + inEdge.node1.xy.x + ", y1=" +
                         inEdge.node1.xy.y + ", x2=" + inEdge.node2.xy.x + 
                         ", y2=" +  inEdge.node2.xy.y);
    
    try
    {
      try
      {
        // On failure, prints a message and returns without changing anything, so outEdges and
        // inEdges get nothing.
        trianglesCrossed = GetCrossingTriangles(inEdge);        
      }
      catch (TriangulationException te)
      {
        System.out.println("Force edge x1=" + inEdge.node1.xy.x + ", y1=" +
                           inEdge.node1.xy.y + ", x2=" + inEdge.node2.xy.x + 
                           ", y2=" +  inEdge.node2.xy.y + " aborted");
        return;
      }
      
      if (debug)
        System.out.println("nb of crossing triangles: " + trianglesCrossed.size());
      
      ArrayList crossEdges = GetAllEdges(trianglesCrossed);

      
      // With no crossing edges there is nothing to retriangulate, and the method returns with no
      // changes.
      if (crossEdges.size() == 0)
      {      
        System.out.println("Force edge x1=" + inEdge.node1.xy.x + ", y1=" +
                           inEdge.node1.xy.y + ", x2=" + inEdge.node2.xy.x + 
                           ", y2=" +  inEdge.node2.xy.y +
                           " aborted, no crossing triangles");
      
        return;
      }
      
      // Strip crossEdges of edges that don't cross inEdge
      // -------------------------------------------------------
      int j=0;
      // j advances only when an edge is kept, because remove shifts the next edge into slot j. For
      // [a, b, c] with b removed at j = 1, c moves to index 1 and is tested next.
      while (j < crossEdges.size())
      {
        TEdge tmpEdge = (TEdge) crossEdges.get(j);        
        if (tmpEdge.TestEdgesIntersect(inEdge) != 1)
        {
          crossEdges.remove(j);
        }
        else
        {
          j++;
        }
      }
      
      // Get all nodes concerned
      // -------------------------------------------------------------------------
      ArrayList crossNodes = GetAllNodes(trianglesCrossed);

      // Remove ref to both nodes concerned
      crossNodes.remove(inEdge.node1);
      // The endpoints lie on the forced line and so fit neither side; they are added to both sides
      // explicitly below.
      crossNodes.remove(inEdge.node2);
      
      // update edge's node references
      // -------------------------------------------------------------------------
      inEdge.node1.edgesList.remove(inEdge);
      // inEdge is detached from its endpoints before retriangulation, and edges for it come back
      // through the merge.
      inEdge.node2.edgesList.remove(inEdge);

      // Create two corresponding node lists for divide & conquer
      // -------------------------------------------------------------------------
      double angle1 = Angle.GetAngle(inEdge.node1.xy.x, inEdge.node1.xy.y,
                                     inEdge.node2.xy.x, inEdge.node2.xy.y);

      // Each node goes to side 1 if its direction from node1 varies from the edge direction by
      // less than π, otherwise to side 2.
      for (int i=0; i<crossNodes.size(); i++)
      {
        double angle2;
        TNode tmpNode = (TNode) crossNodes.get(i);
        // Copies with a null ID are triangulated, so the local triangulations never touch the
        // original nodes' edge lists.
        TNode newTmpNode = new TNode(new WelvatroCoordPair(tmpNode.xy.x,
                                                        tmpNode.xy.y), null);
        nodeMap.put(newTmpNode, tmpNode);
        angle2 = Angle.GetAngle(inEdge.node1.xy.x, inEdge.node1.xy.y,
                                tmpNode.xy.x, tmpNode.xy.y);
        
        if (Angle.AngleVariation(angle1, angle2) < Math.PI)
        {
          nodesSide1.add(newTmpNode);
        }
        else
        {
          nodesSide2.add(newTmpNode);
        }
      }

      // Add special duplicate of the two edge nodes to each side list
      // -------------------------------------------------------------------------
      TNode newTmpNode = new TNode(new WelvatroCoordPair(inEdge.node1.xy.x,
                                                      inEdge.node1.xy.y), null);
      // Each endpoint gets two separate copies, one per side, both mapped to the same original
      // node. With both endpoints in each side, the segment between them lies on the boundary of
      // each side's point set.
      nodeMap.put(newTmpNode, inEdge.node1);
      nodesSide1.add(newTmpNode);
      newTmpNode = new TNode(new WelvatroCoordPair(inEdge.node2.xy.x,
                                                inEdge.node2.xy.y), null);
      nodeMap.put(newTmpNode, inEdge.node2);
      nodesSide1.add(newTmpNode);
      newTmpNode = new TNode(new WelvatroCoordPair(inEdge.node1.xy.x,
                                                inEdge.node1.xy.y), null);
      nodeMap.put(newTmpNode, inEdge.node1);
      nodesSide2.add(newTmpNode);
      newTmpNode = new TNode(new WelvatroCoordPair(inEdge.node2.xy.x,
                                               inEdge.node2.xy.y), null);
      nodeMap.put(newTmpNode, inEdge.node2);
      nodesSide2.add(newTmpNode);

      // Triangulate each side of edge
      // -------------------------------------------------------------------------
      try
      {
        // Depth 1 makes each local triangulation start by splitting along x; this constructor does
        // not remove duplicate nodes.
        localTr1 = new TriangulationStringIDs(nodesSide1, 1);
        localTr2 = new TriangulationStringIDs(nodesSide2, 1);
      }
      catch (TriangulationException te)
      {
        // Wraps the failure, keeping the local message; no lists have been changed at this point.
        throw new TriangulationException("Local triangulation failed, " +
                                         te.getMessage());
      }

      // Merge with existing triangulation
      // -------------------------------------------------------------------------
      triangleList.removeAll(trianglesCrossed);
      
      // The crossed triangles have been dropped from triangleList. Each crossing edge is now
      // detached from its nodes and from edgeList, then reported through outEdges.
      for (int i = 0; i < crossEdges.size(); i++)
      {
        TEdge tmpEdge = (TEdge) crossEdges.get(i);
        tmpEdge.node1.edgesList.remove(tmpEdge);
        tmpEdge.node2.edgesList.remove(tmpEdge);
        edgeList.remove(tmpEdge);
        outEdges.add(tmpEdge);
      }
      
      // Merge takes crossEdges as well. The edges it returns for each side are reported through
      // inEdges, the list that may also be outEdges.
      inEdges.addAll(Merge(localTr1, nodeMap, crossEdges));
      inEdges.addAll(Merge(localTr2, nodeMap, crossEdges));
                     
      // remove adjacency references to the removed triangles
      //---------------------------------------------------
      for (int i=0; i<trianglesCrossed.size(); i++)
      {
        TTriangle tmpTri = (TTriangle)trianglesCrossed.get(i);
        // Adjacency references are cleared only after both merges, so the removed triangles are
        // still linked while merging runs.
        tmpTri.RemoveAdjRefToThisTri();
      }
      
      return;
    }
    // end try
    
    catch (NullPointerException te)
    {
      // Both catch blocks log the edge and throw a new exception with a generic message, so the
      // original message is not passed on.
      te.printStackTrace();
      System.out.println("Force Edge Failed on edge");
      inEdge.PrintEdge();
      
      throw new TriangulationException("Force Edge Failed");
    }
    
    catch (TriangulationException te)
    {
      te.printStackTrace();
      System.out.println("Force Edge Failed on edge");
      inEdge.PrintEdge();
      
      throw new TriangulationException("Force Edge Failed");
    }
  }

  // Forces a feature inside existing nodeList using forceEdge on pairs of nodes
  // Use the FeatureNodeRefs HashMap to get the list of nodes from the feature ID
  // Forced TEdges are added to the featureList attribute
  // -------------------------------------------------------------------------
  public void ForceFeature(String inFeature, ArrayList outEdges,
                           ArrayList inEdges)
          throws TriangulationException
  {
    ArrayList tmpOutEdges   = new ArrayList();
    ArrayList tmpInEdges    = new ArrayList();

    if (debug)
    {
      System.out.println("----------------------------------");
      System.out.println("Force feature " + inFeature.toString());
    }
    
    // Precondition: inFeature must have been registered by BuildNodesForGeom. An unknown ID gives
    // null and a NullPointerException, and an empty list fails at get(0).
    ArrayList objNodes = (ArrayList)FeatureNodeRefs.get(inFeature);
    
    TNode node1 = (TNode) objNodes.get(0);
    TNode node2;
    TEdge edge;

    // Walks consecutive pairs: nodes A, B, C give A-B and then B-C, so a closed feature needs its
    // first node repeated at the end.
    for (int k=1; k<objNodes.size(); k++)
    {
      node2 = (TNode) objNodes.get(k);

      // An edge that already joins the pair is reused as is; only missing edges are forced.
      edge = node1.GetEdgeToOtherNode(node2);
      
      // If edge does not exist, create it and force it
      if (edge == null)
      {
        // The new edge is passed straight to ForceEdge, which retriangulates around it.
        edge = new TEdge(node1, node2, true);
        ForceEdge(edge, tmpOutEdges, tmpInEdges);
        if (inEdges != null)
        {
          // Edges that an earlier force in this call added to inEdges and this force has just
          // removed are dropped from both lists. For example, if forcing A-B adds e1 and forcing
          // B-C removes e1, the caller sees e1 in neither list. This reconciliation runs only when
          // inEdges is non-null.
          ArrayList tempEdges = (ArrayList)inEdges.clone();
          tempEdges.retainAll(tmpOutEdges);
          inEdges.removeAll(tempEdges);
          tmpOutEdges.removeAll(tempEdges);
          inEdges.addAll(tmpInEdges);
        }
        if (outEdges != null)
          outEdges.addAll(tmpOutEdges);
        // The temporary lists are emptied so that each pair reports only its own changes.
        tmpOutEdges.clear();
        tmpInEdges.clear();
        // Looked up again after forcing; if ForceEdge aborted, this can be null, and then no
        // feature ID is recorded for the pair.
        edge = node1.GetEdgeToOtherNode(node2);
      }
      
      if (edge != null)
      {
        // Add the feature id to the edge's features list
        if (edge.featureList == null)
          edge.featureList = new ArrayList();        
        // Added without checking for an existing entry, so forcing the same feature twice records
        // its ID twice.
        edge.featureList.add(inFeature);        
      }
      // The end node of this pair becomes the start of the next.
      node1 = node2;
    }
  }
  
  // Doesn't do anything !!!
  // -------------------------------------------------------------------------
  public void RemoveNode(TNode nodeOut, ArrayList returnEdgesOut,
                         ArrayList returnEdgesIn)
                        throws TriangulationException
  {}

  // Doesn't do anything !!!
  // -------------------------------------------------------------------------
  public void RemoveFeature(String feat, ArrayList returnEdgesOut, 
                            ArrayList returnEdgesIn)
                            throws TriangulationException
  {}
  
  // Doesn't do anything !!!
  // -------------------------------------------------------------------------
  public void InsertFeature(String feat, boolean constrained, double densifyInterval,
                            ArrayList returnEdgesOut, ArrayList returnEdgesIn)
                            throws TriangulationException
  {}

}
