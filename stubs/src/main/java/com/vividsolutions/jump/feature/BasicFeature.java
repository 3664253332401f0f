// Stand-in for the GIS workbench's plain feature.
package com.vividsolutions.jump.feature;

import com.vividsolutions.jts.geom.Geometry;

public class BasicFeature implements Feature {
    private final FeatureSchema schema;
    private Object[] values;

    public BasicFeature(FeatureSchema schema) {
        this.schema = schema;
        this.values = new Object[schema.getAttributeCount()];
    }

    public FeatureSchema getSchema() { return schema; }

    public Object getAttribute(int i) { return values[i]; }

    public Object getAttribute(String name) { return values[schema.getAttributeIndex(name)]; }

    public void setAttribute(int i, Object value) { values[i] = value; }

    public void setAttribute(String name, Object value) { values[schema.getAttributeIndex(name)] = value; }

    public Object[] getAttributes() { return values; }

    public void setAttributes(Object[] values) { this.values = values; }

    public Geometry getGeometry() { return (Geometry) values[schema.getGeometryIndex()]; }

    public void setGeometry(Geometry geometry) { values[schema.getGeometryIndex()] = geometry; }

    /** A copy with the same schema; the geometry is copied too, the other values are shared. */
    public Object clone() {
        BasicFeature copy = new BasicFeature(schema);
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            copy.values[i] = v instanceof Geometry ? ((Geometry) v).clone() : v;
        }
        return copy;
    }
}
