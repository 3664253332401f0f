/*
 * Declares a class in welvatro.tools with the same shape as its neighbour in the package: a
 * private int field, a constructor and two public methods, where each body is a single throw of
 * java.lang.Error. Since construction always throws, no instance exists on which to call the
 * methods, and any code that tries to create one gets the Error. The Error passes through `catch
 * (Exception e)` blocks because Error is not an Exception subtype. Its messages list more entries
 * than the neighbouring class, including a welvatro.gen import line and Geometry and
 * AgentUrbanBlock entries.
 */
package welvatro.tools;

public class TriggerSelectedUrbanBlocAgent {
  private int has_inconsistent_hierarchy;

  /**
   * The first seven entries are import lines, and the fifth of them names welvatro.gen rather than
   * gothic. Calling super() from a subclass runs this body, so subclasses also fail to construct.
   */
  public TriggerSelectedUrbanBlocAgent() { 
    throw new Error("Unresolved compilation problems: \n" +
    	"\tThe import gothic cannot be resolved\n" +
    	"\tThe import gothic cannot be resolved\n" +
    	"\tThe import gothic cannot be resolved\n" +
    	"\tThe import gothic cannot be resolved\n" +
    	"\tThe import welvatro.gen cannot be resolved\n" +
    	"\tThe import gothic cannot be resolved\n" +
    	"\tThe import gothic cannot be resolved\n" +
    	"\tGothicFunction cannot be resolved to a type\n" +
    	"\tGothicObject cannot be resolved to a type\n" +
    	"\tThe method getSelectedObject() is undefined for the type SelectedObjects\n" +
    	"\tVersion cannot be resolved to a type\n" +
    	"\tGothicApplication cannot be resolved\n" +
    	"\tSchema cannot be resolved to a type\n" +
    	"\tAgentScheduler cannot be resolved\n" +
    	"\tAgentScheduler cannot be resolved to a type\n" +
    	"\tAgentScheduler cannot be resolved\n" +
    	"\tAgentScheduler cannot be resolved to a type\n" +
    	"\tAgentScheduler cannot be resolved\n" +
    	"\tAgentLifeState cannot be resolved\n" +
    	"\tAgentScheduler cannot be resolved\n" +
    	"\tAgentLifeState cannot be resolved\n" +
    	"\tAgentScheduler cannot be resolved\n" +
    	"\tAgentLifeState cannot be resolved\n" +
    	"\tAgentScheduler cannot be resolved\n" +
    	"\tAgentLifeState cannot be resolved\n" +
    	"\tGeometry cannot be resolved to a type\n" +
    	"\tGeometry cannot be resolved to a type\n" +
    	"\tGothicObject cannot be resolved to a type\n" +
    	"\tAgentUrbanBlock cannot be resolved\n" +
    	"\tGothicException cannot be resolved to a type\n" +
    	"\tGothicApplication cannot be resolved\n" +
    	"\te cannot be resolved\n");
  }

  /**
   * The only statement is the throw, so the declared String return type is never used. The message
   * holds just the header line.
   */
  public String myFunctionName() {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * This message repeats the constructor's entries from GothicObject onward, which leaves out the
   * seven import lines and the GothicFunction line. Each call throws a new Error object, so two
   * calls never share one throwable.
   */
  public void myFunction() {
    throw new Error("Unresolved compilation problems: \n" +
    	"\tGothicObject cannot be resolved to a type\n" +
    	"\tThe method getSelectedObject() is undefined for the type SelectedObjects\n" +
    	"\tVersion cannot be resolved to a type\n" +
    	"\tGothicApplication cannot be resolved\n" +
    	"\tSchema cannot be resolved to a type\n" +
    	"\tAgentScheduler cannot be resolved\n" +
    	"\tAgentScheduler cannot be resolved to a type\n" +
    	"\tAgentScheduler cannot be resolved\n" +
    	"\tAgentScheduler cannot be resolved to a type\n" +
    	"\tAgentScheduler cannot be resolved\n" +
    	"\tAgentLifeState cannot be resolved\n" +
    	"\tAgentScheduler cannot be resolved\n" +
    	"\tAgentLifeState cannot be resolved\n" +
    	"\tAgentScheduler cannot be resolved\n" +
    	"\tAgentLifeState cannot be resolved\n" +
    	"\tAgentScheduler cannot be resolved\n" +
    	"\tAgentLifeState cannot be resolved\n" +
    	"\tGeometry cannot be resolved to a type\n" +
    	"\tGeometry cannot be resolved to a type\n" +
    	"\tGothicObject cannot be resolved to a type\n" +
    	"\tAgentUrbanBlock cannot be resolved\n" +
    	"\tGothicException cannot be resolved to a type\n" +
    	"\tGothicApplication cannot be resolved\n" +
    	"\te cannot be resolved\n");
  }
}
