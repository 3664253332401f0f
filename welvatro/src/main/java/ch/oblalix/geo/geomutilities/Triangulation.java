package ch.oblalix.geo.geomutilities;

import ch.oblalix.geo.geomutilities.triangulation.DelEdge;
import ch.oblalix.geo.geomutilities.triangulation.DelPoint;
import ch.oblalix.geo.geomutilities.triangulation.DelTriangle;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.Hashtable;
import java.util.Vector;

/** Klasse zur Implementation verschiedener Algorithmen zur Berechnung von Triangulationen.
 */
public class Triangulation {
    
    /** Delaunay Triangulation
     * @param coord Koordinaten der Punkte, die trianguliert werden sollen
     * @param triangle Liste, in die die erzeugten Dreiecke eingefuegt werden */
    public void triangulation_delaunay(Coordinate[] coord, Vector triangle) {
        // Punkte initialisieren
        Vector points = new Vector();
        int n = coord.length;
        for (int i = 0; i < n; i++) { 
            points.addElement(new DelPoint(coord[i]));
        }
        // Kantendatenbank initialisieren
        Hashtable edgeDB = new Hashtable();
        edgeDB.clear();
        
        // Triangulation erstellen
        
        // fix iteration variable i
        for (int i = 0; i < n; i++) {
            // Four nested loops over n points make this O(n^4).
            DelPoint pi = (DelPoint)points.elementAt(i);
        // try all point combinations of j and k
            for (int j = i + 1; j < n; j++) {
                DelPoint pj = (DelPoint)points.elementAt(j);
                // k also starts at i+1, so pi is always the lowest-index vertex; both orders of j
                // and k are visited, and the zn test keeps only one winding.
                for (int k = i + 1; k < n; k++) {
                    DelPoint pk = (DelPoint)points.elementAt(k);
                    // z component of the cross product (pj-pi) x (pk-pi).
                    double zn = (pj.x-pi.x)*(pk.y-pi.y) - (pk.x-pi.x)*(pj.y-pi.y);
                // skip combinations with itself and triangles with a non-negative z-component of the normal (flat ones too)
                    if  ((j != k) && (zn < 0)) {
                        int m = 0;
                        // (xn, yn, zn) is the normal of the plane through pi, pj, pk; any pm on
                        // its positive side ends the scan early with m < n.
                        double xn = (pj.y-pi.y)*(pk.z-pi.z) - (pk.y-pi.y)*(pj.z-pi.z);
                        double yn = (pk.x-pi.x)*(pj.z-pi.z) - (pj.x-pi.x)*(pk.z-pi.z);
                        for (m = 0; m < n; m++) {
                            DelPoint pm = (DelPoint)points.elementAt(m);
                            if ((m != i) && (m != j) && (m != k) && 
                                ((pm.x-pi.x)*xn+(pm.y-pi.y)*yn+(pm.z-pi.z)*zn>0))
                                
                                break;
                        }
                    // no point in the inner circle
                        if (m == n) {
                            DelTriangle newTriangle = new DelTriangle(pi, pj, pk);
                            // Triangles are appended, so earlier contents of the list remain.
                            triangle.addElement(newTriangle);
                        // adopt neighborhood
                        // p points to pi, pj, pk
                            for (int p = 0; p < 3; p++) {
                                DelEdge work = new DelEdge(pi,pj);
                            // is the edge already registered?
                                DelEdge corr = (DelEdge)edgeDB.get(work);    
                                if (corr == null) {         // edge not yet known
                                    // The first triangle on an edge stores its pC with p2 left
                                    // null; a second triangle fills p2.
                                    edgeDB.put(work, new DelEdge(newTriangle.pC,null));
                                } else {
                                    corr.p2 = newTriangle.pC;
                                }
                            // vertex permutation 
                            // e.g. for a triangle with vertices 1,2,3 it generates e12--e23, e23--e31, e31--e12
                                DelPoint tmp = pi;
                                pi = pj;
                                pj = pk;
                                pk = tmp;
                            }
                        }
                    }
                }
            }
        }
    }

}
