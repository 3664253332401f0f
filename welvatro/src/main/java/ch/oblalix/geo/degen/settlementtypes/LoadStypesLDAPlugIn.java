/*
 * Adds a class value, stype, to every building of a chosen layer by looking up each building's
 * OBJECTID in a numeric matrix loaded from a text file. execute asks for the layer, then for the
 * file, and keeps both in fields. run then builds the new features in the background and adds them
 * as a new layer. In the matrix, the fourth column holds building ids and the first column holds
 * the stype value.
 */
package ch.oblalix.geo.degen.settlementtypes;

import com.vividsolutions.jump.feature.AttributeType;
import com.vividsolutions.jump.feature.BasicFeature;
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

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFileChooser;

import org.jmat.MatlabSyntax;
import org.jmat.data.Matrix;

public class LoadStypesLDAPlugIn extends ThreadedBasePlugIn {

	// class variables
	private int lastOrigAttributeTableIndex = 0;

	// UI and dialogs
	private final String LAYERBUILDINGS = "Layer with Buildings";

	private FeatureCollection buildings = null;

	/**
	 * The loaded matrix; it is null when the file chooser was cancelled, in which case execute
	 * returns false and run never sees it.
	 */
	private Matrix pointMat = null;

	private MultiInputDialog dialog;

	public void initialize(PlugInContext context) throws Exception {
		FeatureInstaller featureInstaller = new FeatureInstaller(context
				.getWorkbenchContext());
		new LoadStypesLDAPlugIn();
		featureInstaller
				.addMainMenuItem(this,
						new String[] { "Generalisation", "Settlement" },
						"Load and Add LDA stypes", false, null,
						this.createEnableCheck(context.getWorkbenchContext()));
	}

	private static String LAST_FORMAT_KEY = LoadStypesLDAPlugIn.class
			.getName()
			+ " - LAST FORMAT";

	/**
	 * The file chooser opens only after the layer dialog is confirmed. Cancelling the chooser
	 * leaves the file name empty and stops the plug-in.
	 */
	public boolean execute(PlugInContext context) throws Exception {
		// get selected feature collection
		initDialog(context);
		dialog.setVisible(true);
		if (!dialog.wasOKPressed()) {
			return false;
		}
		buildings = dialog.getLayer(this.LAYERBUILDINGS)
				.getFeatureCollectionWrapper();
		// The file is loaded here on the calling thread, before run begins.
		pointMat = loadAsciiDataMatrix(context);
		return pointMat != null;
	}

	private void initDialog(PlugInContext context) {
		dialog = new MultiInputDialog(context.getWorkbenchFrame(),
				"adds the stype from an ascii file", true);
		dialog.setSideBarDescription("load dataset with OBJECTID in 4th row and add stype value (from 1 row) \n - attention: ensure same classes labels");
		try {
			dialog.addLayerComboBox(this.LAYERBUILDINGS, context
					.getCandidateLayer(0), null, context.getLayerManager());
		} catch (java.lang.IndexOutOfBoundsException e) {
		}
		GUIUtil.centreOnWindow(dialog);
	}

	public void run(TaskMonitor monitor, PlugInContext myContext)
			throws Exception {
		// Requests garbage collection before a full copy of the layer is built.
		System.gc();
		FeatureCollection fc = makeNewDataset(pointMat, buildings, monitor);
		myContext.addLayer("Working", "stype LDA Buildings", fc);
	}

	private Matrix loadAsciiDataMatrix(PlugInContext myContext)
			throws Exception {
		String filename = this.getFilename(myContext);
		if (filename.length() == 0) return null;
		// MatlabSyntax.load reads the whole text file into a matrix at once.
		Matrix inMat = MatlabSyntax.load(filename);
		return inMat;
	}

