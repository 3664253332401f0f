// Stand-in for the GIS workbench's layerable: anything the layer manager holds (vector or raster layer).
package com.vividsolutions.jump.workbench.model;

public interface Layerable {
    String getName();
}
