/*
 * Plots buildings in the plane of their two PCA coordinates. Each feature of a chosen layer is
 * cloned, and the clone's geometry is replaced by a point at (pcacoord1, pcacoord2). The clones
 * are added as a new layer. execute stores the chosen layer's feature collection in a field, and
 * run reads that field.
 */
package ch.oblalix.geo.degen.settlementtypes;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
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

public class Visualise2dPCACoordsOfSettlementsPlugIn extends ThreadedBasePlugIn {

	final private String LAYERBUILDINGS = "Layer Buildings";
	/**
	 * Null until the dialog is confirmed; run reads it without a check.
	 */
	private FeatureCollection buildings = null;
	private MultiInputDialog dialog;

    private static String LAST_FORMAT_KEY = Visualise2dPCACoordsOfSettlementsPlugIn.class.getName() + " - LAST FORMAT";

    
    // initialize the plugin by creating a menu item in the Generalisation > Settlement menu
    public void initialize(PlugInContext context) throws Exception {
    	
        
    	FeatureInstaller featureInstaller = new FeatureInstaller(context.getWorkbenchContext());
    	new Visualise2dPCACoordsOfSettlementsPlugIn();
    	featureInstaller.addMainMenuItem(
            this, 
            new String[]{"Generalisation", "Settlement"},
            getName(), false, null,
            createEnableCheck(context.getWorkbenchContext()));	
        
    }
    
    public boolean execute(PlugInContext context) throws Exception {
   	
    	initDialog(context);
    	
	    dialog.setVisible(true);
	    
	    if (!dialog.wasOKPressed()) { return false; }

        // Uses the layer's live feature collection; features are read from it here but cloned
        // before any change.
        buildings = dialog.getLayer(LAYERBUILDINGS).getFeatureCollectionWrapper();
        
        return true;
    }

    // init plugin dialog
    private void initDialog(PlugInContext context) {
        dialog = new MultiInputDialog(
            context.getWorkbenchFrame(),"visualise buildings in featurespace plane", true);
        dialog.setSideBarDescription("load buildings which have been previously classified");

        // getCandidateLayer(0) throws when no layer exists, and the combo box is then left out;
        // the enable check normally prevents that case.
        try {
        	dialog.addLayerComboBox(LAYERBUILDINGS, context.getCandidateLayer(0), null, context
                    .getLayerManager());
        }catch (IndexOutOfBoundsException e) { }
	
        GUIUtil.centreOnWindow(dialog);

    }
    
    
    public void run(TaskMonitor monitor, PlugInContext myContext) throws Exception {
    	
    	//transform data
    	FeatureCollection pointData = transform(monitor, myContext, buildings);
    	
    	//show results 
    	showDataset(myContext, pointData);

    }
    
    /**
     * Builds one clone per building, so the source layer is left unchanged. The schema is taken
     * from the first result, or from the layer when it is empty.
     */
    private FeatureCollection transform(TaskMonitor monitor, PlugInContext context, FeatureCollection buildings) {
    	
    	FeatureCollection myFC = buildings;
    	ArrayList newDataSet = new ArrayList( );    	
    	List myFeatures = myFC.getFeatures();
    	Feature myGeoObject = null;
    	int idx = 0;
    	Feature myActualFeature = null;
    	Iterator iter = myFeatures.iterator();
    	
        while (iter.hasNext())	{
        	idx = idx + 1;
        	myGeoObject = (Feature) iter.next();
        	myActualFeature = getBuildingPoint(myGeoObject);
        	newDataSet.add(myActualFeature);
        	// idx is 1-based, so the first report reads "transformed item 1".
        	monitor.report("transformed item " + idx+" ");
        }
        
        FeatureSchema mySchema = newDataSet.isEmpty() ? myFC.getFeatureSchema()
        		: ((Feature)newDataSet.get(0)).getSchema();

        FeatureDataset newDataCollection = new FeatureDataset(newDataSet, mySchema);

    	return newDataCollection;
    }
    
    private Feature getBuildingPoint(Feature myFeature){
		// The clone keeps all attributes, so only the geometry differs from the source building.
		Feature newFeature = (Feature)myFeature.clone();
		// create a point geometry from the two PCA coordinates
		
		Double xD = (Double)myFeature.getAttribute("pcacoord1");
		Double yD = (Double)myFeature.getAttribute("pcacoord2");

		Coordinate coord = new Coordinate(xD.doubleValue(), yD.doubleValue());
		// The point is built with a default GeometryFactory, not the source geometry's factory.
		Point pt = new GeometryFactory().createPoint(coord);
		newFeature.setGeometry(pt);
		
		return newFeature;
    }   
    
    
    // display the feature dataset in a new layer
    private void showDataset(PlugInContext myContext, FeatureCollection myFC){
    	myContext.addLayer("Working", "Blds in 2D Featurespace", myFC);
    }

    
    /**
     * No layer needs to be selected, since the dialog picks one, but one must exist.
     */
    public static MultiEnableCheck createEnableCheck(WorkbenchContext workbenchContext) {
        EnableCheckFactory checkFactory = new EnableCheckFactory(workbenchContext);
        // Besides requiring one existing layer, a window with a layer name panel must be active.
        return new MultiEnableCheck().add(checkFactory.createWindowWithLayerNamePanelMustBeActiveCheck()).add(
            checkFactory.createAtLeastNLayersMustExistCheck(1));
    }


}
