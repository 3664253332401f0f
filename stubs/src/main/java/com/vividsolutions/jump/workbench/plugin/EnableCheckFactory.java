// Stand-in for the GIS workbench's factory of the usual enable checks.
package com.vividsolutions.jump.workbench.plugin;

import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.model.Layer;

public class EnableCheckFactory {
    private final WorkbenchContext context;

    public EnableCheckFactory(WorkbenchContext context) {
        this.context = context;
    }

    /** The workbench has one task window, whose tabs are its layer name panel: always there. */
    public EnableCheck createWindowWithLayerNamePanelMustBeActiveCheck() {
        // Never fails here; the workbench's fails without an active layer name panel window.
        return c -> null;
    }

    public EnableCheck createTaskWindowMustBeActiveCheck() {
        // Never fails here; the workbench's needs an active task window.
        return c -> null;
    }

    public EnableCheck createAtLeastNLayersMustBeSelectedCheck(int n) {
        return c -> context.getWorkbenchFrame().getSelectedLayers().size() >= n ? null
                : "At least " + n + " layer(s) must be selected";
    }

    public EnableCheck createAtLeastNLayersMustExistCheck(int n) {
        return createAtLeastNLayerablesOfTypeMustExistCheck(n, Layer.class);
    }

    public EnableCheck createAtLeastNLayerablesOfTypeMustExistCheck(int n, Class type) {
        return c -> context.getLayerManager().getLayerables(type).size() >= n ? null
                : "At least " + n + " layer(s) of type " + type.getSimpleName() + " must exist";
    }

    public EnableCheck createAtLeastNItemsMustBeSelectedCheck(int n) {
        return c -> context.getLayerViewPanel().getSelectionManager().getSelectedItems().size() >= n ? null
                : "At least " + n + " item(s) must be selected";
    }
}
