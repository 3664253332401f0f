package ch.oblalix.geo.geomutilities.triangulation;

import com.vividsolutions.jts.geom.Coordinate;

/** Ein Punkt der Delaunay Triangulation, auf das Paraboloid z = x*x + y*y gehoben. */
public class DelPoint {
    public double x;
    public double y;
    public double z;

    public DelPoint(Coordinate coord) {
        x = coord.x;
        y = coord.y;
        // Lift onto the paraboloid, e.g. (3, 4) gets z = 25.
        z = x * x + y * y;
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
