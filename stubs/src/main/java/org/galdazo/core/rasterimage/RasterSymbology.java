// Stand-in for the GIS workbench's raster symbology: a colour for each value, as a ramp (colours
// interpolated between the values) or as classes.
package org.galdazo.core.rasterimage;

import java.awt.Color;
import java.util.Map;
import java.util.TreeMap;

public class RasterSymbology {
    private final String type;
    private final boolean interpolate;
    private final TreeMap<Double, Color> colors = new TreeMap<>();

    public RasterSymbology(String type, boolean interpolate) {
        this.type = type;
        this.interpolate = interpolate;
    }

    public void addColor(double value, Color color) {
        colors.put(value, color);
    }

    public Map<Double, Color> getColors() { return colors; }

    public String getType() { return type; }

    public boolean isInterpolated() { return interpolate; }
}
