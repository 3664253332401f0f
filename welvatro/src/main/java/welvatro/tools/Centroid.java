/*
 * Declares only a public constructor, which throws java.lang.Error on every call, so no Centroid
 * object can be made.
 */
package welvatro.tools;

/*
 * Centroid.java
 *
 */
public class Centroid {

	public Centroid() {
		throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tCoordPair cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGeometryType cannot be resolved\n\tGothicException cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGeometryConst cannot be resolved\n\tGeometryConst cannot be resolved\n\tGeometryConst cannot be resolved\n\tGeometryConst cannot be resolved\n\tCoordPair cannot be resolved to a type\n\tCoordPair cannot be resolved to a type\n");
	}

}
