// Stand-in for the GIS workbench's feature collection.
package com.vividsolutions.jump.feature;

import java.util.Iterator;
import java.util.List;

public interface FeatureCollection {
    FeatureSchema getFeatureSchema();

    List<Feature> getFeatures();

    Iterator<Feature> iterator();

    int size();

    void add(Feature feature);
}
