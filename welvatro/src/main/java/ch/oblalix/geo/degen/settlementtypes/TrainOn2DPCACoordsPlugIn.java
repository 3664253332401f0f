/*
 * Trains a classifier that sorts buildings into five classes by their two attributes pcacoord1 and
 * pcacoord2, then classifies those same buildings and adds them as a new layer. execute shows the
 * dialog and stores the five chosen layers and the algorithm type in fields, which run then reads.
 * classify clones every building and labels it by the layer it came from. It shuffles the samples,
 * standardizes the two columns, trains, reclassifies the training data and prints a confusion
 * matrix, total accuracy and kappa to standard output. attachLabels writes each predicted class
 * and its certainty onto the clones.
 */
package ch.oblalix.geo.degen.settlementtypes;

import ch.oblalix.geo.algorithms.structures.classification.CharacterizeBuildings;
import ch.oblalix.geo.algorithms.structures.classification.ClassificationModelParams;
import ch.oblalix.geo.algorithms.structures.classification.ClassifyWithModel;
import ch.oblalix.geo.algorithms.structures.classification.TrainDecissionBorders;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jump.feature.AttributeType;
import com.vividsolutions.jump.feature.BasicFeature;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureDataset;
import com.vividsolutions.jump.feature.FeatureSchema;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.jmat.MatlabSyntax;
import org.jmat.data.Matrix;

