// Stand-in for the GIS workbench's plug-in context: what a plug-in reaches of the running workbench.
package com.vividsolutions.jump.workbench.plugin;

import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.model.Layer;
import com.vividsolutions.jump.workbench.model.LayerManager;
import com.vividsolutions.jump.workbench.ui.LayerViewPanel;
import com.vividsolutions.jump.workbench.ui.WorkbenchFrame;
import com.vividsolutions.jump.workbench.ui.plugin.FeatureInstaller;
import java.util.List;

public class PlugInContext {
    private final WorkbenchContext context;

    public PlugInContext(WorkbenchContext context) {
        this.context = context;
    }

    public WorkbenchContext getWorkbenchContext() { return context; }

    public WorkbenchFrame getWorkbenchFrame() { return context.getWorkbenchFrame(); }

    public LayerManager getLayerManager() { return context.getLayerManager(); }

    public LayerViewPanel getLayerViewPanel() { return context.getLayerViewPanel(); }

    public FeatureInstaller getFeatureInstaller() { return new FeatureInstaller(context); }

    public EnableCheckFactory getCheckFactory() { return new EnableCheckFactory(context); }

    /** The i-th selected layer. */
    public Layer getSelectedLayer(int i) {
        return getWorkbenchFrame().getSelectedLayers().get(i);
    }

    /** The i-th selected layer, or the i-th layer when none is selected; IndexOutOfBoundsException when there is none. */
    public Layer getCandidateLayer(int i) {
        List<Layer> selected = getWorkbenchFrame().getSelectedLayers();
        return selected.isEmpty() ? getLayerManager().getLayers().get(i) : selected.get(i);
    }

    public Layer addLayer(String category, String name, FeatureCollection features) {
        return getLayerManager().addLayer(category, name, features);
    }
}
