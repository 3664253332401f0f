/*
 * Compares the stored classification of buildings with their reference types and reports how well
 * they agree. execute shows a dialog and keeps the chosen layer's features and the save flag in
 * fields. run, which follows a successful execute, passes those features to ErrorEvaluation to
 * build a confusion matrix. From that matrix run prints the overall accuracy, kappa, and the
 * omission and commission matrices to standard output. It can also write the confusion matrix to a
 * file the user picks.
 */
package ch.oblalix.geo.degen.settlementtypes;

import ch.oblalix.geo.degen.settlementtypes.helpclasses.ErrorEvaluation;

import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.plugin.EnableCheckFactory;
import com.vividsolutions.jump.workbench.plugin.MultiEnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.plugin.ThreadedBasePlugIn;
import com.vividsolutions.jump.workbench.ui.GUIUtil;
import com.vividsolutions.jump.workbench.ui.MultiInputDialog;
import com.vividsolutions.jump.workbench.ui.plugin.FeatureInstaller;

import java.awt.Component;

import javax.swing.JFileChooser;

import org.jmat.MatlabSyntax;
import org.jmat.data.Matrix;

/**
 * 
 * Evaluates the classification
 * 
 * 
 */
public class StypeClassificationErrorEvaluationPlugIn extends
    ThreadedBasePlugIn {

  private static String LAST_FORMAT_KEY = StypeClassificationErrorEvaluationPlugIn.class
      .getName()
      + " - LAST FORMAT";

  private int lastOrigAttributeTableIndex = 0;

  /**
   * These labels also serve as the keys by which execute reads the values back, so both uses must
   * share these constants.
   */
  private final String LAYERBUILDINGS = "Layer with pca Buildings";

  private final String T1 = "Save Confusion Matrix as File?";
  
  /**
   * Set by execute and read by run, so run sees whatever the last approved dialog chose.
   */
  private FeatureCollection buildings = null;
  
  private MultiInputDialog dialog;
  
  private boolean saveMat = false;
  /**
   * The whole thing starts here
   */
  public void initialize(PlugInContext context) throws Exception {
    FeatureInstaller featureInstaller = new FeatureInstaller(context
        .getWorkbenchContext());

    featureInstaller.addMainMenuItem(this,
        new String[] { "Generalisation", "Settlement" }, getName(), false,
        null, createEnableCheck(context.getWorkbenchContext()));
  }

  /**
   * On cancel it returns false before the fields are touched, so no run starts with new values.
   */
  public boolean execute(PlugInContext context) throws Exception {
    initDialog(context);
    dialog.setVisible(true);
    if (!dialog.wasOKPressed()) {
      return false;
    }

    buildings = dialog.getLayer(LAYERBUILDINGS)
        .getFeatureCollectionWrapper();
    saveMat = dialog.getBoolean(T1);
    return true;
  }

  /**
   * 
   *@param context
   */
  private void initDialog(PlugInContext context) {
    dialog = new MultiInputDialog(context.getWorkbenchFrame(),
        "Evaluate Classification", true);
    dialog.setSideBarDescription("Evaluate classified buildings if reference types are given.");
    
    dialog.addCheckBox(T1, false);
   
    // If asking for the first candidate layer throws IndexOutOfBoundsException, the dialog is
    // built without a layer combo box.
    try {
      dialog.addLayerComboBox(LAYERBUILDINGS, context.getCandidateLayer(0),
          null, context.getLayerManager());

    } catch (IndexOutOfBoundsException e) {
      // no candidate layer available
    }
    GUIUtil.centreOnWindow(dialog);

  }

  /**
   * The real work starts here Use this for standard jump functions
   */
  public void run(TaskMonitor monitor, PlugInContext context) throws Exception {

    System.out.println("== Confusion Matrix ==");
    // The accuracy, kappa, omission and commission values below are all derived from this one
    // matrix, so it is built first.
    Matrix confMat = ErrorEvaluation.buildConfusionMatrix(buildings);
    printMatrix(confMat);

    double acc = ErrorEvaluation.calcOverallAccuracy(confMat);
    System.out.println("Overall Accuracy: " + acc);
    
    double kappa = ErrorEvaluation.calcKappa(confMat);
    System.out.println("Kappa: " + kappa);
    
    System.out.println("== omission Values : not detected ==");
    Matrix om = ErrorEvaluation.calcOmission(confMat);
    printMatrix(om);

    System.out.println("== commission Values : to much detected ==");
    Matrix com = ErrorEvaluation.calcCommission(confMat);
    printMatrix(com);
     
    if (saveMat)
      saveMatrix(context, confMat);
  }

  /**
   * Does nothing if the chooser is cancelled, because getFilename then returns an empty string.
   */
  private void saveMatrix(PlugInContext myContext, Matrix myMat)
      throws Exception {

    String filenameWithEnding;
    String filename = getFilename(myContext);
    // no file chosen
    if (filename.length() == 0)
      return;
    // ".dat" is always appended, so choosing "conf" writes "conf.dat" and choosing "conf.dat"
    // writes "conf.dat.dat".
    filenameWithEnding = filename + ".dat";
    MatlabSyntax.save(filenameWithEnding, myMat);

  }

  /**
   * Lets the user choose the file to which the matrix is written; returns an
   * empty string if the dialog is not approved.
   * 
   * @throws Exception
   */
  public String getFilename(PlugInContext context) throws Exception {
    String fname = "";

    JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle("save measures as ascii matrix ");
    Component parent = context.getWorkbenchFrame();
    // Opens a save dialog rather than an open dialog, so the user can enter a file name that does
    // not exist yet.
    int returnVal = chooser.showSaveDialog(parent);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      fname = chooser.getSelectedFile().getAbsolutePath();
    }

    return fname;
  }

  /**
   * Prints each row on its own line, with every value followed by two spaces, then a line of
   * dashes. For example, a 2x2 matrix of ones gives two lines of "1.0  1.0" before the dashes.
   */
  public static void printMatrix(Matrix myMat) {

    for (int i = 0; i < myMat.getRowDimension(); i++) {
      for (int j = 0; j < myMat.getColumnDimension(); j++) {
        System.out.print(myMat.get(i, j) + "  ");
      }
      System.out.println(" ");
    }
    System.out.println("-----");

  }

  /**
   * Static, so it can be built from a workbench context alone; the plug-in is enabled only while a
   * layer view window is active.
   */
  public static MultiEnableCheck createEnableCheck(
      WorkbenchContext workbenchContext) {
    EnableCheckFactory checkFactory = new EnableCheckFactory(workbenchContext);

    // No layer needs to be selected, since the dialog picks one, but one must exist.
    return new MultiEnableCheck().add(checkFactory
        .createWindowWithLayerNamePanelMustBeActiveCheck()).add(
        checkFactory.createAtLeastNLayersMustExistCheck(1));
  }

} // end of plugin
