// Stand-in for the GIS workbench's vector layer: a named feature collection (the category it is added under is not kept).
package com.vividsolutions.jump.workbench.model;

import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.feature.FeatureCollectionWrapper;
import java.awt.Color;
import java.util.Map;

public class Layer implements Layerable {
    private final String name;
    private final FeatureCollectionWrapper features;
    private Map<Object, Color> colorTheming;

    public Layer(String category, String name, FeatureCollection features) {
        this.name = name;
        this.features = new FeatureCollectionWrapper(features);
    }

    public String getName() { return name; }

    public FeatureCollectionWrapper getFeatureCollectionWrapper() { return features; }

    /** Colours the features: a colour for each value of an attribute. */
    public void setColorTheming(Map<Object, Color> colors) {
        colorTheming = colors;
    }

    public Map<Object, Color> getColorTheming() { return colorTheming; }

    public String toString() { return name; }
}
