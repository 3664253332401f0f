package ch.oblalix.geo.degen.settlementtypes.helpclasses;

import com.vividsolutions.jump.feature.AttributeType;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.feature.FeatureSchema;

import java.util.Iterator;

import org.jmat.MatlabSyntax;
import org.jmat.data.AbstractMatrix;
import org.jmat.data.Matrix;

/**
 * Accuracy measures over a 7x7 confusion matrix whose last row and column hold sums, as built by
 * buildConfusionMatrix.
 */
public class ErrorEvaluation {

	/**
	 * Returns an all-zero matrix when either attribute is missing. Values are truncated by
	 * intValue, so an stype of 2.7 counts as class 2. The stype attribute must hold Double values.
	 */
	public static Matrix buildConfusionMatrix (FeatureCollection buildingsWithSType)
	{
		//TODO: Test buildConfusionMatrix method

		// rows are indexed by stype, columns by type; row/column 5 counts "not classified",
		// the last row and column hold the sums
		/*
		 * 			Type_j	...		NotAss			Sum
		 * Stype_i	x_ij	...		x_i-pos NotClass x_i-sum
		 * ...
		 * NotAss	x_posN  x_posN  x_posN			x_posN-sum
		 * Sum		x_sum-j ...		x_somNotAss		sumNum
		 */
		
		Matrix confMat = MatlabSyntax.zeros(7,7);
		
        int posNotClass = 5;
        
		String t1="type",t2="stype";
		Integer type;
		boolean attribsExists = false;
        FeatureSchema fs = buildingsWithSType.getFeatureSchema(); 
		if ((fs.hasAttribute(t1))&&(fs.hasAttribute(t2)))
        {
			attribsExists = true;
		}
        else
        {
        	attribsExists = false;
        }
        if(attribsExists)
        {
			int index = 0;
			// 99 is above 4, so a first feature whose type is neither INTEGER nor DOUBLE is
			// counted as not classified; later such features reuse the previous feature's type.
			type = new Integer(99);
			// loop through all features
	        Iterator iter = buildingsWithSType.iterator(); 
	        while(iter.hasNext()) { 
	          Feature f = (Feature) iter.next();
	          index = index +1;

	          if (f.getSchema().getAttributeType(t1)==AttributeType.INTEGER)
	          {
	        	type = (Integer) f.getAttribute(t1); 
	          }  else if (f.getSchema().getAttributeType(t1)==AttributeType.DOUBLE)
	          {
	        	  Double typeD = (Double)f.getAttribute(t1);
	        	  // cast the double to int 
	        	  type = new Integer(typeD.intValue());
	          }
	          
	          Double stype = (Double) f.getAttribute(t2);
	          if ((type.intValue()<=4)&&(stype.intValue()<=4))
	          {
	        	  // fill in entry of table
	        	  // careful: Matrix.set starts with 0
	        	  double oldValue = confMat.get(stype.intValue(), type);
	        	  oldValue += 1;
	        	  confMat.set(stype.intValue(), type,oldValue);
	          } else
	        	  {
	        		  // When both values exceed 4, only the first branch below runs, so the
	        		  // feature is counted once, in the not classified row and column.
	        		  if ((type.intValue()>4))
	        		  {
	            		  System.out.println("ErrorEvaluation.buildConfusionMatrix: type not assigned!");
	                      // count in the "not classified" column
		            	  double oldValue = confMat.get(Math.min(stype.intValue(), posNotClass), posNotClass);
		            	  oldValue += 1;
		            	  confMat.set(Math.min(stype.intValue(), posNotClass), posNotClass, oldValue);
	        		  }
            	  else if (stype.intValue()>4)
	        		  {
	                	  System.out.println("ErrorEvaluation.buildConfusionMatrix: stype not assigned!");
	                      // count in the "not classified" row
		            	  double oldValue = confMat.get(posNotClass, type);
		            	  oldValue += 1;
		              confMat.set(posNotClass, type, oldValue);
	        		  }
	        	  }
		    }
			// calculate sums, for Matrix lib this is using the 'sum' method and putting the results in the last row and col (the reference dimension)
	        for (int i=0;i<=5;i++)
	        {
	        	// returns Matrix with sum in entry 0,0
		        AbstractMatrix col = confMat.getColumn(i);
	        	// Row 6 is still zero here, so each column sum covers rows 0 to 5 only.
	        	double sum = col.sum().get(0, 0);
				confMat.set(6,i, sum);
			}
	        for (int i=0;i<=5;i++)
	        {
	        	// returns Matrix with sum in entry 0,0
	        	// for a (1xn) row we have to transpose it to (nx1) to make it fit
	        	AbstractMatrix row = confMat.getRow(i);
	        	// Column 6 of rows 0 to 5 is still zero here, so this sums columns 0 to 5 only.
	        	double sum = row.transpose().sum().get(0, 0);
				confMat.set(i, 6, sum);
			}
	      //sum of the last row gives the complete sum
          AbstractMatrix row = confMat.getRow(6);
          // Cell (6,6) is still zero, so this adds the six column sums and yields the feature
          // total.
          double sum = row.transpose().sum().get(0, 0);
	      //replace sum entry of bottom right
	      confMat.set(6, 6, sum);
	        
        } else
        {
        	System.out.println("ErrorEvaluation.buildConfusionMatrix: Attribute type or stype does not exist!");
        }

		 return confMat;
	}
	//---------------------------------------------------------------------------

