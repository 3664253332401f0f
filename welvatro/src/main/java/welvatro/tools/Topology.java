package welvatro.tools;

// Topology constants and the Lull functions used with the topology editor

public class Topology
{

  /** Static references for topology opt flag directions */

  public final static int TOPOP_SHARE_NODE = 0;
  /**
   * Flag values are 0, 1 and 4, not consecutive, so they are used as distinct codes and must not
   * be renumbered.
   */
  public final static int TOPOP_NODE_SPLIT_LINK = 1;
  public final static int TOPOP_LINK_SPLIT_LINK = 4;

  /** Name of the Lull sub-function to test if an editor is available */
  private final static String LULL_FUNCTION1 = 
    "topoprim_test_spaghetti_class_JAVA";

  /** Text of this Lull function */
  private final static String LULL_FUNCTION1_TEXT =
    (
     "function boolean " + LULL_FUNCTION1 + "(VAC vac_id, string class_name)   \n" +
     "begin   \n" +
     "	integer st;   \n" +
     "	boolean ret_enable;  \n" +
     "   \n" +
     "	st := topoprim_test_spaghetti_class(vac_id, class_name, ret_enable);   \n" +
     "	if (st != GOTH__NORMAL) then return error_report_status(st);  \n" +
     "   \n" +
     "	return ret_enable;  \n" +
     "end;"
     );

  /** Name of the Lull sub-function to test if the editor optimises */
  private final static String LULL_FUNCTION2 =
    "topoprim_get_opt_mod_data_JAVA";

  /** Text of this Lull function */
  private final static String LULL_FUNCTION2_TEXT =
    (
     "function boolean " + LULL_FUNCTION2 + "(VAC vac_id)   \n" +
     "begin   \n" +
     "	integer st;   \n" +
     "	boolean ret_enable;  \n" +
     "   \n" +
     "	st := topoprim_get_data(vac_id, \"optimise_modify\", ret_enable);   \n" +
     "	if (st != GOTH__NORMAL) then return error_report_status(st);  \n" +
     "   \n" +
     "	return ret_enable;  \n" +
     "end;"
     );
    
 /** Name of the Lull sub-function to return any errors from the editor */
  private final static String LULL_FUNCTION3 =
    "topoprim_report_last_error_JAVA";

  /** Text of this Lull function */
  private final static String LULL_FUNCTION3_TEXT =
    (
     "function string " + LULL_FUNCTION3 + "(VAC vac_id)   \n" +
     "begin   \n" +
     "	integer st;   \n" +
     "	boolean had_an_error, position_valid;  \n" +
     "   real x_pos, y_pos; \n" +
     "	string error_name, ret_string; \n" +
     "   \n" +
     "   ret_string := \"\";  \n" +
     "   \n" +
     "	st := topoprim_report_last_error2(vac_id, had_an_error, position_valid, x_pos, y_pos, error_name);   \n" +
     "	if (st != GOTH__NORMAL) then return error_report_status(st);  \n" +
     "   \n" +
     "   if (had_an_error) then \n" +
     "   begin   \n" +
     "      st := goth_sprintf(ret_string, \"Topology error %s at (%f, %f), position valid: %b\", error_name, x_pos, y_pos, position_valid); \n" +
     "	   if (st != GOTH__NORMAL) then return error_report_status(st);  \n" +
     "   end; \n" +
     "   \n" +
     "	return ret_string;  \n" +
     "end;"
     );

  /**
   * Only constants and script text live here; no scripts are compiled by this class.
   */
  public Topology()    
  {
  }

}
