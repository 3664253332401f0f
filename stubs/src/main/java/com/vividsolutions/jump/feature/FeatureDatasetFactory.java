// Stand-in for the GIS workbench's factory of datasets made from bare geometries.
package com.vividsolutions.jump.feature;

import com.vividsolutions.jts.geom.Geometry;
import java.util.Collection;

public class FeatureDatasetFactory {
    /** A dataset whose schema holds only the geometry, one feature per geometry. */
    public static FeatureDataset createFromGeometry(Collection geometries) {
        FeatureSchema schema = new FeatureSchema();
        schema.addAttribute("GEOMETRY", AttributeType.GEOMETRY);
        FeatureDataset dataset = new FeatureDataset(schema);
        for (Object g : geometries) dataset.add(FeatureUtil.toFeature((Geometry) g, schema));
        return dataset;
    }
}
