package ch.oblalix.geo.geomutilities.triangulation;

/** Eine Kante zwischen zwei Punkten; gleich einer Kante ueber dieselben Punkte in beliebiger Richtung. */
public class DelEdge {
    public DelPoint p1;
    public DelPoint p2;

    public DelEdge(DelPoint p1, DelPoint p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    public boolean equals(Object o) {
        if (!(o instanceof DelEdge)) return false;
        DelEdge e = (DelEdge) o;
        return (p1 == e.p1 && p2 == e.p2) || (p1 == e.p2 && p2 == e.p1);
    }

    public int hashCode() {
        // XOR is symmetric, so both directions of an edge hash alike, matching equals, which
        // compares the endpoints by identity.
        return System.identityHashCode(p1) ^ System.identityHashCode(p2);
    }
}
