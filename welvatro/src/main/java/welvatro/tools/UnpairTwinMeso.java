/*
 * Declares a class in welvatro.tools whose constructor and two methods each throw java.lang.Error,
 * so no object is ever constructed and neither method returns. myFunction is protected, which
 * makes it visible to this package and to subclasses. A subclass's constructor would still run
 * this constructor through super() and fail. The messages are shorter than those of the other
 * classes here: two import entries followed by entries that name getStack and an
 * UnpairTwinOperation constructor.
 */
package welvatro.tools;

public class UnpairTwinMeso {
  private int has_inconsistent_hierarchy;

  public UnpairTwinMeso() { 
    throw new Error("Unresolved compilation problems: \n" +
    	"\tThe import gothic cannot be resolved\n" +
    	"\tThe import gothic cannot be resolved\n" +
    	"\tGothicFunction cannot be resolved to a type\n" +
    	"\tGothicException cannot be resolved to a type\n" +
    	"\tThe method getStack() is undefined for the type UnpairTwinMeso\n" +
    	"\tThe method getStack() is undefined for the type UnpairTwinMeso\n" +
    	"\tThe constructor UnpairTwinOperation(UnpairTwinMeso) is undefined\n");
  }

  /**
   * Declared to return String, but its only statement throws, and the message has just the header
   * line.
   */
  public String myFunctionName() {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * The entries in this message equal the constructor's entries after the two import lines and the
   * GothicFunction line are dropped. Being protected does not stop callers within welvatro.tools
   * from calling it.
   */
  protected void myFunction() {
    throw new Error("Unresolved compilation problems: \n" +
    	"\tGothicException cannot be resolved to a type\n" +
    	"\tThe method getStack() is undefined for the type UnpairTwinMeso\n" +
    	"\tThe method getStack() is undefined for the type UnpairTwinMeso\n" +
    	"\tThe constructor UnpairTwinOperation(UnpairTwinMeso) is undefined\n");
  }
}
