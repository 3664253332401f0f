package ch.oblalix.geo.algorithms.structures.classification;

import java.util.List;

import org.jmat.data.Matrix;

import com.vividsolutions.jump.feature.Feature;

/**
 * Reads the measures of buildings into matrices.
 */
public class CharacterizeBuildings {

	/**
	 * The values of the attribute (Integer or Double) as an n x 1 matrix, in list order.
	 */
	public static Matrix getFeatureValue(List features, String attribute) {
		Matrix values = new Matrix(features.size(), 1);
		for (int i = 0; i < features.size(); i++) {
			Number value = (Number) ((Feature) features.get(i)).getAttribute(attribute);
			values.set(i, 0, value.doubleValue());
		}
		return values;
	}
}