	private FeatureCollection makeNewDataset(Matrix inMat,
			FeatureCollection oldFeatureCollection, TaskMonitor monitor) {
		ArrayList newDataSet = new ArrayList();
		Feature myFeature = null;
		int counter = 0;
		for (Iterator iter = oldFeatureCollection.iterator(); iter.hasNext();) {
			monitor.report(" item " + counter);
			counter++;
			myFeature = (Feature) iter.next();

			Feature newFeature= null;
			// A layer that already has stype is cloned with its schema unchanged, so the value set
			// below overwrites the old stype. Otherwise the feature is copied into a new schema
			// with stype appended.
			if (myFeature.getSchema().hasAttribute("stype")) {
				newFeature = (Feature) myFeature.clone();
			} else {
				FeatureSchema fs = myFeature.getSchema();
				FeatureSchema newFs = copyFeatureSchema(fs);
				newFs.addAttribute("stype", AttributeType.DOUBLE);
				newFeature = copyFeature(myFeature, newFs);
			}

			// OBJECTID must be stored as an Integer here, or the cast fails.
			Integer bid = (Integer) myFeature.getAttribute("OBJECTID");
			double stype = 0.0;
			// look up in data matrix
			boolean notfound = true;
			int idx = 0;
			int maxidx = inMat.getRowDimension();
			// Linear search from the first row; the first row whose fourth column equals the id
			// wins. For example, a row 3, 0, 0, 17 gives the building with OBJECTID 17 an stype of
			// 3.0. If the last row passes without a match, the loop stops, prints a message and
			// leaves stype at 0.0.
			while (notfound) {
				double matrixId = inMat.get(idx, 3);
				if (matrixId == bid.doubleValue()) {
					stype = inMat.get(idx, 0);
					notfound = false;
				}
				idx += 1;
				if ((idx == maxidx) & (notfound)) {
					notfound = false;
					System.out.println("no value for building with id: " + bid);
				}
			}
			// add to feature
			newFeature.setAttribute("stype", new Double(stype));
			newDataSet.add(newFeature);

		}
		// The collection takes the schema of the first new feature, so all features are expected
		// to end up with matching schemas.
		Feature firstFeature = (Feature) newDataSet.get(0);
		FeatureSchema mySchema = firstFeature.getSchema();
		FeatureDataset newDataCollection = new FeatureDataset(newDataSet,
				mySchema);
		return newDataCollection;
	}

	/**
	 * Shows an open dialog over the workbench frame and returns the chosen file's absolute path
	 * only when the user approves; any other result returns the initial value.
	 */
	public String getFilename(PlugInContext context) throws Exception {
		String fname = "";
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle("load point ascii matrix ");
		Component parent = context.getWorkbenchFrame();
		int returnVal = chooser.showOpenDialog(parent);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			fname = chooser.getSelectedFile().getAbsolutePath();
		}
		return fname;
	}

	public static MultiEnableCheck createEnableCheck(
			WorkbenchContext workbenchContext) {
		EnableCheckFactory checkFactory = new EnableCheckFactory(
				workbenchContext);

		return new MultiEnableCheck().add(checkFactory
				.createWindowWithLayerNamePanelMustBeActiveCheck())
				.add(checkFactory.createAtLeastNLayersMustExistCheck(1));
	}

	/**
	 * Copies values by attribute name from the old feature into a feature of the new schema, over
	 * the smaller of the two attribute counts. With copyFeatureSchema's output the new schema is
	 * one attribute longer, so every old attribute, geometry included, is copied. The added stype
	 * stays unset until makeNewDataset fills it.
	 */
	private Feature copyFeature(Feature feature, FeatureSchema newSchema) {
		FeatureSchema oldSchema = feature.getSchema();

		Feature newF = new BasicFeature(newSchema);
		int n = 0;
		if (oldSchema.getAttributeCount() > newSchema.getAttributeCount()) {
			n = newSchema.getAttributeCount();
		} else {
			n = oldSchema.getAttributeCount();
		}
		// copy values
		for (int i = 0; i < n; i++) {
			String aname = oldSchema.getAttributeName(i);
			Object value = feature.getAttribute(aname);
			newF.setAttribute(aname, value);
		}

		return newF;
	}

	/**
	 * Rebuilds the schema attribute by attribute, keeping names, types and order, and for any
	 * non-empty schema the coordinate system, so that stype can be added without touching the
	 * input schema.
	 */
	private FeatureSchema copyFeatureSchema(FeatureSchema oldSchema) {
		FeatureSchema fs = new FeatureSchema();
		for (int i = 0; i < oldSchema.getAttributeCount(); i++) {
			AttributeType at = oldSchema.getAttributeType(i);
			String aname = oldSchema.getAttributeName(i);
			fs.addAttribute(aname, at);
			fs.setCoordinateSystem(oldSchema.getCoordinateSystem());
		}
		return fs;
	}

}
