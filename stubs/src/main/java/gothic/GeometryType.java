// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): the geometry type descriptors.
package gothic;

public interface GeometryType {
    String MULTIARCLINE_DESC = "line";
    String LINE_SET_DESC = "lineset";
    String POINT_SET_DESC = "pointset";
}
