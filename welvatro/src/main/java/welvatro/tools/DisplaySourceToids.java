/*
 * Cannot be used as it stands: construction throws java.lang.Error, so no instance is available
 * for myFunctionName or myFunction, and each of those throws Error as well. No data flows between
 * the members, and calling them in any order gives the same failure.
 */
package welvatro.tools;

/**
 * This little function will select the toids that are used as sources
 * in the agent mesoModel and put up a message box with them.
 */

public class DisplaySourceToids
{
   /**
    * Throws on every call, so even a subclass that adds its own constructor still fails when that
    * constructor calls this one.
    */
   public DisplaySourceToids()
  {
    // Error does not extend Exception, so a catch (Exception e) around new DisplaySourceToids()
    // lets it propagate.
    throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import welvatro.gen cannot be resolved\n\tThe import welvatro.tools.dataset cannot be resolved\n\tGothicFunction cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tAgentRuralBuildingAmalgam cannot be resolved\n\tSet cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tAgentRuralBuildingAmalgam cannot be resolved\n\tMark cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tImportShapeFiles cannot be resolved\n\tGothicException cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tx cannot be resolved\n\tGothicOptionPane cannot be resolved\n");
  }

  /**
   * The body cannot complete normally, which is why Java allows the String return type without a
   * return statement.
   */
  public String myFunctionName()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Takes no parameters and returns nothing. Whatever the selection or model state is, the call
   * ends in Error.
   */
  public void myFunction(  )
  {
    // Nothing is computed before the throw, so no partial effect is left behind when the Error
    // propagates.
    throw new Error("Unresolved compilation problems: \n\tVersion cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tAgentRuralBuildingAmalgam cannot be resolved\n\tSet cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tAgentRuralBuildingAmalgam cannot be resolved\n\tMark cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tImportShapeFiles cannot be resolved\n\tGothicException cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tx cannot be resolved\n\tGothicOptionPane cannot be resolved\n");
  }

  private int has_inconsistent_hierarchy;

}
