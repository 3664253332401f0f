// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): a menu function, the parent
// component of its dialogs. Its menu item, named by myFunctionName(), runs myFunction(); a function's
// exception is reported. It also offers the few library functions the project calls.
package gothic;

import com.vividsolutions.jts.geom.Coordinate;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public abstract class GothicFunction extends JComponent {
    public static final int MAX_INT = Integer.MAX_VALUE;

    private final JMenuItem menuItem = new JMenuItem();

    public GothicFunction() {
        menuItem.setText(myFunctionName());
        menuItem.addActionListener(e -> {
            try {
                myFunction();
            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, ex.toString(), myFunctionName(), JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    /** A function that comes with a Lull function of that name and text; the stand-in runs no Lull. */
    public GothicFunction(String lullFunction, String lullText) {
        this();
    }

    public JMenuItem getMenuItem() { return menuItem; }

    protected abstract void myFunction() throws Exception;

    protected abstract String myFunctionName();

    public SelectedObjects getSelectedObjects() {
        return new SelectedObjects(GothicApplication.getApplication().getSelected());
    }

    /** Builds the topology of the geometry; here it is kept as it is. */
    public Object genutil_create_topo_geometry(Geometry geometry, Integer option, Integer inconsistent) {
        return geometry;
    }

    /** The hierarchy mask of a point set: 0, nothing inconsistent. */
    public Object genutil_pointset_hier_props(Geometry geometry) {
        return Integer.valueOf(0);
    }

    /** A new line joining the points of the point set in order. */
    public Object genutil_pointset_to_line(Geometry geometry, Real tolerance) {
        List<Coordinate> points = new ArrayList<>();
        for (Coordinate[] part : geometry.getParts()) for (Coordinate c : part) points.add(c);
        List<Coordinate[]> parts = new ArrayList<>();
        parts.add(points.toArray(new Coordinate[0]));
        return new Geometry(GeometryType.MULTIARCLINE_DESC, geometry.getName(), parts, geometry.getLayer());
    }

    /**
     * A new geometry, added to the current version: each part resampled every step along its length,
     * then each inner vertex replaced by the Gaussian-weighted mean (sigma, by distance along the
     * line) of the resampled vertices. The end points stay.
     */
    public Object genutil_line_gaussian_smoothing(Geometry geometry, Real sigma, Real step) {
        List<Coordinate[]> parts = new ArrayList<>();
        double s = sigma.doubleValue();
        for (Coordinate[] part : geometry.getParts()) {
            List<Coordinate> samples = new ArrayList<>();
            List<Double> at = new ArrayList<>();
            double start = 0, next = 0;
            for (int i = 1; i < part.length; i++) {
                double d = part[i - 1].distance(part[i]);
                for (; next < start + d; next += step.doubleValue()) {
                    double t = (next - start) / d;
                    samples.add(new Coordinate(part[i - 1].x + (part[i].x - part[i - 1].x) * t, part[i - 1].y + (part[i].y - part[i - 1].y) * t));
                    at.add(next);
                }
                start += d;
            }
            samples.add(part[part.length - 1]);
            at.add(start);
            Coordinate[] smooth = new Coordinate[samples.size()];
            for (int i = 0; i < smooth.length; i++) {
                if (i == 0 || i == smooth.length - 1) {
                    smooth[i] = new Coordinate(samples.get(i));
                    continue;
                }
                double x = 0, y = 0, weights = 0;
                for (int j = 0; j < smooth.length; j++) {
                    double w = Math.exp(-Math.pow(at.get(j) - at.get(i), 2) / (2 * s * s));
                    x += w * samples.get(j).x;
                    y += w * samples.get(j).y;
                    weights += w;
                }
                smooth[i] = new Coordinate(x / weights, y / weights);
            }
            parts.add(smooth);
        }
        Geometry smoothed = new Geometry(geometry.type(), geometry.getName() + "_smoothed", parts, geometry.getLayer());
        GothicApplication.getApplication().add(smoothed);
        return smoothed;
    }
}
