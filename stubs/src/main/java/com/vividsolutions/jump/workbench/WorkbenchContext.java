// Stand-in for the GIS workbench's context: the frame, the layers and the view of the running workbench.
package com.vividsolutions.jump.workbench;

import com.vividsolutions.jump.workbench.model.LayerManager;
import com.vividsolutions.jump.workbench.ui.LayerViewPanel;
import com.vividsolutions.jump.workbench.ui.WorkbenchFrame;

public class WorkbenchContext {
    private final WorkbenchFrame frame;

    public WorkbenchContext(WorkbenchFrame frame) {
        this.frame = frame;
    }

    public WorkbenchFrame getWorkbenchFrame() { return frame; }

    public LayerManager getLayerManager() { return frame.getLayerManager(); }

    public LayerViewPanel getLayerViewPanel() { return frame.getLayerViewPanel(); }
}
