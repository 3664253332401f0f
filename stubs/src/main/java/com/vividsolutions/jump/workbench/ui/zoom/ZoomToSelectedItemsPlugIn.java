// Stand-in for the GIS workbench's zoom to the selected items: the view's extent becomes their envelope.
package com.vividsolutions.jump.workbench.ui.zoom;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;

public class ZoomToSelectedItemsPlugIn extends AbstractPlugIn {
    public boolean execute(PlugInContext context) throws Exception {
        Envelope envelope = new Envelope();
        for (Geometry g : context.getLayerViewPanel().getSelectionManager().getSelectedItems())
            envelope.expandToInclude(g.getEnvelopeInternal());
        context.getLayerViewPanel().setExtent(envelope);
        return true;
    }
}
