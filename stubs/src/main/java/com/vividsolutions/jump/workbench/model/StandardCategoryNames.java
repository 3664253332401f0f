// Stand-in for the GIS workbench's layer category names.
package com.vividsolutions.jump.workbench.model;

public interface StandardCategoryNames {
    String WORKING = "Working";
}
