/*
 * Stores the name and script source of a function that cleans a geometry within an angle
 * tolerance, in the same shape as Buffer. The constructor throws java.lang.Error when called.
 */
package welvatro.tools;

public class CleanGeometry {

	/**
	 * Has to match the function name declared in LULL_FUNCTION_TEXT.
	 */
	private static final String LULL_FUNCTION =
			"mapgen_clean_geometry_JAVA";

	/**
	 * Unlike Buffer's script, this one also treats an is_null result from the cleaning call as
	 * failure. If the status is not normal or is_null is set, it prints the status and returns a
	 * null descriptor, so empty output and errors look the same to the caller.
	 */
	private static final String LULL_FUNCTION_TEXT =
			"function GEOMETRY mapgen_clean_geometry_JAVA(   \n" +
					"    GEOMETRY geom_id, real angle_tol)   \n" +
					"begin   \n" +
					"\tinteger st, st1;   \n" +
					"\tboolean is_null;   \n" +
					"\tGEOMETRY ret_geom_id;  \n" +
					"\tsch_protect_stack();   \n" +
					"\tst := mapgen_clean_geometry(geom_id, angle_tol, \n" +
					"\t\tis_null, ret_geom_id);   \n" +
					"\tsch_unprotect_stack();  \n" +
					"\tif ((st != GOTH__NORMAL) OR (is_null)) then \n" +
					"   begin  \n" +
					"       st1 := goth_printf(goth_stdout, \"error cleaning %d \", st); \n" +
					"\t\tret_geom_id := NULL_DESC;  \n" +
					"   end; \n" +
					"\treturn ret_geom_id;  \n" +
					"end;";

	public CleanGeometry() {
		throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tGeometry cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGeometryType cannot be resolved\n\tGeometry cannot be resolved to a type\n\tLull cannot be resolved\n\tDt cannot be resolved\n\tGeometryType cannot be resolved\n\tGeometry cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGeometryConst cannot be resolved\n\tGeometry cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tLull cannot be resolved\n\tDt cannot be resolved\n\tGothicException cannot be resolved to a type\n");
	}

}
