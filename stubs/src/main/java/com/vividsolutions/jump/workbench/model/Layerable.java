// Stand-in for the GIS workbench's layerable: anything the layer manager holds (vector or raster layer).
package com.vividsolutions.jump.workbench.model;

public interface Layerable {
    String getName();

    /** What the layer's tab shows of a layerable that isn't a feature table. */
    default String getDescription() {
        return getName();
    }
}
