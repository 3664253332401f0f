/*
 * Traces least cost pathways over a raster from the features of a vector layer. A modal dialog
 * picks the raster, the point layer and a cell count option; run then takes the centroid of each
 * feature as a start point. The point list, the raster and the chosen option index go to
 * CostPathwayAlgorithm, and its feature collection is added to the Working category as a new layer
 * coloured by its ID attribute. execute must return true before run, because run reads the layer
 * fields and the combo box that the dialog fills.
 */
package org.galdazo.core.rasterimage.plugin.distance;

import com.vividsolutions.jump.I18N;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.Logger;
import com.vividsolutions.jump.workbench.model.Layer;
import com.vividsolutions.jump.workbench.model.StandardCategoryNames;
import com.vividsolutions.jump.workbench.plugin.MultiEnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.plugin.ThreadedPlugIn;
import com.vividsolutions.jump.workbench.ui.GUIUtil;
import com.vividsolutions.jump.workbench.ui.MultiInputDialog;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import com.vividsolutions.jts.geom.CoordinateList;
import com.vividsolutions.jts.geom.Geometry;
import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.algorithms.distance.CostPathwayAlgorithm;
import org.galdazo.core.rasterimage.ui.DialogComponents;
import org.galdazo.core.rasterimage.utils.ColorSchemeUtils;
import org.galdazo.core.rasterimage.utils.VectorUtils;

public class CostPathWayPlugIn implements ThreadedPlugIn {

    static I18N i18n = I18N.getInstance("RasterTools");

    // input parameters
    private RasterImageLayer inputLayer;
    private Layer inputVecLayer;
    private MultiInputDialog dialog;

    /**
     * The empty box is only a placeholder; setDialogValues replaces it with the combo box held by
     * the dialog.
     */
    private JComboBox<String> typeComboBox = new JComboBox<>();

    // vars
    private CoordinateList coordinates;

    private final String method = i18n.get("CostDistance.LeastCostPath-numCells");

    private final String pointsS = i18n.get("CostDistance.CostAnalysis.pointLayer");
    // various
    private final String name = i18n.get("CostDistance.LeastCostPath-name");
    private final String menu = i18n.get("CostDistance.menu");


    @Override
   public void initialize(PlugInContext context) throws Exception {
        context.getFeatureInstaller().addMainMenuPlugin(this,
                new String[] { i18n.get("Geoprocessing"), this.menu } , this.getName(), false, null,
                new MultiEnableCheck()
                        .add(context.getCheckFactory().createTaskWindowMustBeActiveCheck())
                        .add(context.getCheckFactory().createAtLeastNLayerablesOfTypeMustExistCheck(1, RasterImageLayer.class))
                        .add(context.getCheckFactory().createAtLeastNLayerablesOfTypeMustExistCheck(1, Layer.class)));
    }

    @Override
   public boolean execute(PlugInContext context) throws Exception {
        this.dialog = new MultiInputDialog(context.getWorkbenchFrame(), this.getName(), true);
        setDialogValues(this.dialog, context);
        this.dialog.pack();
        GUIUtil.centreOnWindow(this.dialog);
        this.dialog.setVisible(true);
        if (!this.dialog.wasOKPressed()) {
            return false;
        }
        getDialogValues(this.dialog);
        return true;
    }

    @Override
   public String getName() {
        return name;
    }

    @Override
	public void run(final TaskMonitor monitor, final PlugInContext context)throws Exception {
        monitor.allowCancellationRequests();
        // A new list is built on each run so start points from an earlier run are not carried
        // over.
        this.coordinates = new CoordinateList();

        // use the centroid of each source feature as a start point
        for (final Feature f : this.inputVecLayer.getFeatureCollectionWrapper().getFeatures()) {
            // The centroid turns any geometry type into one point, so lines and polygons each add
            // a single start point.
            Geometry g = f.getGeometry().getCentroid();
            coordinates.add(g.getCoordinate());
        }

        CostPathwayAlgorithm algorithm = new CostPathwayAlgorithm(coordinates,
                inputLayer, this.typeComboBox.getSelectedIndex());

                  algorithm.process(monitor);

                  FeatureCollection featureCollection = algorithm.getFeatureCollection();

                  // Logs the number of pathway features at warning level.
                  Logger.warn("retrive features: " + featureCollection.size());

                   Layer vecLayer = context.addLayer(StandardCategoryNames.WORKING,
                            "pathway" + algorithm.getAlg(), featureCollection);

                   VectorUtils.applyColor(vecLayer, "ID", ColorSchemeUtils.Accents, false);

                   DialogComponents.addRecentPlugIn(this, context); // add to recent plug-ins menu
    }

   public void getDialogValues(MultiInputDialog dialog) throws Exception {
        this.inputLayer = DialogComponents.getMainRaster();
        this.inputVecLayer = dialog.getLayer(this.pointsS);
    }

    // Gui set up
	public void setDialogValues(MultiInputDialog dialog,
            PlugInContext context) {

        // input layers
        DialogComponents.addMainRasterComboBox(dialog, 1);

         dialog.addLayerComboBox(this.pointsS, context.getCandidateLayer(0),
              "", context.getLayerManager());

        List<String> methods = getMethods();

        // The first entry, "8", is the default choice, and its position sets the index that run
        // passes on.
        this.typeComboBox = dialog.addComboBox(this.method, methods.get(0), methods, null);

        // output parameters

        this.inputLayer = DialogComponents.getMainRaster();
        DialogComponents.addOutputPanel(dialog, inputLayer);
    }
      // number-of-cells options
       public static List<String> getMethods() {
            List<String> types = new ArrayList<>();

              types.add("8");
              types.add("16");
              types.add("24");
              types.add("32");
              types.add("48");

            return types;
        }

}
