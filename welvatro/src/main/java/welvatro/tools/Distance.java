package welvatro.tools;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.distance.DistanceOp;
import com.vividsolutions.jump.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**

 * util class the computes the distances between geometries.
 *
 */
public class Distance {


    /**
 * Returns a double array
 * <ul>
 * <li> containing the minimum distance from the first reference point
 * <li> the coordinates of a point of the first Geom
 * <li> the coordinates of the point of the second Geom which is the closer to the first one.
 * </ul>
 *
   * @return La distance minimale between the both geometries and the points of the first polygon corresponding
   * @throws Exception
   */
  public static double[] MinDistFrom1To2( Geometry geom1, Geometry geom2)
    throws Exception
  {
    // Layout is {distance, x1, y1, x2, y2}. If geom1 is a point p and geom2 is the segment
    // (0,0)-(10,0), then p=(3,4) gives {4, 3, 4, 3, 0}.
    double[] result = new double[5];

    double dist= 0;
    // -1 marks "nothing measured yet". Real distances are never negative, so the first vertex
    // always replaces it.
    double minDist = -1;

    double x1 = 0.0;
    double y1 = 0.0;
    double x2 = 0.0;
    double y2 = 0.0;

    LineString lineId = null;

    try
    {
      // In case we get a point, use it !
      if( geom1 instanceof Point )
      {
        // Get the coords of the point
        Point pt = (Point) geom1;
        x1 = pt.getX();
        y1 = pt.getY();

        // Calculate the distance
       DistanceOp dop = new DistanceOp(pt, geom2);
       // For a Point, only one distance is measured. lineId stays null, so the vertex loop below
       // is skipped.
       minDist = dop.distance();
       x2 = dop.closestPoints()[1].x;
       y2 = dop.closestPoints()[1].y;
      }
      else if( geom1 instanceof Polygon )
      {
        Polygon poly = (Polygon) geom1;
        // Only the exterior ring is scanned. Holes are ignored, so a point inside a hole measures
        // to the outer boundary.
        lineId = poly.getExteriorRing();
      }
      else if( geom1 instanceof LineString )
        lineId = (LineString) geom1.clone();
      else
      {
        // Multi-geometries and collections land here. The catch below rewraps this message with a
        // prefix.
        throw new Exception("Node can only be built for simple geometries");
      }

      // Process the (poly)lines
      if( lineId != null )
      {
        int nbPts = lineId.getNumPoints();
        // Don't process the x,y twice in a polygon
        if( lineId.isRing() ) nbPts--;



        for (int i = 0; i < nbPts ; i++) {
          Point pt = lineId.getPointN(i);
          // The distance is measured from geom1's vertices only. Closer points along geom1's edges
          // are not considered, which is why MinDistBetween also measures in the other direction.
          DistanceOp dop = new DistanceOp(pt, geom2);
         dist= dop.distance();

          double xt2 = dop.closestPoints()[1].x;
          double yt2 = dop.closestPoints()[1].y;

          // Should we keep it ?
          if(minDist==-1 || dist<minDist)
          {
            minDist = dist;

            x1 = pt.getX();
            y1 = pt.getY();

            x2 = xt2;
            y2 = yt2;
          }
        }

      }
    }
    catch (Exception ge) {
      ge.printStackTrace();
      // The cause's message is appended with no separator, and the original stack is not chained.
      throw new Exception( "MinDistFrom1To2 failed" + ge.getMessage() );
    }
    finally
    {
      lineId = null;
    }


          // On a exactement ce qu'on veut
          result[0] = minDist;
          result[1] = x1;
          result[2] = y1;
          result[3] = x2;
          result[4] = y2;
        return result;
 }


