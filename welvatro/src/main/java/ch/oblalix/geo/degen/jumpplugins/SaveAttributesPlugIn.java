/*
 * Exports numeric attribute values of the first selected layer as a matrix file. execute shows a
 * modal dialog that lists every schema attribute by index, name and type, and stores the selected
 * row indices in AttributeIndexList. run then reads that field, builds a double matrix with one
 * row per feature and one column per chosen attribute, and writes it through MatlabSyntax to a
 * path from a file dialog with ".dat" appended. Because the index list is instance state, run
 * depends on execute having just set it on the same plug-in instance.
 */
package ch.oblalix.geo.degen.jumpplugins;

import ch.oblalix.geo.degen.MapSpecification;
import ch.oblalix.geo.degen.MyMultiInputDialog;
import ch.oblalix.geo.degen.jumpplugins.item.CharacteriseSelectedItemPlugIn;

import com.vividsolutions.jump.feature.AttributeType;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.feature.FeatureSchema;
import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.plugin.EnableCheckFactory;
import com.vividsolutions.jump.workbench.plugin.MultiEnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.plugin.ThreadedBasePlugIn;
import com.vividsolutions.jump.workbench.ui.plugin.FeatureInstaller;

import java.util.Iterator;

import javax.swing.JLabel;

import org.jmat.MatlabSyntax;
import org.jmat.data.Matrix;

/*This plugin saves selected atributes in an

 * ascii file
 */

public class SaveAttributesPlugIn extends ThreadedBasePlugIn{
	private static String LAST_FORMAT_KEY =
        SaveAttributesPlugIn.class.getName() + " - LAST FORMAT";
	/**
	 * Map scale from MapSpecification, truncated to int by execute.
	 */
	private int mapScale = 0;
	/**
	 * Attribute indices chosen in the dialog, in ascending order as getSelectedRows returns them.
	 * execute writes this field and run reads it.
	 */
	private int[] AttributeIndexList;
    public void initialize(PlugInContext context) throws Exception {
        FeatureInstaller featureInstaller = new FeatureInstaller(context.getWorkbenchContext());
        CharacteriseSelectedItemPlugIn chardummy = new CharacteriseSelectedItemPlugIn();
        featureInstaller.addMainMenuItem(this, 
                new String[] {"Generalisation"}, this.getName(), false, null,
                this.createEnableCheck(context.getWorkbenchContext()));
    }

    /**
     * The menu item is enabled only when a window with a layer name panel is active and at least
     * one layer is selected, so getSelectedLayer(0) in execute and run has a layer to return.
     */
    public static MultiEnableCheck createEnableCheck(WorkbenchContext workbenchContext){
        EnableCheckFactory checkFactory = new EnableCheckFactory(workbenchContext);
        return new MultiEnableCheck().add(checkFactory.createWindowWithLayerNamePanelMustBeActiveCheck())
				.add(checkFactory.createAtLeastNLayersMustBeSelectedCheck(1));
	}

    public boolean execute(PlugInContext context) throws Exception {
    	MapSpecification mapSpec = new MapSpecification();
    	mapScale = (int)mapSpec.getMapScale(context);  
    	MyMultiInputDialog selectAttribsDialog = new MyMultiInputDialog(context.getWorkbenchFrame(), getName(), true);
    	selectAttribsDialog.addLabel("select the attributes to write in a ascii file");
    	selectAttribsDialog.addLabel("attention: selected attribute values not of type double/integer are set to zero");
    	// Only the first selected layer is used. run reads the same index again, so that layer
    	// must still be first in the selection when run starts.
    	FeatureCollection myFeatures = context.getSelectedLayer(0).getFeatureCollectionWrapper().getWrappee();	
    	FeatureSchema mySchema = myFeatures.getFeatureSchema();
		int nrOfAttribs = mySchema.getAttributeCount();		
		String[] columnNames = {"Index","Attribut","Type"};
		Object[][] rowData = new Object[nrOfAttribs][3];
		// Rows are filled in schema order, so a table row number equals the attribute index that
		// run later reads. Column 0 holds the index for display only.
		for(int i=0; i<nrOfAttribs; i++) {
			rowData[i][0] = new Integer(i);//wegen int Autoboxing
			rowData[i][1] = mySchema.getAttributeName(i);
			rowData[i][2] = mySchema.getAttributeType(i);
		}		
		javax.swing.JTable table = new javax.swing.JTable(rowData, columnNames);	
		javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane(table);
		selectAttribsDialog.addRow("table",new JLabel(""),scrollPane,null,"select rows");
		selectAttribsDialog.setVisible(true);
		if (selectAttribsDialog.wasOKPressed())	{
			// Walks from scroll pane to viewport to table. This relies on the viewport being the
			// scroll pane's first child and the table being the viewport's first child.
			javax.swing.JScrollPane sp = (javax.swing.JScrollPane)selectAttribsDialog.getComponent("table");			
			Object [] components = sp.getComponents();
			javax.swing.JViewport vport = (javax.swing.JViewport)components[0];
			javax.swing.JTable tab = (javax.swing.JTable)vport.getComponent(0);
			AttributeIndexList = tab.getSelectedRows();
			// Returning true lets the threaded plugin call run in the background. Returning false
			// stops it there, as when no attribute row is selected.
			return AttributeIndexList.length > 0;//go to run mathod
    	}
		else {
    		// Cancel reports to the workbench output frame and returns false, so run is never
    		// started.
    		com.vividsolutions.jump.workbench.ui.HTMLFrame actfrm = context.getWorkbenchFrame().getOutputFrame();
    		actfrm.createNewDocument();
    		actfrm.addText("OK not pressed\n");
    		actfrm.surface();
    		return false;//no further execution
    	}  
    }//end execute
    
