// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): a geometry object: a type (line, line set, point set, ...), its parts as coordinate lists, and its layer.
package gothic;

import com.vividsolutions.jts.geom.Coordinate;
import java.util.ArrayList;
import java.util.List;

public class Geometry extends GothicObject {
    private final List<Coordinate[]> parts;
    private final String layer;

    public Geometry(String type, String name, List<Coordinate[]> parts, String layer) {
        super(type, name);
        this.parts = parts;
        this.layer = layer;
    }

    public List<Coordinate[]> getParts() { return parts; }

    public String getLayer() { return layer; }

    /** Whether the flag holds: CLOSED when every part ends where it starts. */
    public boolean is(int flag) {
        if (flag != GeometryConst.CLOSED) return false;
        for (Coordinate[] part : parts) if (!part[0].equals2D(part[part.length - 1])) return false;
        return true;
    }

    public String toString() {
        List<String> texts = new ArrayList<>();
        for (Coordinate[] part : parts) {
            List<String> coords = new ArrayList<>();
            for (Coordinate c : part) coords.add(c.x + " " + c.y);
            texts.add(String.join(", ", coords));
        }
        return super.toString() + " " + String.join(" | ", texts);
    }
}
