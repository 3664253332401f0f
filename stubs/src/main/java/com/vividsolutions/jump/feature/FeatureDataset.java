// Stand-in for the GIS workbench's in-memory feature collection: features of one schema.
package com.vividsolutions.jump.feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class FeatureDataset implements FeatureCollection {
    private final FeatureSchema schema;
    private final List<Feature> features = new ArrayList<>();

    public FeatureDataset(FeatureSchema schema) {
        this.schema = schema;
    }

    public FeatureDataset(Collection features, FeatureSchema schema) {
        this(schema);
        for (Object f : features) add((Feature) f);
    }

    public FeatureSchema getFeatureSchema() { return schema; }

    public List<Feature> getFeatures() { return features; }

    public Iterator<Feature> iterator() { return features.iterator(); }

    public int size() { return features.size(); }

    public void add(Feature feature) { features.add(feature); }
}
