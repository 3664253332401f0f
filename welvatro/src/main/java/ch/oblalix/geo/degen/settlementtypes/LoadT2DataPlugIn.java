/*
 * Attaches a T^2 value, read from a numeric matrix in a text file, to every building of a chosen
 * layer by matching the building's OBJECTID against the matrix's first column. execute asks for
 * the file first and shows the layer dialog only once a file is chosen; both results are kept in
 * fields for run. run then copies each feature with a t2dist attribute appended and adds the
 * copies as a new layer.
 */
package ch.oblalix.geo.degen.settlementtypes;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jump.feature.AttributeType;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.feature.FeatureDataset;
import com.vividsolutions.jump.feature.FeatureSchema;
import com.vividsolutions.jump.feature.FeatureUtil;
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

public class LoadT2DataPlugIn extends ThreadedBasePlugIn {

	// class variables
	private int lastOrigAttributeTableIndex = 0;

	// UI and dialogs
	private final String LAYERBUILDINGS = "Layer with Swisstopo Buildings";

	private FeatureCollection buildings = null;

	/**
	 * The loaded matrix: the first column holds building ids and the second the values.
	 */
	private Matrix pointMat = null;

	private MultiInputDialog dialog;

	public void initialize(PlugInContext context) throws Exception {
		FeatureInstaller featureInstaller = new FeatureInstaller(context
				.getWorkbenchContext());
		new LoadT2DataPlugIn();
		featureInstaller.addMainMenuItem(this,
				new String[] { "Generalisation", "Settlement" },
				this.getName(), false, null, this.createEnableCheck(context
						.getWorkbenchContext()));
	}

	private static String LAST_FORMAT_KEY = LoadT2DataPlugIn.class.getName()
			+ " - LAST FORMAT";

	/**
	 * Returns false when either the file chooser or the dialog is cancelled, so run starts only
	 * with both a matrix and a layer.
	 */
	public boolean execute(PlugInContext context) throws Exception {
		// get dataset

		pointMat = loadAsciiDataMatrix(context);
		if (pointMat == null) return false;

		// initialise dialog
		initDialog(context);
		dialog.setVisible(true);
		if (!dialog.wasOKPressed()) {
			return false;
		}

		buildings = dialog.getLayer(this.LAYERBUILDINGS)
				.getFeatureCollectionWrapper();

		return true;
	}

	private void initDialog(PlugInContext context) {
		dialog = new MultiInputDialog(context.getWorkbenchFrame(),
				"unusual buildings by PCA transform", true);
		
		dialog.setSideBarDescription("load dataset with building ID and Hotellings T^2 value");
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
		this.showDataset(myContext, fc);
	}

	private Matrix loadAsciiDataMatrix(PlugInContext myContext)
			throws Exception {
		String filename = this.getFilename(myContext);
		if (filename.length() == 0) return null;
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

			FeatureSchema mySchema = myFeature.getSchema();
			Object[] attribValues = myFeature.getAttributes();
			Geometry myGeom = myFeature.getGeometry();

			// - create new feature schema
			FeatureSchema newSchema = new FeatureSchema();
			// Each feature gets its own clone of its schema, so appending t2dist below leaves the
			// input layer unchanged.
			newSchema = (FeatureSchema) mySchema.clone();

			// - read table attributes, write into new schema
			ArrayList attribValueList = new ArrayList();
			for (int i = 0; i < attribValues.length; i++) {
				attribValueList.add(attribValues[i]);
			}
			lastOrigAttributeTableIndex = attribValues.length - 1;

			// Here OBJECTID must be stored as a Double, or the cast fails.
			Double bid = (Double) myFeature.getAttribute("OBJECTID");
			double t2value = 0.0;
			// look up in data matrix
			boolean notfound = true;
			int idx = 0;
			int maxidx = inMat.getRowDimension();
			// Linear search from the first row; the first row whose first column equals the id
			// supplies the value in its second column. For example, a row 17, 5.2 gives OBJECTID
			// 17 a t2dist of 5.2. Reaching the last row without a match prints a message and keeps
			// 0.0.
			while (notfound) {
				double matrixId = inMat.get(idx, 0);
				if (matrixId == bid.doubleValue()) {
					t2value = inMat.get(idx, 1);
					notfound = false;
				}
				idx += 1;
				if ((idx == maxidx) & (notfound)) {
					notfound = false;
					System.out.println("no value for building with id: " + bid);
				}
			}
			// add to feature
			newSchema.addAttribute("t2dist", AttributeType.DOUBLE);
			attribValueList.add(new Double(t2value));

			// make new feature
			Feature newFeature = FeatureUtil.toFeature(myGeom, newSchema);
			// set attributes
			Object[] newAttribs = new Object[attribValueList.size()];
			int valueIdx = 0;
			for (Iterator valueIter = attribValueList.iterator(); valueIter
					.hasNext();) {
				newAttribs[valueIdx] = valueIter.next();
				valueIdx++;
			}
			// Replaces every value, the geometry slot included, so the array must hold the clone's
			// original attribute count plus one.
			newFeature.setAttributes(newAttribs);
			newDataSet.add(newFeature);

		}
		// The collection takes the schema of the first new feature; the other features carry their
		// own clones, with the same attributes when the layer's features share one schema.
		Feature firstFeature = (Feature) newDataSet.get(0);
		FeatureSchema mySchema = firstFeature.getSchema();
		FeatureDataset newDataCollection = new FeatureDataset(newDataSet,
				mySchema);
		return newDataCollection;
	}

	private void showDataset(PlugInContext myContext, FeatureCollection myFC) {
		// Adds the result to the Working category as the layer BuildingsT2.
		myContext.addLayer("Working", "BuildingsT2", myFC);
	}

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

		// No layer needs to be selected, since the dialog picks one, but one must exist.
		return new MultiEnableCheck().add(
				checkFactory.createWindowWithLayerNamePanelMustBeActiveCheck())
				.add(checkFactory.createAtLeastNLayersMustExistCheck(1));
	}

}
