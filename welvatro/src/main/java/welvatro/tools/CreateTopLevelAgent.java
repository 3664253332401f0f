/*
 * Blocks every use of the class: the constructor throws java.lang.Error, so an instance can never
 * be created in the ordinary way. That also leaves the two instance methods unreachable through
 * normal construction, and each of them throws Error too. No state is shared, and no order of
 * calls leads to a result.
 */
package welvatro.tools;

/** Create a top level agent.
*/

public class CreateTopLevelAgent
{
   /**
    * Every construction fails here, including through a subclass, because any subclass constructor
    * must run this one first.
    */
   public CreateTopLevelAgent()
  {
    // Error is unchecked and does not extend Exception, so a caller that wraps construction in
    // catch (Exception e) will not stop it.
    throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import welvatro.gen cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tGothicFunction cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tGothicException cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tx cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tSpatialIndex cannot be resolved to a type\n\tEnvelope cannot be resolved to a type\n\tEnvelope cannot be resolved to a type\n\tEnvelope cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGeometry cannot be resolved\n\tAgentTopLevel cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tDict cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tx cannot be resolved\n\tgothic cannot be resolved\n");
  }

  /**
   * The body below cannot finish normally, so Java accepts the String return type without any
   * return statement.
   */
  public String myFunctionName()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void myFunction()
  {
    // Ends every call with Error instead of returning; the method has no path that completes
    // normally.
    throw new Error("Unresolved compilation problems: \n\tVersion cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tGothicException cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tx cannot be resolved\n");
 }

  private int has_inconsistent_hierarchy;

  }