public class TrainOn2DPCACoordsPlugIn extends AbstractPlugIn implements
		ThreadedPlugIn  {

	final private String ALAYER = "select layer with rural buildings";
	final private String BLAYER = "select layer with industry buildings";
	final private String CLAYER = "select layer with inner city buildings";
	final private String DLAYER = "select layer with urban buildings";
	final private String ELAYER = "select layer with suburban buildings";
	final private String T1 = "DA algorithm type";
	/**
	 * Default before the dialog is read; the same value is passed to both
	 * TrainDecissionBorders.train and ClassifyWithModel.train, so training and classification use
	 * the same algorithm type.
	 */
	private int algoType = 2;
	/**
	 * These five fields stay null until the dialog is confirmed, and classify dereferences all of
	 * them, so run depends on a prior execute that returned true.
	 */
	private Layer c1layer = null;
	private Layer c2layer = null;
	private Layer c3layer = null;
	private Layer c4layer = null;
	private Layer c5layer = null;


	
	/**
	 * Attribute holding each building's reference class. The label vector used for training and
	 * for the confusion matrix comes from the layer each building was chosen in, not from it.
	 */
	public String oldLabelAttributeName = "type";
	/**
	 * Receives the predicted class as an Integer, taken from column 0 of the classification
	 * result.
	 */
	public String newAttributStringType = "stype";
	/**
	 * Receives the certainty as a Double, taken from column 1 of the classification result.
	 */
	public String newAttributStringCty = "scertainty";


	@Override
	public void initialize(PlugInContext context) throws Exception {
    	
    	FeatureInstaller featureInstaller = new FeatureInstaller(context.getWorkbenchContext());
    	featureInstaller.addMainMenuItem(
            this, 
            new String[]{"Generalisation", "Settlement"},
            getName(), false, null,
            createEnableCheck(context.getWorkbenchContext()));	
		
	}

    /**
     * At least one layer must exist because each of the five combo boxes defaults to candidate
     * layer 0.
     */
    public static MultiEnableCheck createEnableCheck(WorkbenchContext workbenchContext) {
        EnableCheckFactory checkFactory = new EnableCheckFactory(workbenchContext);
        return new MultiEnableCheck().add(
                checkFactory.createAtLeastNLayersMustExistCheck(1));
    }

	
   public boolean execute(PlugInContext context) throws Exception {
        reportNothingToUndoYet(context);
        MultiInputDialog dialog = new MultiInputDialog(context
                        .getWorkbenchFrame(), getName(), true);
        setDialogValues(dialog, context);
        GUIUtil.centreOnWindow(dialog);
        dialog.setVisible(true);
        if (!dialog.wasOKPressed()) {
            return false;
        }
        // Fields are overwritten only after OK, so a cancelled dialog leaves the previous
        // selection in place.
        getDialogValues(dialog);

        return true;
    }

	
    private void setDialogValues(MultiInputDialog dialog, PlugInContext context) {
  	
  		dialog.setSideBarDescription("classifies building geometries into 5 urban structure classes " +
  				"based on the 2D-PCA coordinates to check certainty calculation");
  				
  		// Nothing stops the same layer being picked for several classes; its buildings would then
  		// enter training once under each chosen label.
  		dialog.addLayerComboBox(ALAYER, context.getCandidateLayer(0), null, context
                .getLayerManager());
 		dialog.addLayerComboBox(BLAYER, context.getCandidateLayer(0), null, context
                .getLayerManager());
  		dialog.addLayerComboBox(CLAYER, context.getCandidateLayer(0), null, context
                .getLayerManager());
  		dialog.addLayerComboBox(DLAYER, context.getCandidateLayer(0), null, context
                .getLayerManager());
  		dialog.addLayerComboBox(ELAYER, context.getCandidateLayer(0), null, context
                .getLayerManager());
  		
  		// The value is not range-checked here; it goes straight into algoType.
  		dialog.addIntegerField(T1, 2, 4, "number from 1..2");
       
    }


    
    private void getDialogValues(MultiInputDialog dialog) {
        c1layer = dialog.getLayer(ALAYER);
        c2layer = dialog.getLayer(BLAYER);
        c3layer = dialog.getLayer(CLAYER);
        c4layer = dialog.getLayer(DLAYER);
        c5layer = dialog.getLayer(ELAYER);
        this.algoType = dialog.getInteger(T1);
    }

    
    public void run(TaskMonitor monitor, PlugInContext context) throws Exception {

    	classify(context, monitor);
    	System.gc();
    }
 
	   
  	/**
  	 * Returns false, with no layer added, when any class has fewer than 30 buildings; otherwise
  	 * returns true after adding the result layer.
  	 */
  	private boolean classify(
  			PlugInContext context, TaskMonitor monitor) 
    throws Exception
    {
  		System.gc();
  		ArrayList classBuildings = new ArrayList();
  		c1layer.getFeatureCollectionWrapper().getFeatures();
  		// The order of these adds fixes the labels: rural 0, industry 1, inner city 2, urban 3,
  		// suburban 4.
  		classBuildings.add(c1layer.getFeatureCollectionWrapper().getFeatures());
  		classBuildings.add(c2layer.getFeatureCollectionWrapper().getFeatures());
  		classBuildings.add(c3layer.getFeatureCollectionWrapper().getFeatures());
  		classBuildings.add(c4layer.getFeatureCollectionWrapper().getFeatures());
  		classBuildings.add(c5layer.getFeatureCollectionWrapper().getFeatures());
  		
    	System.out.println("unify training samples");
    	
  		//transform samples and labels ito an array
  		int classLabel = 0;
  		ArrayList trainingFeatures = new ArrayList();
  		ArrayList trainingLabels = new ArrayList();
  		int minTsNumber = 0;
  		Iterator iter = classBuildings.iterator();
  		while (iter.hasNext()) {

			Collection oneclass = (Collection)iter.next();
			// The minimum starts at the first class's size and is lowered by each later class
			// count; for example, sizes 40, 25, 50, 60 and 35 give 25, which fails the check
			// below.
			if (classLabel == 0) minTsNumber = oneclass.size();
			int minicounter = 0;
			Iterator iterator = oneclass.iterator();
	        while (iterator.hasNext()) {

	        	Feature f = (Feature)iterator.next();
	            // Clones are used so the result layer never shares feature objects with the source
	            // layers.
	            trainingFeatures.add((Feature)f.clone());
	            trainingLabels.add(new Integer(classLabel));
	        	minicounter++;
	        }
	        if (minicounter < minTsNumber) minTsNumber = minicounter;
	        classLabel++;		
  		}
  		
  		// Equals the number of collections, which is five.
  		int numClasses = classLabel;
  		int numTSamples = trainingFeatures.size();
  		if (minTsNumber < 30) {
  			System.out.println("not enough samples to train data");
  			return false;
  		}
    	
    	System.out.println("shuffle training samples");
    		    	
    	//shuffle the trainingdata randomly
    	int maxShuffels = (int)(0.5*numTSamples);
    	int pos1 = 0;
    	int pos2 = 0;
    	int numShuffels = 0;
    	while (numShuffels < maxShuffels) {
    		pos1 = (int)(Math.random()*numTSamples);
    		pos2 = (int)(Math.random()*numTSamples);
    		// Features and labels are swapped together, so each label stays at the same index as
    		// its building.
    		Feature tempF = (Feature)trainingFeatures.get(pos1);
    		Integer tempL = (Integer)trainingLabels.get(pos1);
    		trainingFeatures.set(pos1, trainingFeatures.get(pos2));
    		trainingLabels.set(pos1, trainingLabels.get(pos2));
    		trainingFeatures.set(pos2, tempF);
    		trainingLabels.set(pos2, tempL);
    		numShuffels++;
    	}
    	
    	System.out.println("get pca coords");

  		//transform to an matrix for artisos computation
    	Matrix trainDataPCACoord1 = CharacterizeBuildings.getFeatureValue(trainingFeatures,"pcacoord1");
    	Matrix trainDataPCACoord2 = CharacterizeBuildings.getFeatureValue(trainingFeatures,"pcacoord2");
    	Matrix labelVec = MatlabSyntax.zeros(numTSamples, 1);
    	// Labels are stored as doubles in the same shuffled row order as the feature matrix.
    	for (int i = 0; i < numTSamples; i++) labelVec.set(i, 0, ((Integer)trainingLabels.get(i)).doubleValue());

    	Matrix trainData = MatlabSyntax.zeros(trainDataPCACoord1.getRowDimension(), 2);
     	trainData.setColumn(0, trainDataPCACoord1);
     	trainData.setColumn(1, trainDataPCACoord2);
     	
    	System.out.println("normalize data matrices");

    	// Mean and variance are read below with get(0, i), one value per column of the two-column
    	// matrix.
    	Matrix xmean = (Matrix)trainData.mean();
    	Matrix xvar = (Matrix)trainData.variance();
    	Matrix xstd = (Matrix)xvar.ebeSqrt();
    	
    	int trows = trainData.getRowDimension();
		int tcols = trainData.getColumnDimension();
		Matrix trainDataNorm = MatlabSyntax.zeros(trows, tcols);
    
		// Standardizes each column as (value - mean) / std. For example, value 5 with mean 3 and
		// std 2 gives 1.0. A NaN mean skips the centering step. A zero or NaN std skips the
		// division, so a constant column is only centered.
		for (int i=0; i < tcols; i++) {
    		if (i==1) {
    			String s = "make a stop :)";
    		}
    		
       		for (int j=0; j < trows; j++) {
                
                double val = trainData.get(j, i);
                double tval = xmean.get(0, i);
                if (!new Double(xmean.get(0, i)).isNaN()) val -= xmean.get(0, i);
                if ((xstd.get(0, i) > 0) && 
                    (!new Double(xstd.get(0, i)).isNaN())) {
                    
                	val /= xstd.get(0, i); 
                }
            trainDataNorm.set(j, i, val);
      		}
       	}
    	
    	System.out.println("start training of decision borders");
    	ClassificationModelParams model =  TrainDecissionBorders.train(algoType, trainDataNorm, labelVec, numClasses);
    	// Storing the means and stds lets the model hold the scaling that was applied to its
    	// input.
    	model.setMeans(xmean);
    	model.setStds(xstd);

    	System.out.println("start classification..");

    	model.getSeparabilityErrorMatrixSmallC();	
    	System.out.println("analyse separabilityErrorMatrixSmallC");
		
    	System.out.println("evaluate classification accuracy..");
    	System.out.println("");
    	
    	// Classifies the same normalized rows the model was trained on, so the accuracy and kappa
    	// printed below measure fit to the training data. Column 0 holds the class and column 1
    	// holds the certainty.
    	Matrix result = ClassifyWithModel.train(algoType, model, trainDataNorm);
    	
    	// Compares the true labels with the predicted class column.
    	Matrix confusionMatrix = ClassifyWithModel.buildConfusionsMatrix(labelVec, (Matrix)result.getColumn(0), model.getNumClasses());
    	System.out.println("");
    	System.out.println(confusionMatrix.toString());
    	double pureAcc = ClassifyWithModel.calcTotalAccuracy(confusionMatrix);
    	double pureKappa = ClassifyWithModel.calcKappa(confusionMatrix);
    	System.out.println("Classification Error : classification with train data");
    	System.out.println("total accuracy: "+ pureAcc+ "--- kappa: "+ pureKappa );
    	System.out.println("");
    	
    	FeatureDataset classifiedBuildingsWithoutMedian = null;
    	// Row i of result belongs to trainingFeatures.get(i), because both follow the shuffled
    	// order.
    	classifiedBuildingsWithoutMedian = attachLabels(trainingFeatures, result);
    	
    	context.addLayer("Working","urban types", classifiedBuildingsWithoutMedian);
    	
    	System.out.println("===== finished ====== ");

    	return true;
    }
	
  	/**
  	 * Builds a new dataset whose schema is the first feature's schema with stype (INTEGER) and
  	 * scertainty (DOUBLE) ensured. Every feature gets row count-1 of newLabels. An empty list
  	 * returns null because the dataset is created only for the first feature.
  	 */
  	private FeatureDataset attachLabels(ArrayList nnFeatures, Matrix newLabels) {
      	System.gc();
      	//расчет и запись величин
    	Collection features = (Collection)nnFeatures;
    	Feature f = null;
    	Object[] attribs = null; 
    	Object[] attribsnew = null; 
    	int count = 0;
    	int featureCount = features.size();
    	Geometry resultgeom = null;
    	FeatureDataset resultFeatures = null;
    	ArrayList resultAttributes = new ArrayList();
    	
    	FeatureSchema fs = new FeatureSchema();
    	Iterator iter = features.iterator();
    	
		// determined from the first feature's schema, valid for all features
		boolean attributeExistsT = false;
		boolean attributeExistsC = false;
    	
        while (iter.hasNext())	{

        	count++;
          	Feature ft = (Feature)iter.next();
          	f = (Feature)ft.clone();
    		
    		// The schema is built once, so every later feature is created with the first feature's
    		// schema.
    		if (count == 1) {
    			//create FeatureSchema
    			fs = copyFeatureSchema(f.getSchema());
    			attributeExistsT = fs.hasAttribute(this.newAttributStringType);
    			attributeExistsC = fs.hasAttribute(this.newAttributStringCty);
    			
    			if (attributeExistsT == false) {
        			fs.addAttribute(this.newAttributStringType, AttributeType.INTEGER);
    			} else if (fs.getAttributeType(this.newAttributStringType) != AttributeType.INTEGER) {
    				// An existing stype of another type is redefined as INTEGER in place, keeping
    				// its position.
    				fs = this.replaceTypeInFeatureSchema(fs, newAttributStringType, AttributeType.INTEGER);
    			}

    			// An existing scertainty is kept with whatever type it already has.
    			if (attributeExistsC == false) {
        			fs.addAttribute(this.newAttributStringCty, AttributeType.DOUBLE);
    			} 
    			
    			resultFeatures =  new FeatureDataset(fs);
    			
    		}
    		
    		//create new feature
    		Feature fnew = new BasicFeature(fs);
    		attribs = f.getAttributes();
    	
    		// Pads the attribute array to the schema's length. Two, one or zero slots are appended
    		// depending on which attributes were missing. The placeholders -1 and 0.0 are
    		// overwritten just below.
    		if (attributeExistsT == false) {
    			if (attributeExistsC == false) {
    				attribsnew = new Object[attribs.length+2]; 
    				for (int i=0;i<attribs.length;i++) {
    					attribsnew[i] = attribs[i];
    				}
    				attribsnew[attribs.length] = new Integer(-1); 
    				attribsnew[attribs.length+1] = new Double(0.0); 
    				fnew.setAttributes(attribsnew);
    			} else {
    				attribsnew = new Object[attribs.length+1]; 
    				for (int i=0;i<attribs.length;i++) {
    					attribsnew[i] = attribs[i];
    				}
    				attribsnew[attribs.length] = new Integer(-1); 
    				fnew.setAttributes(attribsnew);
    			}
    		} else {
    			if (attributeExistsC == false) {
    				attribsnew = new Object[attribs.length+1]; 
    				for (int i=0;i<attribs.length;i++) {
    					attribsnew[i] = attribs[i];
    				}
    				attribsnew[attribs.length] = new Double(0.0); 
    				fnew.setAttributes(attribsnew);
    			} else {
    				fnew.setAttributes(attribs);
    			}
    		}

    		// count is 1-based, hence count-1 for the row. The double class label is truncated to
    		// an int.
    		fnew.setAttribute(this.newAttributStringType, new Integer((int)newLabels.get(count-1,0)));
    		fnew.setAttribute(this.newAttributStringCty, new Double(newLabels.get(count-1,1)));

    		resultFeatures.add(fnew);
    	}
 
		return resultFeatures;
	}
  	
	/**
	 * Copies the attributes and the coordinate system of a feature schema.
	 */
 	public FeatureSchema copyFeatureSchema(FeatureSchema oldSchema){
		// The coordinate system is set inside the loop, so it is copied only when the old schema
		// has at least one attribute.
		FeatureSchema fs = new FeatureSchema();
		
		for (int i=0; i < oldSchema.getAttributeCount(); i++) {
	       AttributeType at = oldSchema.getAttributeType(i);
	       String aname = oldSchema.getAttributeName(i);
	       fs.addAttribute(aname, at);
	       fs.setCoordinateSystem(oldSchema.getCoordinateSystem());
		}
		
		return fs;
	}
	
	/**
	 * Rebuilds the schema with the same names and order, changing only the type at attributeName's
	 * index. It is called here only when that attribute exists.
	 */
	public FeatureSchema replaceTypeInFeatureSchema(
					FeatureSchema oldSchema, String attributeName, AttributeType toType){
		FeatureSchema fs = new FeatureSchema();
		int pos = oldSchema.getAttributeIndex(attributeName);
		for (int i=0; i < oldSchema.getAttributeCount(); i++) {
		   AttributeType at = oldSchema.getAttributeType(i);
		   String aname = oldSchema.getAttributeName(i);
		   if (i == pos) {
			 fs.addAttribute(aname, toType);
		   } else {
			 fs.addAttribute(aname, at);
		   }
		   fs.setCoordinateSystem(oldSchema.getCoordinateSystem());
		}
		
		return fs;
	}

}
