// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): geometry flags and masks.
package gothic;

public interface GeometryConst {
    int FALSE = 0;
    int TRUE = 1;
    int CLOSED = 1;
    int LINES_TOPO_INCONS = 2;
}
