/*
 * Fails on every use: the constructor throws java.lang.Error, so no instance can be made in the
 * ordinary way, and the instance methods myFunctionName and myFunction each throw Error if
 * reached. No object is read, linked or scheduled, because every body consists only of that throw.
 * No state is shared between the members, and call order makes no difference.
 */
package welvatro.tools;

/**
 *
 * This class is for populating the implicit relationships of make link,
 * within every instance of every dual data object.
 *
 */

public class PopulateAllDuals
{
   /**
    * Throws unconditionally. Error is unchecked, so neither this constructor's signature nor a
    * catch (Exception e) around it signals or handles the failure.
    */
   public PopulateAllDuals()
  {
    // Because the throw comes first and alone, nothing is allocated or changed before the Error
    // leaves the constructor.
    throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tGothicFunction cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGothicDocument cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tVersion cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tQuery cannot be resolved to a type\n\tQuery cannot be resolved to a type\n\tQueryIterator cannot be resolved to a type\n\tQueryIteratorIteratorGetAndStepRV cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tDt cannot be resolved\n\tGothicOptionPane cannot be resolved\n\tGothicOptionPane cannot be resolved\n\tGothicOptionPane cannot be resolved\n\tVersionConstructObjectRV cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tDict cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tAgentScheduler cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tAgentScheduler cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tAgent cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tAgent cannot be resolved\n\tAgentSchedulerActivateRV cannot be resolved to a type\n\tGothicOptionPane cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
  }

  /**
   * The String return type is accepted without a return statement because the only statement is a
   * throw.
   */
  public String myFunctionName()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Public, with no parameters and no throws clause. Callers get no compile-time warning that
   * every call fails with Error.
   */
  public void myFunction()
  {
    // Whatever the document or data contains, this is the only outcome of the method, so nothing
    // is left partly populated.
    throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tGothicDocument cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tVersion cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tQuery cannot be resolved to a type\n\tQuery cannot be resolved to a type\n\tQueryIterator cannot be resolved to a type\n\tQueryIteratorIteratorGetAndStepRV cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tDt cannot be resolved\n\tGothicOptionPane cannot be resolved\n\tGothicOptionPane cannot be resolved\n\tGothicOptionPane cannot be resolved\n\tVersionConstructObjectRV cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tDict cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tAgentScheduler cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tAgentScheduler cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tAgent cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tAgent cannot be resolved\n\tAgentSchedulerActivateRV cannot be resolved to a type\n\tGothicOptionPane cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
  }

  private int has_inconsistent_hierarchy;

  }
