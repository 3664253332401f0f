/*
 * Holds three lifted points of a triangle and computes pC, the centre of their circumcircle, once
 * in the constructor.
 */
package ch.oblalix.geo.geomutilities.triangulation;

import com.vividsolutions.jts.geom.Coordinate;

/** Ein Dreieck der Delaunay Triangulation mit dem Mittelpunkt pC seines Umkreises. */
public class DelTriangle {
    public DelPoint p1;
    public DelPoint p2;
    public DelPoint p3;
    public DelPoint pC;

    public DelTriangle(DelPoint p1, DelPoint p2, DelPoint p3) {
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        // For (0,0), (2,0), (0,2): d = 8, cx = cy = 8/8, so pC = (1,1); collinear points give d =
        // 0 and an infinite or NaN pC.
        double d = 2 * (p1.x * (p2.y - p3.y) + p2.x * (p3.y - p1.y) + p3.x * (p1.y - p2.y));
        double cx = (p1.z * (p2.y - p3.y) + p2.z * (p3.y - p1.y) + p3.z * (p1.y - p2.y)) / d;
        double cy = (p1.z * (p3.x - p2.x) + p2.z * (p1.x - p3.x) + p3.z * (p2.x - p1.x)) / d;
        pC = new DelPoint(new Coordinate(cx, cy));
    }

    public String toString() {
        return "[" + p1 + " " + p2 + " " + p3 + "]";
    }
}
