package ch.oblalix.geo.degen.settlementtypes;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.feature.FeatureDatasetFactory;
import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.plugin.EnableCheckFactory;
import com.vividsolutions.jump.workbench.plugin.MultiEnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.plugin.ThreadedBasePlugIn;
import com.vividsolutions.jump.workbench.ui.plugin.FeatureInstaller;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;

import org.jmat.MatlabSyntax;
import org.jmat.data.Matrix;

/**
 * 
 * Loads a data matrix with MatlabSyntax.load from a user chosen file and
 * shows the first two columns of every row as a point in a new layer.
 * Uses a MATLAB-like library: jmat
 */
public class LoadTransformedSettlementDataPlugIn extends ThreadedBasePlugIn {

  private static String LAST_FORMAT_KEY = LoadTransformedSettlementDataPlugIn.class
      .getName()
      + " - LAST FORMAT";

  /**
   * The whole thing starts here
   */
  public void initialize(PlugInContext context) throws Exception {
    FeatureInstaller featureInstaller = new FeatureInstaller(context
        .getWorkbenchContext());

    LoadTransformedSettlementDataPlugIn myPlugIn = new LoadTransformedSettlementDataPlugIn();

    featureInstaller.addMainMenuItem(this, new String[] { "Generalisation",
        "Settlement" }, getName(), false, null, createEnableCheck(context
        .getWorkbenchContext()));
  }

  /**
   * No dialog is shown here, and returning true always lets run open the file chooser itself.
   */
  public boolean execute(PlugInContext context) throws Exception {
    return true;
  }

  /**
   * The real work starts here Use this for standard jump functions
   */
  public void run(TaskMonitor monitor, PlugInContext myContext)
      throws Exception {

    // load ascii-file as a matrix:
    Matrix pointMat = loadAsciiDataMatrix(myContext);
    if (pointMat == null) return;

    // convert matrix to point feature-collection
    FeatureCollection fc = makePointDataset(pointMat);

    // show
    showDataset(myContext, fc);

  }

  /**
   * The file layout is whatever MatlabSyntax.load accepts. The result is a matrix whose rows
   * become points, or null when no file is chosen.
   */
  private Matrix loadAsciiDataMatrix(PlugInContext myContext) throws Exception {
    String filename = getFilename(myContext);
    if (filename.length() == 0) return null;

    Matrix inMat = MatlabSyntax.load(filename);

    return inMat;
  }

  /**
   * Creates one point per matrix row from its first two columns.
   * 
   * @param inMat
   * @return
   */
  private FeatureCollection makePointDataset(Matrix inMat) {
    Point pt = null;

    Coordinate coo = null;
    GeometryFactory gf = new GeometryFactory();

    // read dataset and write results into results-array
    List pointList = new ArrayList();

    // Every row needs at least two columns. Any further columns are ignored, and a matrix with
    // zero rows gives an empty collection. Example: the row [2600.0 1200.0 3] becomes the point
    // (2600, 1200).
    int length = inMat.getRowDimension();

    for (int i = 0; i < length; i++) {

      // Column 0 is taken as x and column 1 as y. No row values are kept as attributes.
      coo = new Coordinate(inMat.get(i, 0), inMat.get(i, 1));
      pt = gf.createPoint(coo);
      pointList.add(pt);

    }

    // convert list to datacollection
    FeatureCollection fc = FeatureDatasetFactory.createFromGeometry(pointList);

    return fc;
  }

  private void showDataset(PlugInContext myContext, FeatureCollection myFC) {

    // The layer always goes into category "Working" under the fixed name "loadedPointSet".
    myContext.addLayer("Working", "loadedPointSet", myFC);

  }

  /**
   * Lets the user choose the file to load; returns an empty string if the
   * dialog is not approved.
   * 
   * @throws Exception
   */
  public String getFilename(PlugInContext context) throws Exception {
    String fname = "";

    JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle("load point ascii matrix ");
    Component parent = context.getWorkbenchFrame();
    // Cancelling or closing the dialog leaves fname as the empty string.
    int returnVal = chooser.showOpenDialog(parent);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      fname = chooser.getSelectedFile().getAbsolutePath();
    }

    return fname;
  }

  public static MultiEnableCheck createEnableCheck(
      WorkbenchContext workbenchContext) {
    EnableCheckFactory checkFactory = new EnableCheckFactory(workbenchContext);

    // Zero selected layers are required, so only an active window with a layer-name panel is
    // needed.
    return new MultiEnableCheck().add(checkFactory
        .createWindowWithLayerNamePanelMustBeActiveCheck()).add(
        checkFactory.createAtLeastNLayersMustBeSelectedCheck(0));
  }

} // end of plugin
