/*
 * Holds the name and source text of a Lull function that merges a collection of geometries into
 * one geometry through mapgen_get_aggregated_geom_from_list with a shrink wrap tolerance of 7.0;
 * on a non-normal status or a null result the Lull code prints the status and returns NULL_DESC.
 */
package welvatro.tools;

public class ShrinkWrappedHull
{

  public ShrinkWrappedHull()
  {
  }

  /** Name of the function */
  private static final String LULL_FUNCTION = 
    "mapgen_get_aggregated_geom_JAVA";

  /** Text of Lull function */
  private static final String LULL_FUNCTION_TEXT =
    (
     "function GEOMETRY " + LULL_FUNCTION + "(   \n" +
     "    COLLECTION geom_set)   \n" +
     "begin   \n" +
     "	integer st, st1;   \n" +
     "	GEOMETRY ret_geom_id;  \n" +
     "	boolean is_null;   \n" +
     "	sch_protect_stack();   \n" +
     "   # Set shrink wrap tolerance to be 7.0, any smaller causes errors #\n" +
     "	st := mapgen_get_aggregated_geom_from_list(geom_set, \n" +
     "		false, false, false, 0.0, 0.0, 7.0, 200.0, is_null, ret_geom_id); \n" +
     "	sch_unprotect_stack();  \n" +
     "	if ((st != GOTH__NORMAL) OR is_null) then \n" +
     "   begin  \n" +
     "       st1 := goth_printf(goth_stdout, \"error shrink wrapping %d \", st); \n" +
     "		ret_geom_id := NULL_DESC;  \n" +
     "   end; \n" +
     "	return ret_geom_id;  \n" +
     "end;"
     );

}
