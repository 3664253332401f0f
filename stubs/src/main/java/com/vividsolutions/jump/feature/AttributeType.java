// Stand-in for the GIS workbench's attribute types (no registry serves the workbench).
package com.vividsolutions.jump.feature;

public enum AttributeType {
    GEOMETRY, STRING, INTEGER, DOUBLE
}
