// Stand-in for the GIS workbench's raster support: colours a vector layer by an attribute.
package org.galdazo.core.rasterimage.utils;

import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.workbench.model.Layer;
import java.awt.Color;
import java.util.Map;
import java.util.TreeMap;

public class VectorUtils {
    /** A colour for each distinct value of the attribute, in order, kept on the layer. */
    public static void applyColor(Layer layer, String attribute, Color[] colors, boolean interpolate) {
        Map<Object, Color> theme = new TreeMap<>();
        for (Feature f : layer.getFeatureCollectionWrapper().getFeatures()) theme.put(f.getAttribute(attribute), null);
        int i = 0, n = theme.size();
        for (Map.Entry<Object, Color> e : theme.entrySet()) {
            e.setValue(interpolate && n > 1 ? blend(colors, (double) i / (n - 1)) : colors[i % colors.length]);
            i++;
        }
        layer.setColorTheming(theme);
    }

    private static Color blend(Color[] colors, double t) {
        double at = t * (colors.length - 1);
        int k = (int) Math.min(Math.floor(at), colors.length - 2);
        double f = at - k;
        Color a = colors[k], b = colors[k + 1];
        return new Color((int) Math.round(a.getRed() + f * (b.getRed() - a.getRed())),
                (int) Math.round(a.getGreen() + f * (b.getGreen() - a.getGreen())),
                (int) Math.round(a.getBlue() + f * (b.getBlue() - a.getBlue())));
    }
}
