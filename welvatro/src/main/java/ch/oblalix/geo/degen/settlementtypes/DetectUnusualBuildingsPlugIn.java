/*
 * Reads three component scores (score1 to score3) from each building of a chosen layer, adds two
 * distances to each polygon, and shows the result as a new layer. execute opens the layer dialog
 * on the GUI thread and stores the chosen collection in a field. run then works in the background:
 * checkDataSet first averages each score over all features into the mean fields, then builds one
 * new feature per polygon through checkPolygon, which reads those means. The means must therefore
 * be computed before any call to checkPolygon.
 */
package ch.oblalix.geo.degen.settlementtypes;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetectUnusualBuildingsPlugIn extends ThreadedBasePlugIn {
	private int lastOrigAttributeTableIndex = 0;

	private final String LAYERBUILDINGS = "Layer with pca Buildings";
	
	private FeatureCollection regions = null;
	private FeatureCollection buildings = null;
	private MultiInputDialog dialog;
	
	/**
	 * Means of the three scores over the whole layer; checkDataSet's first pass writes them and
	 * checkPolygon reads them for the cluster distance.
	 */
	private double meanScore1 = 0, meanScore2 = 0, meanScore3 = 0;
	/**
	 * Fixed divisors that scale score1, score2 and score3 in both distances, so each axis counts
	 * with the inverse of its divisor.
	 */
	private final double lambda1 = 2.4181;
	private final double lambda2 = 1.4667;
	private final double lambda3 = 1.0200;
	
	public void initialize(PlugInContext context) throws Exception {
		FeatureInstaller featureInstaller = new FeatureInstaller(context
				.getWorkbenchContext());
		new DetectUnusualBuildingsPlugIn();
		// Adds the command under Generalisation, Settlement, labelled with the plug-in name, and
		// enables it only when the checks from createEnableCheck pass.
		featureInstaller
				.addMainMenuItem(
						this,
						new String[] { "Generalisation", "Settlement" },
						this.getName(), false, null,
						this.createEnableCheck(context.getWorkbenchContext()));
	}

	private static String LAST_FORMAT_KEY = DetectUnusualBuildingsPlugIn.class
			.getName()
			+ " - LAST FORMAT";

	/**
	 * Returning false on Cancel keeps run from starting; on OK the chosen layer's features are
	 * kept in the buildings field for run.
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

		return true;
	}

	private void initDialog(PlugInContext context) {
		dialog = new MultiInputDialog(context.getWorkbenchFrame(),
				"unusual buildings by PCA transform", true);
		dialog.setSideBarDescription("load transformed buildings with pca scores");
		try {
			// If there is no candidate layer, the exception from getCandidateLayer(0) is caught
			// and the dialog opens without the layer combo box.
			dialog.addLayerComboBox(this.LAYERBUILDINGS,
					context.getCandidateLayer(0), null, context
							.getLayerManager());
		} catch (java.lang.IndexOutOfBoundsException e) {
		}
		GUIUtil.centreOnWindow(dialog);
	}

	public void run(TaskMonitor monitor, PlugInContext myContext)
			throws Exception {
		FeatureCollection characterizedData = checkDataSet(monitor, myContext,
				buildings);
		showDataset(myContext, characterizedData);
	}

	private FeatureCollection checkDataSet(TaskMonitor monitor,
			PlugInContext context, FeatureCollection buildings) {
		FeatureCollection myFC = buildings;
		ArrayList newDataSet = new ArrayList();

		List myFeatures = myFC.getFeatures();

		Feature myGeoObject = null;
		int count1 = 0, count2 = 0, count3 = 0;
		double sumScore1 = 0, sumScore2 = 0, sumScore3 = 0;
		// First pass: sums each score over all features. Every feature must carry score1, score2
		// and score3 as Double values, as the casts and unboxing require.
		for (Iterator iter = myFeatures.iterator(); iter.hasNext();) {
			myGeoObject = (Feature) iter.next();
			Double s1 = (Double) myGeoObject.getAttribute("score1");
			Double s2 = (Double) myGeoObject.getAttribute("score2");
			Double s3 = (Double) myGeoObject.getAttribute("score3");
			double ds1 = s1.doubleValue();
			double ds2 = s2.doubleValue();
			double ds3 = s3.doubleValue();
			// A NaN score is left out of its sum and of its count, so the mean divides by the
			// features that have that score. For example, scores 2, NaN and 4 give a mean of 3.
			if (s1.isNaN()) {
				System.out.println("score 1 NaN");
			} else {
				sumScore1 += ds1;
				count1++;
			}
			if (s2.isNaN()) {
				System.out.println("score 2 NaN");
			} else {
				sumScore2 += ds2;
				count2++;
			}
			if (s3.isNaN()) {
				System.out.println("score 3 NaN");
			} else {
				sumScore3 += ds3;
				count3++;
			}
		}
		// If a score is NaN on every feature, its count stays at zero, and 0.0 divided by zero
		// makes that mean NaN.
		meanScore1 = sumScore1 / count1;
		meanScore2 = sumScore2 / count2;
		meanScore3 = sumScore3 / count3;
		
		int idx=0;

		// Second pass: only features whose geometry is a Polygon get a new feature. Any other
		// geometry, a MultiPolygon included, is reported to the user by its 1-based position and
		// left out of the result.
		for (Iterator iter = myFeatures.iterator(); iter.hasNext();) {
			idx++;
			myGeoObject = (Feature) iter.next();
			Geometry myGeometry = myGeoObject.getGeometry();
			if (myGeometry instanceof Polygon) {
				Feature myActualFeature = this.checkPolygon(myGeoObject);
				newDataSet.add(myActualFeature);
				monitor.report("start to charcterize item "+idx+" ");
			} else {
				context.getWorkbenchFrame().warnUser(
						"item "+idx+" no polygon");
			}

		}

		// post processing

		// The result takes the schema of the first converted feature, and all inputs are expected
		// to share one schema. Without any polygon the result is empty, with the layer's schema.
		FeatureSchema mySchema = newDataSet.isEmpty() ? myFC.getFeatureSchema()
				: ((Feature) newDataSet.get(0)).getSchema();
		FeatureDataset newDataCollection = new FeatureDataset(newDataSet,
				mySchema);

		return newDataCollection;
	}

	/**
	 * Copies the feature's schema and values and appends two distances. scoreCenterDistance is the
	 * length of the score vector after each score is divided by its lambda; scoreClusterDistance
	 * does the same after first shifting each score by its mean. For example, scores 2.4181,
	 * 1.4667 and 0 scale to 1, 1 and 0, giving a center distance of sqrt(2), about 1.414.
	 */
	private Feature checkPolygon(Feature myFeature) {
		FeatureSchema mySchema = myFeature.getSchema();
		Object[] attribValues = myFeature.getAttributes();
		Geometry myGeom = myFeature.getGeometry();
		// create new feature schema
		FeatureSchema newSchema = new FeatureSchema();
		// Each output feature gets its own clone of the input schema, so appending the two
		// attributes below never changes the input layer's schema.
		newSchema = (FeatureSchema) mySchema.clone();
		// read table attributes, write into new schema
		ArrayList attribValueList = new ArrayList();
		for (int i = 0; i < attribValues.length; i++) {
			attribValueList.add(attribValues[i]);
		}
		lastOrigAttributeTableIndex = attribValues.length - 1;

		// get values
		Double s1 = (Double) myFeature.getAttribute("score1");
		Double s2 = (Double) myFeature.getAttribute("score2");
		Double s3 = (Double) myFeature.getAttribute("score3");
		double ds1 = s1.doubleValue()/lambda1;
		double ds2 = s2.doubleValue()/lambda2;
		double ds3 = s3.doubleValue()/lambda3;

		double distCe = Math.sqrt(ds1*ds1 + ds2*ds2 + ds3*ds3);
		
		// The Double scores are unboxed here, and a NaN score makes both distances NaN.
		double dx = (s1 - meanScore1)/lambda1;
		double dy = (s2 - meanScore2)/lambda2;
		double dz = (s3 - meanScore3)/lambda3;
		
		double distCl = Math.sqrt(dx*dx+dy*dy+dz*dz);
		
		// Attributes are appended in the same order as their values, so the value array lines up
		// with the schema's indices.
		newSchema.addAttribute("scoreCenterDistance", AttributeType.DOUBLE);
		attribValueList.add(new Double(distCe));
		newSchema.addAttribute("scoreClusterDistance", AttributeType.DOUBLE);
		attribValueList.add(new Double(distCl));
		// new feature
		Feature newFeature = FeatureUtil.toFeature(myGeom, newSchema);
		Object[] newAttribs = new Object[attribValueList.size()];
		int idx = 0;
		for (Iterator iter = attribValueList.iterator(); iter.hasNext();) {
			newAttribs[idx] = iter.next();
			idx++;
		}
		newFeature.setAttributes(newAttribs);

		return newFeature;
	}

	private void showDataset(PlugInContext myContext, FeatureCollection myFC) {
		// Adds the result to the Working category as a layer named unusual buildings.
		myContext.addLayer("Working", "unusual buildings", myFC);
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