    public void run(TaskMonitor monitor, PlugInContext myContext) throws Exception {	
    	FeatureCollection myFeatures =  myContext.getSelectedLayer(0).getFeatureCollectionWrapper().getWrappee();
		// Uses the AttributeIndexList left by execute.
		double[][] measureMatrix = getValueMatrixFromDataset(myFeatures, AttributeIndexList);
		saveMeasureMatrix(myContext, measureMatrix);
	}	
    
    /**
     * Builds one row per feature in iteration order and one column per selected attribute.
     * Attribute types other than DOUBLE or INTEGER, and empty values, keep the array's default 0.0.
     */
    private double[][] getValueMatrixFromDataset(FeatureCollection myFc, int[] AttributeIndexList){
	  	FeatureSchema myFs = myFc.getFeatureSchema();
	  	int nrMeasures = AttributeIndexList.length;
	  	// The row count comes from getFeatures().size(), but rows are filled through the iterator,
	  	// so both must yield the same number of features.
	  	int nrFeatures = myFc.getFeatures().size();
	  	double[][] returnMat = new double[nrFeatures][nrMeasures];
	  	AttributeType attribType;
	  	Integer int0;
	  	Iterator iter;
	  	Feature myGeoObject;
	  	// At least one attribute is selected (execute stops otherwise), because the last list entry
	  	// is read here. The list must be ascending, which getSelectedRows gives.
	  	int lastSelectedAttrib = AttributeIndexList[nrMeasures-1];/*last attribute*/
	  	int i=0,j,u;
	  	Double value;
	  	iter = myFc.iterator();
	  	while (iter.hasNext()){
	  		myGeoObject = (Feature)(iter.next());
	  		u=0;/*index of attribute */
	  		// Scans attribute indices up to the last selected one and advances u each time j
	  		// reaches the next selected index. With selection {1,3}, j=1 fills column 0 and j=3
	  		// fills column 1. The loop stops at 3, so u never indexes past the list.
	  		for (j=0;j<=lastSelectedAttrib;j++){
			  	if(j==AttributeIndexList[u]){//attribute
			  		// The type is taken from each feature's own schema, not from the collection
			  		// schema read above.
			  		attribType = myGeoObject.getSchema().getAttributeType(j);
					if (attribType == AttributeType.DOUBLE){
						// The cast holds because the schema declares DOUBLE. A null value leaves
						// 0.0 in the cell.
						value = (Double)myGeoObject.getAttribute(j);
						if (value != null) returnMat[i][u]=value.doubleValue();
						u++;
					}
					else if (attribType == AttributeType.INTEGER){
						int0 = (Integer)myGeoObject.getAttribute(j);
						if (int0 != null) returnMat[i][u]=int0.doubleValue();
						u++;
					}
					else {
						//other types stay zero
						u++;
					}
				}//endif
	  		}//for(j...
	  		i++;//next feature
	  	}
	  	return returnMat;
    }//end getValueMatrixFromDataset
    
    private void saveMeasureMatrix(PlugInContext myContext, double[][] myMat) throws Exception{
   	 String filename = getFilename(myContext);
   	 // no file chosen
   	 if (filename.length() == 0) return;
   	 // ".dat" is appended even if the chosen name already has an extension; for example, out.txt
   	 // becomes out.txt.dat.
   	 String filenameWithEnding = filename + ".dat";
   		 Matrix jMatrix = new Matrix(myMat);
   		// The saved matrix keeps the layout of getValueMatrixFromDataset: one row per feature, one
   		// column per selected attribute.
   		MatlabSyntax.save(filenameWithEnding, jMatrix);
    }//end saveMeasuresMatrix
    
    /**
     * Opens a save dialog over the workbench frame and returns the chosen file's absolute path, or
     * an empty string for any result other than APPROVE_OPTION.
     */
    public String getFilename(PlugInContext context) throws Exception{
			 String fname="";
 		   javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
 	       chooser.setDialogTitle("save measures as ascii matrix ");
 	       java.awt.Component parent = context.getWorkbenchFrame();          
 	        int returnVal = chooser.showSaveDialog(parent);
 	        if(returnVal == javax.swing.JFileChooser.APPROVE_OPTION) {
 	        	fname = chooser.getSelectedFile().getAbsolutePath();
 		   }        
 	  return fname;
	  }//end getFilename
    
}
