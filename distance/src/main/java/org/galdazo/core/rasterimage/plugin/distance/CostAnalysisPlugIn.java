/*
 * Runs a cost distance analysis from a dialog. initialize puts the command in the menu. execute
 * shows a modal dialog built by setDialogValues and, only on OK, copies the choices into fields
 * through getDialogValues. run then hands those fields to CostAnalysisAlgorithm, processes it
 * once, and writes, loads and styles a GeoTIFF for each output box that is ticked. The two action
 * listeners keep the dialog in step while it is open: the metric tooltip follows the selection,
 * and the direction and strength fields are enabled only while the anisotropy box is ticked.
 */
package org.galdazo.core.rasterimage.plugin.distance;

import com.vividsolutions.jump.I18N;
import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.model.Layer;
import com.vividsolutions.jump.workbench.plugin.MultiEnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.plugin.ThreadedPlugIn;
import com.vividsolutions.jump.workbench.ui.GUIUtil;
import com.vividsolutions.jump.workbench.ui.MultiInputDialog;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.galdazo.core.raster.io.datastore.AuxiliaryFileHandler;
import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.algorithms.distance.CostAnalysisAlgorithm;
import org.galdazo.core.rasterimage.ui.DialogComponents;
import org.galdazo.core.rasterimage.utils.ColorSchemeUtils;
import org.galdazo.core.rasterimage.utils.SymbologyUtils;
import org.galdazo.core.rasterimage.utils.WorkbenchUtils;

/**
 * Performs cost distance analysis.
 * 
 * Given a raster dataset representing cost and a point layer representing
 * source locations, the output is a raster dataset representing the
 * accumulated distance and optionally allocation and direction rasters.
 * 
 */
public class CostAnalysisPlugIn implements ThreadedPlugIn {

    /**
     * Every label below is looked up once, when the plug-in is constructed; several of them also
     * act as the keys used to read values back out of the dialog.
     */
    static I18N i18n = I18N.getInstance("RasterTools");

    // input parameters
    private RasterImageLayer inputLayer;
    private Layer inputVecLayer;
    private MultiInputDialog dialog;

    // methods
    private String methods = i18n.get("Algorithm");
    private String methodsTip = i18n.get("CostDistance.DistanceItems-TypeTip");
    private String eu = i18n.get("CostDistance.DistanceItems-TypeEuclidean");
    private String euT = i18n
            .get("CostDistance.DistanceItems-TypeEuclidean-tip");
    private String ma = i18n.get("CostDistance.DistanceItems-TypeManhattan");
    private String mat = i18n
            .get("CostDistance.DistanceItems-TypeManhattan-tip");
    private String ch = i18n.get("CostDistance.DistanceItems-TypeChebyshev");
    private String cht = i18n
            .get("CostDistance.DistanceItems-TypeChebyshev-tip");

    // calc options
    private String sDistance = i18n
            .get("CostDistance.CostAnalysis.costAccumulation");
    private String sAllocation = i18n
            .get("CostDistance.CostAnalysis.costAllocation");
    private String sDirection = i18n
            .get("CostDistance.CostAnalysis.backlink");

    // anisotropy
    private String anisotropic = i18n
            .get("CostDistance.CostAnalysis.anisotropic");
    /**
     * The direction and strength texts are both the field labels and the keys getDialogValues
     * passes to dialog.getDouble, so one string controls both.
     */
    private String direction = i18n
            .get("CostDistance.CostAnalysis.direction");
    private String directionTip = i18n
            .get("CostDistance.CostAnalysis.direction.tip");
    private String strength = i18n.get("CostDistance.CostAnalysis.strength");
    private String strengthTip = i18n
            .get("CostDistance.CostAnalysis.strength.tip");

    // various
    private final String pointsS = i18n.get("CostDistance.CostAnalysis.pointLayer");
    private final String pointsTip = i18n
            .get("CostDistance.CostAnalysis.poinrLayer.tip");
    private final String description = i18n.get("CostDistance.CostAnalysis.tip");
    private final String name = i18n.get("CostDistance.CostAnalysis.name");
    private final String menu = i18n.get("CostDistance.menu");

    private String outputL = i18n.get("output-layers");

    // widgets
    private JComboBox<String> algComboBox;
    private JTextField directionField;
    private JTextField strengthField;
    /**
     * Static, so every instance of the plug-in shares it and a value set in one run stays until
     * the next dialog overwrites it.
     */
    private static int distanceType = 0;

