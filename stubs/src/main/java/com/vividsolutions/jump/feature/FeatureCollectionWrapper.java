// Stand-in for the GIS workbench's wrapper around a layer's feature collection.
package com.vividsolutions.jump.feature;

import java.util.Iterator;
import java.util.List;

public class FeatureCollectionWrapper implements FeatureCollection {
    private final FeatureCollection wrappee;

    public FeatureCollectionWrapper(FeatureCollection wrappee) {
        this.wrappee = wrappee;
    }

    public FeatureCollection getWrappee() { return wrappee; }

    public FeatureSchema getFeatureSchema() { return wrappee.getFeatureSchema(); }

    public List<Feature> getFeatures() { return wrappee.getFeatures(); }

    public Iterator<Feature> iterator() { return wrappee.iterator(); }

    public int size() { return wrappee.size(); }

    public void add(Feature feature) { wrappee.add(feature); }
}
