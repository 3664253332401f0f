// Stand-in for the GIS workbench's feature schema: typed attributes in order, the geometry among them.
package com.vividsolutions.jump.feature;

import java.util.ArrayList;
import java.util.List;

public class FeatureSchema implements Cloneable {
    private List<String> names = new ArrayList<>();
    private List<AttributeType> types = new ArrayList<>();
    private Object coordinateSystem;

    /**
     * Accepts a second GEOMETRY attribute without complaint, unlike JUMP, which asserts that a
     * schema holds only one; getGeometryIndex then gives the first.
     */
    public void addAttribute(String name, AttributeType type) {
        names.add(name);
        types.add(type);
    }

    public int getAttributeCount() { return names.size(); }

    public String getAttributeName(int i) { return names.get(i); }

    public AttributeType getAttributeType(int i) { return types.get(i); }

    public AttributeType getAttributeType(String name) { return types.get(getAttributeIndex(name)); }

    public boolean hasAttribute(String name) { return names.contains(name); }

    public int getAttributeIndex(String name) {
        int i = names.indexOf(name);
        if (i < 0) throw new IllegalArgumentException("Unrecognized attribute name: " + name);
        return i;
    }

    public int getGeometryIndex() { return types.indexOf(AttributeType.GEOMETRY); }

    public Object getCoordinateSystem() { return coordinateSystem; }

    public void setCoordinateSystem(Object coordinateSystem) { this.coordinateSystem = coordinateSystem; }

    public Object clone() {
        FeatureSchema copy = new FeatureSchema();
        copy.names.addAll(names);
        copy.types.addAll(types);
        copy.coordinateSystem = coordinateSystem;
        return copy;
    }
}
