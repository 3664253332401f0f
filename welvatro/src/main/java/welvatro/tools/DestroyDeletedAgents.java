/*
 * Fails on use like the other tool classes: the constructor throws java.lang.Error, so no instance
 * exists on which to call the two instance methods. There is no state, input or result to follow.
 */
package welvatro.tools;

/**
 * Destroy any agents which are marked for deletion.
 */

public class DestroyDeletedAgents
{
   /**
    * Throws on every call, and Error passes through handlers that catch only Exception.
    */
   public DestroyDeletedAgents()
  {
    throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tGothicFunction cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tCollection cannot be resolved to a type\n\tQuery cannot be resolved\n\tMark cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tAgentStatus cannot be resolved\n\tGothicException cannot be resolved to a type\n\tx cannot be resolved\n\tVersion cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n");
  }

  /**
   * The unconditional throw is what lets this String method have no return statement.
   */
  public String myFunctionName()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Protected, so it can be reached from welvatro.tools and from subclasses. It declares throws
   * Exception, which forces callers to handle that checked type, but the only thing the body
   * throws is Error, which such a handler does not catch.
   */
  protected void myFunction( ) throws Exception
  {
    throw new Error("Unresolved compilation problems: \n\tVersion cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tCollection cannot be resolved to a type\n\tQuery cannot be resolved\n\tMark cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tAgentStatus cannot be resolved\n\tGothicException cannot be resolved to a type\n\tx cannot be resolved\n");
  }

  private int has_inconsistent_hierarchy;

}