    private JCheckBox bDistance;
    private JCheckBox bAllocation;
    private JCheckBox bDirection;
    private JCheckBox bAnisotropy;

    /**
     * Set from the anisotropy check box each time the dialog is confirmed, and passed straight to
     * the algorithm constructor.
     */
    private boolean anisotropyBoo;
    // specifyers
    double directionDouble;
    /**
     * Read from the dialog only when anisotropy is ticked; otherwise both values stay at 0 or at
     * whatever an earlier anisotropic run left.
     */
    double strengthDouble;

    @Override
   public void initialize(PlugInContext context) throws Exception {
        // The command is enabled only with an active task window, at least one raster layer and at
        // least one vector layer, which are the two inputs the dialog asks for.
        context.getFeatureInstaller().addMainMenuPlugin(this,
                new String[] { i18n.get("Geoprocessing"), this.menu },
                this.getName(), false, null,
                new MultiEnableCheck()
                        .add(context.getCheckFactory()
                                .createTaskWindowMustBeActiveCheck())
                        .add(context.getCheckFactory()
                                .createAtLeastNLayerablesOfTypeMustExistCheck(1,
                                        RasterImageLayer.class))
                        .add(context.getCheckFactory()
                                .createAtLeastNLayerablesOfTypeMustExistCheck(1,
                                        Layer.class)));
    }

    @Override
   public boolean execute(PlugInContext context) throws Exception {
        // this.dialog is assigned before setDialogValues runs because the listeners added there
        // call this.dialog.repaint() and this.dialog.pack().
        this.dialog = new MultiInputDialog(context.getWorkbenchFrame(), getName(),
                true);
        setDialogValues(this.dialog, context);
        this.dialog.pack();
        GUIUtil.centreOnWindow(this.dialog);
        this.dialog.setVisible(true);
        if (!this.dialog.wasOKPressed()) {
            return false;
        }
        // Fields are copied only after OK; a cancelled dialog leaves the values from the previous
        // run untouched and returns false.
        getDialogValues(this.dialog);
        return true;
    }

    @Override
   public String getName() {
        return this.name;
    }

    @Override
	public void run(final TaskMonitor monitor, final PlugInContext context)
            throws Exception {
        monitor.allowCancellationRequests();
        // Every argument comes from getDialogValues, so run relies on execute having returned true
        // first.
        CostAnalysisAlgorithm algorithm = new CostAnalysisAlgorithm(
                inputLayer, inputVecLayer, distanceType, anisotropyBoo,
                directionDouble, strengthDouble);
        algorithm.process(monitor);

        // The three outputs are independent: with no box ticked, process still runs but no file is
        // written.
        if (bDistance.isSelected()) {
            File file = DialogComponents.setOutputTiffFile(sDistance);
            algorithm.saveToGeoTIFF(file);
            WorkbenchUtils.loadRasterWithColors(file, ColorSchemeUtils.BuGn,
                    "RAMP",true);
            // Writes a style file next to the GeoTIFF, using the symbology returned by
            // WorkbenchUtils.getSymbology() right after the raster was loaded.
            AuxiliaryFileHandler.writeStyleFile(file,
                    WorkbenchUtils.getSymbology());
        }

        if (bAllocation.isSelected()) {
            File file = DialogComponents.setOutputTiffFile(sAllocation);
            algorithm.saveToGeoTIFFAllocation(file);
            WorkbenchUtils.loadRasterWithColors(file,
                    ColorSchemeUtils.GLABEY_COLORS, "RAMP",false);
            AuxiliaryFileHandler.writeStyleFile(file,
                    WorkbenchUtils.getSymbology());
        }

        if (bDirection.isSelected()) {
            File file = DialogComponents.setOutputTiffFile(sDirection);
            // Backlink data is computed only when this output is requested, after process has run.
            algorithm.calcBackLink(monitor);
            algorithm.saveToGeoTIFFBackLink(file);
            WorkbenchUtils.loadRasterFileWithSymbology(file,
                    SymbologyUtils.flowDirectionSymbologyTalbot());
            AuxiliaryFileHandler.writeStyleFile(file,
                    WorkbenchUtils.getSymbology());
        }

        // add to recent plug-ins menu
        DialogComponents.addRecentPlugIn(this, context);
    }

