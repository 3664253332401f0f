/*
 * Holds, as string constants, the name and the script source of a function that buffers a geometry
 * by a width and a vector length. The public constructor throws java.lang.Error when called.
 */
package welvatro.tools;

public class Buffer {

	public Buffer(  ) {
		throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tGeometry cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tLull cannot be resolved\n\tDt cannot be resolved\n\tGothicException cannot be resolved to a type\n");
	}

	/**
	 * Must equal the function name declared inside LULL_FUNCTION_TEXT, because the two strings
	 * describe one function.
	 */
	private static final String LULL_FUNCTION =
			"genutil_create_buffer_JAVA";

	/**
	 * The script wraps its library call between stack protect and unprotect calls. On any status
	 * other than normal, it prints the status and returns a null descriptor, so the caller gets a
	 * null geometry rather than an error.
	 */
	private static final String LULL_FUNCTION_TEXT =
			"function GEOMETRY genutil_create_buffer_JAVA(   \n" +
					"    GEOMETRY geom_id, real buffer_width, real vector_length)   \n" +
					"begin   \n" +
					"\tinteger st, st1;   \n" +
					"\tGEOMETRY ret_geom_id;  \n" +
					"\tsch_protect_stack();   \n" +
					"\tst := genutil_create_buffer(geom_id, buffer_width, \n" +
					"\t\tvector_length, ret_geom_id);   \n" +
					"\tsch_unprotect_stack();  \n" +
					"\tif (st != GOTH__NORMAL) then \n" +
					"   begin  \n" +
					"       st1 := goth_printf(goth_stdout, \"error buffering %d \", st); \n" +
					"\t\tret_geom_id := NULL_DESC;  \n" +
					"   end; \n" +
					"\treturn ret_geom_id;  \n" +
					"end;";

}