	public static double calcKappa(Matrix confusionMatrix)
	{
		// Cohen's kappa, (n*sum x_ii - sum x_i+*x_+i)/(n^2 - sum x_i+*x_+i), over all rows but the
		// sum row, so the not classified index is included. For [[5,1,6],[2,2,4],[7,3,10]]: xii=7,
		// xixj=6*7+4*3=54, kappa=(70-54)/(100-54)=0.348. An all-zero matrix gives 0/0, which is
		// NaN.
		double kappa = 0.0;

		Matrix eMat = (Matrix)confusionMatrix.copy();
        int sizeCol = eMat.getColumnDimension();		
 	    int sizeRow = eMat.getRowDimension();		
        double xii = 0.0;
        double xixj = 0.0;
 	    for (int row = 0; row <= (sizeRow-1)-1; row++) 
		{
	         xii += eMat.get(row,row);
	         xixj += eMat.get(row,sizeRow-1)*eMat.get(sizeRow-1,row);
		}
	    //get total sum in the bottom right cell
	    double n = eMat.get(sizeRow-1,sizeCol-1);
	    kappa = (n*xii-xixj)/(n*n-xixj);
	    
	    return kappa;
	}
//---------------------------------------------------------------------------

	
	public static double calcOverallAccuracy(Matrix confusionMatrix)
	{
		// The last diagonal entry is the grand total, so it is taken off the trace and used as the
		// divisor. With the example above, (5+2+10-10)/10=0.7. An all-zero matrix gives NaN.
		double acc = 0.0;
		
		int size = confusionMatrix.getColumnDimension();
		
		AbstractMatrix diag = confusionMatrix.getDiagonal();
		
		double lastElementValue = diag.get(size-1, 0);
		
		double sum = diag.sum().get(0, 0)-lastElementValue;
		acc = sum/lastElementValue;
		
		return acc;
	}

	public static Matrix calcCommission (Matrix confusionMatrix)
	{
		Matrix eMat = (Matrix)confusionMatrix.copy();
        int sizeCol = eMat.getColumnDimension();		
 	    int sizeRow = eMat.getRowDimension();		
 	    // One entry per class row: (row sum - diagonal)/row sum. Row [5,1 | 6] gives 1/6, about
 	    // 0.167. With non-negative counts a zero row sum means a zero diagonal, so the result is
 	    // 0.
 	    Matrix commission = MatlabSyntax.zeros(1,sizeRow-1);
       
        double xii = 0.0;
        double xixj = 0.0;
 	    for (int row = 0; row <= (sizeRow-1)-1; row++) {
	        double noRef = eMat.get(row,sizeCol-1);
	        double noFound = eMat.get(row, row);
	        // avoid division by zero
	        double divisor = noRef;
	        if (divisor==0) divisor=1;
        	double com = (noRef-noFound)/divisor;
         	commission.set(0, row, com) ;        	 
         }

        return commission;
	}
	
	
	public static Matrix calcOmission (Matrix confusionMatrix)
	{
		Matrix eMat = (Matrix)confusionMatrix.copy();
        int sizeCol = eMat.getColumnDimension();		
 	    int sizeRow = eMat.getRowDimension();		
 	    // Same per class column, using the column sum in the last row. Column [5,2 | 7] gives 2/7,
 	    // about 0.286.
 	    Matrix omission = MatlabSyntax.zeros(1,sizeRow-1);
       
        double xii = 0.0;
        double xixj = 0.0;
 	    for (int col = 0; col <= (sizeCol-1)-1; col++) {
	        double noRef = eMat.get(sizeRow-1,col);
	        double noFound = eMat.get(col, col);
	        // avoid division by zero
	        double divisor = noRef;
	        if (divisor==0) divisor=1;
        	double om = (noRef-noFound)/divisor;
        	omission.set(0, col, om) ;        	 
         }

        return omission;
	}
	
	
}
