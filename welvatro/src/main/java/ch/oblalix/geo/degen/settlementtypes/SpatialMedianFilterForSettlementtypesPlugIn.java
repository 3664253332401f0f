package ch.oblalix.geo.degen.settlementtypes;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.index.quadtree.Quadtree;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.feature.FeatureDataset;
import com.vividsolutions.jump.feature.FeatureSchema;
import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.plugin.EnableCheckFactory;
import com.vividsolutions.jump.workbench.plugin.MultiEnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.plugin.ThreadedBasePlugIn;
import com.vividsolutions.jump.workbench.ui.GUIUtil;
import com.vividsolutions.jump.workbench.ui.MultiInputDialog;
import com.vividsolutions.jump.workbench.ui.plugin.FeatureInstaller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jmat.MatlabSyntax;
import org.jmat.data.Matrix;

/**
 * 
 * Median filter for the type-building-attribute "stype".
 * Calculates a spatial median filter with a constant radius. 
 * Does not write the values into the original dataset but into a new one.
 */
public class SpatialMedianFilterForSettlementtypesPlugIn extends
    ThreadedBasePlugIn {

  private static String LAST_FORMAT_KEY = SpatialMedianFilterForSettlementtypesPlugIn.class
      .getName()
      + " - LAST FORMAT";

  private int lastOrigAttributeTableIndex = 0;

  private static String T3 = "buffer radius:";

  /**
   * Replaced by the dialog value on each confirmed run. The dialog default is also 50.
   */
  private double radius = 50d;

  /**
   * Segments per quarter circle of the buffer approximation.
   */
  private int circleApprox = 4;

  /**
   * The whole thing starts here
   */
  public void initialize(PlugInContext context) throws Exception {

    FeatureInstaller featureInstaller = new FeatureInstaller(context
        .getWorkbenchContext());

    SpatialMedianFilterForSettlementtypesPlugIn myPlugIn = new SpatialMedianFilterForSettlementtypesPlugIn();

    featureInstaller.addMainMenuItem(this, new String[] { "Generalisation",
        "Settlement" }, getName(), false, null, createEnableCheck(context
        .getWorkbenchContext()));

  } // init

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
    dialog.setSideBarDescription("Settlement type median filter");

    dialog.addDoubleField(T3, 50.0d, 4);

  } // dialog values

  private void getDialogValues(MultiInputDialog dialog) {
    radius = dialog.getDouble(T3);

  } // dialog values

  public void run(TaskMonitor monitor, PlugInContext myContext)
      throws Exception {

    FeatureCollection characterizedData = filterDataSet(monitor, myContext);

    showDataset(myContext, characterizedData);

  } // run

  /**
   * 
   * Median filter for settlementtype
   * 
   * @param monitor
   * @param context
   * @return
   */
  private FeatureCollection filterDataSet(TaskMonitor monitor,
      PlugInContext context) {

    // Reads the underlying collection of the first selected layer. The filtered values are written
    // to features collected for a separate layer.
    FeatureCollection myFC = context.getSelectedLayer(0)
        .getFeatureCollectionWrapper().getWrappee();

    ArrayList newDataSet = new ArrayList();

    List myFeatures = myFC.getFeatures();

    // qtree for neighbor search
    Quadtree fqtree = new Quadtree();

    // fill quadtree
    Iterator iter = myFeatures.iterator();
    while (iter.hasNext()) {
      Feature buildingX = (Feature) iter.next();
      // Whole features are indexed, not just geometries, because the filter reads their "stype"
      // attribute.
      fqtree.insert(buildingX.getGeometry().getEnvelopeInternal(), buildingX);
    } // iter qtree 

    Feature myGeoObject = null;
    Geometry myGeometry = null;
    Feature myActualFeature = null;

    int idx = 0;
    iter = myFeatures.iterator();
    while (iter.hasNext()) {

      // Incremented before use, so reported item numbers start at 1.
      idx++;

      myGeoObject = (Feature) iter.next();

      myGeometry = myGeoObject.getGeometry();
      // Features that are not polygons are left out of the result and only reported.
      if (myGeometry instanceof Polygon) {
        myActualFeature = checkFeature(myGeoObject, fqtree, radius,
            circleApprox);
        newDataSet.add(myActualFeature);

        monitor.report("item " + idx + " ");

      } else
        context.getWorkbenchFrame().warnUser("item " + idx + " no polygon");

    } // end of loop over all elements

    // The schema is taken from the first filtered feature, and all results share that schema.
    // Without any polygon the result is empty, with the layer's schema.
    FeatureSchema mySchema = newDataSet.isEmpty() ? myFC.getFeatureSchema()
        : ((Feature) newDataSet.get(0)).getSchema();
    FeatureDataset newDataCollection = new FeatureDataset(newDataSet, mySchema);

    return newDataCollection;

  }

  /**
   * Returns a copy of the feature whose "stype" is the median of the "stype"
   * values of all features intersecting its buffer.
   * 
   * @param myFeature
   * @param featureQtree
   * @param bRadius
   * @param quadCirclesSegm
   * @return
   */
  private Feature checkFeature(Feature myFeature, Quadtree featureQtree,
      double bRadius, int quadCirclesSegm) {

    Feature newFeature = (Feature) myFeature.clone();

    Geometry geom = newFeature.getGeometry();

    // With 4 segments per quarter circle, rounded corners of the buffer are drawn with 16 segments
    // per full turn.
    Geometry buffer = geom.buffer(bRadius, quadCirclesSegm);

    // The quadtree matches by envelope only. The exact intersection below drops candidates whose
    // envelopes overlap the buffer's but whose shapes do not.
    List candidates = featureQtree.query(buffer.getEnvelopeInternal());

    List objectsInBuffer = new ArrayList();
    double areaIntersectionSum = 0d;
    double areaBuildSum = 0d;

    Iterator iter = candidates.iterator();
    while (iter.hasNext()) {
      Feature candidate = (Feature) iter.next();

      Geometry intersection = buffer.intersection(candidate.getGeometry());

      // A positive area is required, so neighbours that only touch the buffer at an edge or point
      // are not counted. The feature itself is indexed, so a polygon with area always counts
      // itself.
      if (intersection.getArea() > 0)
        objectsInBuffer.add(candidate);
    }
    int noObjects = objectsInBuffer.size();

    // collect the stype values of all objects in the buffer
    Matrix mymat = MatlabSyntax.zeros(noObjects, 1);

    Double value;
    for (int i = 0; i < noObjects; i++) {
      Feature myF = (Feature) objectsInBuffer.get(i);
      // Every counted neighbour must hold a Double in "stype", otherwise the cast fails.
      value = (Double) myF.getAttribute("stype");
      mymat.set(i, 0, value.doubleValue());
    }

    // sort data
    Matrix sortmat = MatlabSyntax.sort_Y(mymat);

    // get median value: index = ceil(noObjects / 2)
    int index = (int) Math.ceil(noObjects / 2.0);
    // Example: five sorted values [1 1 2 3 3] give index 3 and median 2. With four values, index 2
    // picks the lower of the two middle values rather than their mean.
    Double newValue = new Double(sortmat.get(index - 1, 0));

    newFeature.setAttribute("stype", newValue);

    return newFeature;
  }

  private void showDataset(PlugInContext myContext, FeatureCollection myFC) {

    myContext
        .addLayer("Working", "FilteredSTypes", myFC);

  }

  public static MultiEnableCheck createEnableCheck(
      WorkbenchContext workbenchContext) {
    EnableCheckFactory checkFactory = new EnableCheckFactory(workbenchContext);

    // One selected layer is required because filterDataSet reads selected layer 0.
    return new MultiEnableCheck().add(checkFactory
        .createWindowWithLayerNamePanelMustBeActiveCheck()).add(
        checkFactory.createAtLeastNLayersMustBeSelectedCheck(1));
  }

} // end of plugin