  /**
 * Calculates the shortest distance between 2 geometries using MinDistFrom1To2()
 *
 * who one returns
 * <ul>
 * <li> containing the minimum distance from the first reference point
 * <li> the coordinates of a point of the first Geom
 * <li> the coordinates of the point of the second Geom which is the closer to
the first one.
 * </ul>
 *
   * @return a double array
   * @throws Exception
   */
  public static double[] MinDistBetween(  Geometry geom1, Geometry geom2)
    throws Exception
  {
    double[] result1;
    double[] result2;

       // Runs both directions, because MinDistFrom1To2 samples only the vertices of its first
       // argument.
       result1= MinDistFrom1To2( geom1, geom2 );
    result2= MinDistFrom1To2( geom2, geom1 );

    // If result2 is closer, its point pairs are swapped back. Index 1-2 must always stay on geom1
    // and index 3-4 on geom2.
    if( result2[0]<result1[0] )
    {
      result1[0] = result2[0];
      result1[1] = result2[3];
      result1[2] = result2[4];
      result1[3] = result2[1];
      result1[4] = result2[2];
    }

    return result1;
  }



  /**
   * Returns the Distances matrix.
   *
   * The distance between 2 shapes is calculated using MinDistBetween method. If a threshold is set and the distance is greater than maxDist, -1 is stored instead.
   * @return the distance matrix
   * @throws Exception
   */
  public static double[][] MinDistMatrix( Collection objs, boolean threshold, double maxDist)
    throws Exception
  {
    double[][] distances = (double[][]) null;

    int nbObj = objs.size();
    // The matrix has one spare row and one spare column. Index nbObj is never written and stays 0.
    distances = new double[nbObj + 1][nbObj + 1];

    ArrayList features = new ArrayList();
    for (Iterator iter = objs.iterator(); iter.hasNext();) {
    // Every element must be a Feature, or a ClassCastException is thrown.
    Feature element = (Feature) iter.next();
    features.add(element);
    }

    for (int i = 0; i < nbObj; i++) {
      Feature objI = (Feature) features.get(i);
      Geometry geomI = objI.getGeometry();
      // Only the upper triangle is computed and then mirrored, so each pair is measured once. For
      // n objects that is n(n-1)/2 pairs.
      for (int j = i + 1; j < nbObj; j++) {
        Feature objJ = (Feature) features.get(j);
        Geometry geomJ = objJ.getGeometry();

        double dist = MinDistBetween(geomI, geomJ)[0];
        // A value of -1 means "beyond maxDist" and also marks the diagonal. Callers must not treat
        // -1 as a distance.
        if( threshold && dist>maxDist )
          dist=-1;
        distances[i][j] = dist;
        distances[j][i] = dist;

        geomJ = null;
      }
      distances[i][i] = -1;
      geomI = null;
    }

  return distances;
  }


  /**
   * Returns the squared distance, skipping the square root. It is suitable for comparisons.
   * Example: (0,0) to (3,4) gives 25.
   */
  public static double GetDistPow2( double x1, double y1, double x2, double y2 )
  {
	  return ( Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2) );
  }

   public static double getDist(Coordinate start, Coordinate end)
    {
        double dist = java.lang.Math.sqrt(  Math.pow(end.x-start.x,2) + Math.pow(end.y-start.y,2) );
        return dist;
    }
    public static double getDist(WelvatroCoordPair start, WelvatroCoordPair end)
    {
        double dist = java.lang.Math.sqrt(  Math.pow(end.x-start.x,2) + Math.pow(end.y-start.y,2) );
        return dist;
    }
      public static double getDist(double x1, double y1, double x2, double y2)
    {
        double dist = java.lang.Math.sqrt(  Math.pow(x2-x1,2) + Math.pow(y2-y1,2) );
        return dist;
    }


    /**
     * Uses exact double equality with no tolerance. Use GeomTools.tolEq for near matches.
     */
    public static boolean samePoint(Coordinate start, Coordinate end)
    {
        if ((end.x == start.x) && (end.y == start.y))
        {
            return true;
        }
        return false;
    }
    public static boolean samePoint(WelvatroCoordPair start, WelvatroCoordPair end)
    {
        if ((end.x == start.x) && (end.y == start.y))
        {
            return true;
        }
        return false;
    }
    public static boolean samePoint(Coordinate start, WelvatroCoordPair end)
    {
        if ((end.x == start.x) && (end.y == start.y))
        {
            return true;
        }
        return false;
    }

      public static boolean samePoint(WelvatroCoordPair start, Coordinate end)
    {
        if ((end.x == start.x) && (end.y == start.y))
        {
            return true;
        }
        return false;
    }
}
