// Stand-in for the GIS workbench's selection: the selected rows of the selected layer's table.
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.workbench.model.Layer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectionManager {
    private final WorkbenchFrame frame;

    SelectionManager(WorkbenchFrame frame) {
        this.frame = frame;
    }

    /** The geometries of the selected items. */
    public Collection<Geometry> getSelectedItems() {
        List<Geometry> items = new ArrayList<>();
        for (Feature f : frame.getSelectedFeatures()) items.add(f.getGeometry());
        return items;
    }

    public Collection<Layer> getLayersWithSelectedItems() {
        List<Layer> layers = new ArrayList<>();
        if (!frame.getSelectedFeatures().isEmpty()) layers.addAll(frame.getSelectedLayers());
        return layers;
    }
}
