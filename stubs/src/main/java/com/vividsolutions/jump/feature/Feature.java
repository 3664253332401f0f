// Stand-in for the GIS workbench's feature: values held by index and by name after a schema.
package com.vividsolutions.jump.feature;

import com.vividsolutions.jts.geom.Geometry;

public interface Feature extends Cloneable {
    FeatureSchema getSchema();

    Object getAttribute(int i);

    Object getAttribute(String name);

    void setAttribute(int i, Object value);

    void setAttribute(String name, Object value);

    Object[] getAttributes();

    void setAttributes(Object[] values);

    Geometry getGeometry();

    void setGeometry(Geometry geometry);

    Object clone();
}
