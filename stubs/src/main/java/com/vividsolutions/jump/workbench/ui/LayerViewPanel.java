// Stand-in for the GIS workbench's map view. No map is drawn: it keeps the selection and the extent shown.
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jts.geom.Envelope;

public class LayerViewPanel {
    private final SelectionManager selectionManager;
    private Envelope extent = new Envelope();

    LayerViewPanel(WorkbenchFrame frame) {
        selectionManager = new SelectionManager(frame);
    }

    public SelectionManager getSelectionManager() { return selectionManager; }

    public Envelope getExtent() { return extent; }

    public void setExtent(Envelope extent) { this.extent = extent; }
}
