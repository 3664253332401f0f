package welvatro.tools;

/**
 * TopoTools contains some general purpose functions for working with topology
 */


public class TopoTools {

  /**
   * Carries no state; the class is only a holder.
   */
  public TopoTools()    
  {
    super();
  }

}
