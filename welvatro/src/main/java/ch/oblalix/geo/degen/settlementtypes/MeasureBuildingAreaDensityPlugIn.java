/*
 * Measures how densely buildings surround one selected polygon. execute asks for a buffer radius
 * and stores it in a field, which run then reads; run zooms the view to the selection and calls
 * measure. measure indexes every geometry of the layer holding the selection in a quadtree, and
 * hands the selected polygon, the index, the radius and circleApprox to PolygonAreaDensity. Its
 * results become up to two new layers in the "Working" category, plus a message with the building
 * count and two density values.
 */
package ch.oblalix.geo.degen.settlementtypes;

import ch.oblalix.geo.degen.jumpplugins.item.CharacteriseSelectedItemPlugIn;
import ch.oblalix.geo.measures.PolygonAreaDensity;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.index.quadtree.Quadtree;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.feature.FeatureDatasetFactory;
import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.model.Layer;
import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;
import com.vividsolutions.jump.workbench.plugin.EnableCheckFactory;
import com.vividsolutions.jump.workbench.plugin.MultiEnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.plugin.ThreadedPlugIn;
import com.vividsolutions.jump.workbench.ui.GUIUtil;
import com.vividsolutions.jump.workbench.ui.MultiInputDialog;
import com.vividsolutions.jump.workbench.ui.plugin.FeatureInstaller;
import com.vividsolutions.jump.workbench.ui.zoom.ZoomToSelectedItemsPlugIn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * This Plugin calculates the building area density around some selected building
 * 
 *    input: 
 *        1. one feature (building) of interest
 *        2. the layer of the selected building with all other surrounding buildings 
 * 
 *    return: 
 *        - no of buildings intersect buffer            
 *        - BHullD
 *        - BABuf
 *        - layers with the buildings in the buffer, the buffer and the intersections
 */
public class MeasureBuildingAreaDensityPlugIn extends AbstractPlugIn
    implements ThreadedPlugIn {

  /**
   * Kept as a member and run through its own execute with this plug-in's context, so the view
   * moves to the selected items before any measuring happens.
   */
  private ZoomToSelectedItemsPlugIn myZoom = new ZoomToSelectedItemsPlugIn();

  private static String T3 = "buffer radius:";

  /**
   * Starts at 100, but execute replaces it with the dialog value, whose default is 50, before run
   * reads it.
   */
  double radius = 100.0;

  int circleApprox = 4;

  public void initialize(PlugInContext context) throws Exception {
    FeatureInstaller featureInstaller = new FeatureInstaller(context
        .getWorkbenchContext());

    CharacteriseSelectedItemPlugIn myPlugIn = new CharacteriseSelectedItemPlugIn();

    featureInstaller.addMainMenuItem(this, new String[] { "Generalisation",
        "Item" }, getName(), false, null, createEnableCheck(context
        .getWorkbenchContext()));

  }

  /**
   * Enabled only when a layer view window is active and at least one item is selected, which
   * measure and getLayer both rely on.
   */
  public static MultiEnableCheck createEnableCheck(
      WorkbenchContext workbenchContext) {
    EnableCheckFactory checkFactory = new EnableCheckFactory(workbenchContext);

    return new MultiEnableCheck().add(checkFactory
        .createWindowWithLayerNamePanelMustBeActiveCheck()).add(
        checkFactory.createAtLeastNItemsMustBeSelectedCheck(1));
  }

  /**
   * Returns false on cancel, so run is not called and radius keeps its previous value.
   */
  public boolean execute(PlugInContext context) throws Exception {
    MultiInputDialog dialog = new MultiInputDialog(context.getWorkbenchFrame(),
        getName(), true);
    setDialogValues(dialog, context);
    GUIUtil.centreOnWindow(dialog);
    dialog.setVisible(true);
    if (!dialog.wasOKPressed()) {
      return false;
    }

    getDialogValues(dialog);

    return true;
  }

  private void setDialogValues(MultiInputDialog dialog, PlugInContext context) {
    dialog.setSideBarDescription("Building Buffering");
    dialog.addDoubleField(T3, 50.0d, 4);

  }

  /**
   *  dialog values
   * 
   * @param dialog
   */
  private void getDialogValues(MultiInputDialog dialog) {
    // T3 must match the label used in setDialogValues, because the dialog looks up its fields by
    // label.
    radius = dialog.getDouble(T3);

  }

  public void run(TaskMonitor monitor, PlugInContext context) throws Exception {
    reportNothingToUndoYet(context);

    // call myZoom plugin to zoom2object.  
    zoom2Feature(context);

    // call calculation
    boolean found = measure(monitor, context);

    System.gc();

  }

  private void zoom2Feature(PlugInContext context) throws Exception {

    // zoom is a plugin as well.. 
    myZoom.execute(context);

  }

  /**
   * Engine room
   * 
   * @throws Exception
   */
  private boolean measure(TaskMonitor monitor, PlugInContext context)
      throws Exception {

    System.gc();

    // cast one graphics object to polygon
    Collection geometries = context.getLayerViewPanel().getSelectionManager()
        .getSelectedItems();

    Iterator i = geometries.iterator();
    Geometry building = null;
    // Only the first selected item is measured. The cast throws for a non-polygon and next throws
    // for an empty selection; both cases end here with a warning and a result of false.
    try {
      building = (Polygon) i.next();
    } catch (Exception e) {
      context.getWorkbenchFrame().warnUser("selected item is not a polygon!");
      return false;
    }

    List resultList = new ArrayList();

    // get feature-collection of all buildings from the layer of the selected item
    Layer buildlayer = getLayer(context);
    FeatureCollection fc = buildlayer.getFeatureCollectionWrapper();

    // Every feature geometry of the layer is indexed by its envelope, including the selected
    // building when it belongs to that layer, so PolygonAreaDensity can look up neighbours by
    // bounding box.
    Quadtree qtree = new Quadtree();

    Iterator iter = fc.iterator();
    while (iter.hasNext()) {
      Feature buildingX = (Feature) iter.next();

      qtree.insert(buildingX.getGeometry().getEnvelopeInternal(), buildingX
          .getGeometry());
    }

    PolygonAreaDensity pad = new PolygonAreaDensity(building, qtree, radius,
        circleApprox);
    resultList.addAll(pad.getObjectsInBuffer());

    // The buffer is appended after the buildings found in it, so both end up in the single
    // "buildings" layer.
    resultList.add(pad.getBuffer());

    FeatureCollection myCollB = FeatureDatasetFactory
        .createFromGeometry(resultList);

    // A layer is added only when it would hold at least one feature; an empty result adds nothing.
    if (myCollB.size() > 0) {
      context.addLayer("Working", "buildings", myCollB);
    }

    FeatureCollection myCollC = FeatureDatasetFactory
        .createFromGeometry(pad.getIntersections());

    if (myCollC.size() > 0) {
      context
          .addLayer("Working", "intersections", myCollC);
    }

    // warnUser serves here as the output channel for the three results, not as an error report.
    context.getWorkbenchFrame().warnUser(
        "no. of buildings: " + pad.getNoOfObjects() + " -- BHullD: "
            + pad.getPolyAreaHullDensity() + " BABuf: "
            + pad.getPolyAreaBufferDensity());

    return true;
  }

  /**
   * Returns the first layer that the selection manager yields among the layers that have selected
   * items.
   */
  protected Layer getLayer(PlugInContext context) {
    return (Layer) context.getLayerViewPanel().getSelectionManager()
        .getLayersWithSelectedItems().iterator().next();
  }

} // end of plugin
