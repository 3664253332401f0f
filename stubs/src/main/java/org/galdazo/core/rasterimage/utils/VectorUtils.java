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
        int i = 0;
        for (Map.Entry<Object, Color> e : theme.entrySet()) {
            e.setValue(colors[i % colors.length]);
            i++;
        }
        layer.setColorTheming(theme);
    }
}
