// Stand-in for the GIS workbench's vector layer: a named feature collection in a category.
package com.vividsolutions.jump.workbench.model;

import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.feature.FeatureCollectionWrapper;

public class Layer implements Layerable {
    private final String name;
    private final String category;
    private final FeatureCollectionWrapper features;

    public Layer(String category, String name, FeatureCollection features) {
        this.category = category;
        this.name = name;
        this.features = new FeatureCollectionWrapper(features);
    }

    public String getName() { return name; }

    public String getCategory() { return category; }

    public FeatureCollectionWrapper getFeatureCollectionWrapper() { return features; }

    public String toString() { return name; }
}
