/*
 * Menu tool that Gaussian-smooths the selected line or point set geometry. myFunction first
 * converts the selection to a shared-node topological geometry, then prompts for sigma and a
 * decomposition ratio through getDouble, derives the step, and smooths. It then switches version,
 * sets the layer, legend and binding for the result, with short sleeps between steps. The field
 * has_inconsistent_hierarchy is set just before each topology build that reads it.
 */
package welvatro.tools;

import gothic.*;
import gothic.SelectedObjects;

import javax.swing.JOptionPane;

public class Smoothing extends GothicFunction
{

  /** Compile the function string into Gothic */ 
  public Smoothing()
  {
    // The Lull text declares its function under LULL_FUNCTION, so the name and text passed here
    // always agree.
    super(LULL_FUNCTION, LULL_FUNCTION_TEXT);
  }

  /** Name of the function */
  private static final String LULL_FUNCTION = 
    "genutil_line_gaussian_smoothing_JAVA";

  /** Text of Lull function */
  private static final String LULL_FUNCTION_TEXT =
    (
     "function GEOMETRY " + LULL_FUNCTION + "(   \n" +
     "    GEOMETRY geom_id, real sigma, real decomp_step)   \n" +
     "begin   \n" +
     "	integer st, st1;   \n" +
     "	GEOMETRY ret_geom_id;  \n" +
     "	sch_protect_stack();   \n" +
     "	st := genutil_line_gaussian_smoothing(geom_id, sigma, \n" +
     "		decomp_step, ret_geom_id);   \n" +
     "	sch_unprotect_stack();  \n" +
     "	if (st != GOTH__NORMAL) then \n" +
     "   begin  \n" +
     "       st1 := goth_printf(goth_stdout, \"error smoothing %d \", st); \n" +
     "		ret_geom_id := NULL_DESC;  \n" +
     "   end; \n" +
     "	return ret_geom_id;  \n" +
     "end;"
     );

  /** How slow is the dialog display */
  private static final int DISP_TIME = 3;

  /**
   * Prompt the user and get the double value result
   * @return the entered value, or -1*MAX_INT if the dialog was cancelled
   */
  private double getDouble(final String prompt)
  {
    // Loops until the user enters a non-negative number or cancels; callers treat any negative
    // result as cancellation.
    final GothicOptionPane dialog = new GothicOptionPane();
    while(true) {
      final String input_string = dialog.showInputDialog(this, prompt, 
         "", JOptionPane.PLAIN_MESSAGE);
      if (input_string == null)
	return(-1.0 * MAX_INT);
      try {
	final double input_value = Double.parseDouble(input_string);
	// A negative number is routed to the same warning as unparsable text, so both prompt again;
	// zero passes here and callers reject it themselves.
	if (input_value < 0) throw new Exception();
	return(input_value);
      } catch (Exception exception) {

	final String title = "Need positive double value";
	final GothicOptionPane dialog2 = new GothicOptionPane();
	// The warning repeats the original prompt as its message, then the loop shows the input dialog
	// again.
	dialog2.showMessageDialog(this, prompt, title,
				  JOptionPane.WARNING_MESSAGE);
      }
    }
  }
  /** Whether the geometry hierarchy is inconsistent (GeometryConst flag) */
  private int has_inconsistent_hierarchy;

