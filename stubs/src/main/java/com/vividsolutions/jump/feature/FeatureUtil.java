// Stand-in for the GIS workbench's feature helpers.
package com.vividsolutions.jump.feature;

import com.vividsolutions.jts.geom.Geometry;

public class FeatureUtil {
    /** A new feature of the schema holding the geometry and no other value. */
    public static Feature toFeature(Geometry geometry, FeatureSchema schema) {
        Feature feature = new BasicFeature(schema);
        feature.setGeometry(geometry);
        return feature;
    }
}
