// Stand-in for the GIS workbench's feature collection.
package com.vividsolutions.jump.feature;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public interface FeatureCollection {
    FeatureSchema getFeatureSchema();

    List<Feature> getFeatures();

    Iterator<Feature> iterator();

    int size();

    boolean isEmpty();

    void add(Feature feature);

    void addAll(Collection features);
}