  public void myFunction()
  {
    double sigma, ratio;
    
    final SelectedObjects selected = getSelectedObjects();
    final GothicObject object = selected.getSelectedObject();
    if (object == null) return;
    Geometry old_geom = null;
    // A selected object whose OID is not a Geometry leaves old_geom null, so the tool returns
    // without a message.
    try { old_geom = (Geometry) object.getOID(); }
    catch (ClassCastException exception) {}
    if (old_geom == null) return;
    
    // Prepare the geometry for smoothing according to its type
    if ((old_geom.type().equals(GeometryType.LINE_SET_DESC)) ||
	(old_geom.type().equals(GeometryType.MULTIARCLINE_DESC))) {
      has_inconsistent_hierarchy = GeometryConst.TRUE;
      // Rebuilds the line as a topological geometry that shares nodes, marking the hierarchy
      // inconsistent for both line types.
      old_geom = 
	(Geometry) genutil_create_topo_geometry(old_geom, 
				   new Integer(Topology.TOPOP_SHARE_NODE), 
				   new Integer(has_inconsistent_hierarchy));
      // Pauses DISP_TIME * 10 = 30 ms; the longer pauses below are DISP_TIME * 100 = 300 ms.
      try { Thread.sleep(DISP_TIME * 10); } 
      catch (InterruptedException exception) {}

    } else if (old_geom.type().equals(GeometryType.POINT_SET_DESC)) {

      final GothicOptionPane dialog1 = new GothicOptionPane();
      final String prompt1 = "Replicate the point set as line ?";
      int select = dialog1.showConfirmDialog(this, prompt1, "Point set", 
			    JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
      // "Yes" or closing the dialog converts the point set to a line first; "No" leaves the
      // point set as it is and goes on to smoothing; "Cancel" ends the tool.
      if (select == JOptionPane.CANCEL_OPTION) return;
      if ((select == JOptionPane.YES_OPTION) || 
	  (select == JOptionPane.CLOSED_OPTION)) {
	final Integer mask = (Integer) genutil_pointset_hier_props(old_geom);
	// Only the LINES_TOPO_INCONS bit of the mask matters: if it is set the flag is TRUE, otherwise
	// FALSE, whatever other bits hold.
	has_inconsistent_hierarchy = ((mask.intValue() & GeometryConst.LINES_TOPO_INCONS) != 0) ? 
	                                GeometryConst.TRUE : GeometryConst.FALSE;
	old_geom = 
	  (Geometry) genutil_pointset_to_line(old_geom, new Real(0.0));
	try { Thread.sleep(DISP_TIME * 100); } 
	catch (InterruptedException exception) {}
	// The converted line goes through the same shared-node topology build as a native line set,
	// using the flag read from the original point set.
	old_geom = 
	  (Geometry) genutil_create_topo_geometry(old_geom, 
				     new Integer(Topology.TOPOP_SHARE_NODE), 
				     new Integer(has_inconsistent_hierarchy));
	try { Thread.sleep(DISP_TIME * 10); } 
	catch (InterruptedException exception) {}

      }
    } else {
      // Any type other than line set, multi-arc line or point set ends the tool here.
      final String message1 = "Illegal geometry for Gaussian smoothing";
      final GothicOptionPane dialog = new GothicOptionPane();
      dialog.showMessageDialog(this, message1,
				"Geometry type", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // A zero sigma asks again and a cancelled dialog returns, so sigma leaves this loop strictly
    // positive.
    do {
      final String prompt = "Sigma value (metres)";
      sigma = getDouble(prompt);
      if (sigma < 0.0) return;
    } while (sigma == 0.0);
    // The ratio must exceed 1: entering 1 asks again, entering 4 proceeds.
    do {
      final String prompt = "Decomposition ratio (positive > 1)";
      ratio = getDouble(prompt);
      if (ratio < 0.0) return;
    } while (ratio <= 1.0);
    // With ratio above 1 the step is always smaller than sigma, e.g. sigma 50 and ratio 4 give a
    // step of 12.5.
    final double decomp_step = sigma / ratio;

    final Geometry geom = 
      (Geometry) genutil_line_gaussian_smoothing(old_geom, 
						 new Real(sigma), 
						 new Real(decomp_step));
    try { Thread.sleep(DISP_TIME * 100); } 
    catch (InterruptedException exception) {}
    
    final Version app = GothicApplication.getApplication();
    // The version change runs before the layer override and binding so that both apply to
    // geom_user.
    app.execute("*gotha current_version geom_user");
    try { Thread.sleep(DISP_TIME * 100); } 
    catch (InterruptedException exception) {}
    app.setLayerOverrideValue(geom.getLayer());
    try { Thread.sleep(DISP_TIME * 100); } 
    catch (InterruptedException exception) {}
    // Only closed results get the linetype legend with the snap_3 value.
    if (geom.is(GeometryConst.CLOSED)) {
      app.setCatPropertyChoiceForLegend("linetype");
      try { Thread.sleep(DISP_TIME * 100); } 
      catch (InterruptedException exception) {}
      app.addCatPropertyValuesForLegend(new String[] {"snap_3"});
    }
    app.addOneToExplicitBinding(geom);
  }

  public String myFunctionName()
  {
    return("SmoothLine (JAVA UI)");
  }
}