   public void getDialogValues(MultiInputDialog dialog) throws Exception {
        inputLayer = DialogComponents.getMainRaster();
        // The selected index is copied straight into distanceType, so the item order eu, ma, ch
        // must match the algorithm's expectations. An index outside 0..2 (such as -1 with no
        // selection) leaves distanceType unchanged.
        switch (algComboBox.getSelectedIndex()) {
        case 0: {
            distanceType = 0;
            break;
        }
        case 1: {
            distanceType = 1;
            break;
        }
        case 2: {
            distanceType = 2;
            break;
        }
        }
        // The point layer is found through the same label string used when its combo box was
        // added.
        inputVecLayer = dialog.getLayer(pointsS);
         if ( bAnisotropy.isSelected()) {
                anisotropyBoo = true;
            } else {
                anisotropyBoo = false;
            }

            // When anisotropy is off, the direction and strength fields are not read at all.
            if (anisotropyBoo) {
                directionDouble =  dialog.getDouble(direction);
                strengthDouble = dialog.getDouble(strength);
            }
    }

    // Gui set up
	public void setDialogValues(final MultiInputDialog dialog,
            PlugInContext context) {

        dialog.setSideBarDescription(this.description);

        // input layers
        DialogComponents.addMainRasterComboBox(dialog, 1);
        // Candidate layer 0 is the preselected point layer; the user can pick another.
        dialog.addLayerComboBox(this.pointsS, context.getCandidateLayer(0),
                this.pointsTip, context.getLayerManager());

        // algorithm drop down
        List<?> items = Arrays.asList(this.eu, this.ma, this.ch);

        // The list always holds three items, so the default is always the Euclidean entry, index
        // 0.
        String defaultName = items.size() > 0 ? (String) items.get(0) : null;
        this.algComboBox = dialog.addComboBox(this.methods, defaultName, items,
                this.methodsTip);
        // The starting tooltip describes Euclidean to match the default selection;
        // updateGUIActionPerformed swaps it when the selection changes.
        this.algComboBox
                .setToolTipText(DialogComponents.createToolTip(this.euT));
        this.algComboBox.addActionListener(this::updateGUIActionPerformed);

         // Anisotropy
            this.bAnisotropy = dialog.addCheckBox(this.anisotropic, false);
            this.bAnisotropy.addActionListener(this::anisotropyActionPerformed);
            this.directionField = dialog.addDoubleField(this.direction, 0, 4,
                    this.directionTip);
            this.strengthField = dialog.addDoubleField(this.strength, 0, 4,
                    this.strengthTip);

        // Both fields start disabled because the anisotropy box starts unticked;
        // anisotropyActionPerformed turns them on.
        this.directionField.setEnabled(false);
        this.strengthField.setEnabled(false);
        
        // output parameters
        dialog.addSubTitle(this.outputL);
        // Only accumulated cost is produced by default; allocation and backlink must be ticked.
        this.bDistance = dialog.addCheckBox(this.sDistance, true, null);
        this.bAllocation = dialog.addCheckBox(this.sAllocation, false, null);
        this.bDirection = dialog.addCheckBox(this.sDirection, false, null);
        
        // Assigned here so the output panel can use the current raster; getDialogValues reads it
        // again after OK.
        this.inputLayer = DialogComponents.getMainRaster();
        DialogComponents.addOutputPanel(dialog, inputLayer);
    }
    
    private void anisotropyActionPerformed(final ActionEvent e) {
        // Both fields follow the same box, so they are always either both editable or both locked.
        this.directionField.setEnabled(this.bAnisotropy.isSelected());
        this.strengthField.setEnabled(this.bAnisotropy.isSelected());
        this.dialog.repaint();
    }

    private void updateGUIActionPerformed(final ActionEvent e) {
        // Cases 0, 1 and 2 follow the eu, ma, ch order of the combo items; pack lets the dialog
        // resize to the new tooltip setup.
        switch (algComboBox.getSelectedIndex()) {
        case 0: {
            this.algComboBox.setToolTipText(DialogComponents.createToolTip(this.euT));
            this.dialog.pack();
            break;
        }
        case 1: {
            this.algComboBox.setToolTipText(DialogComponents.createToolTip(this.mat));
            this.dialog.pack();
            break;
        }
        case 2: {
            this.algComboBox.setToolTipText(DialogComponents.createToolTip(this.cht));
            this.dialog.pack();
            break;
        }
        }
    }
}
