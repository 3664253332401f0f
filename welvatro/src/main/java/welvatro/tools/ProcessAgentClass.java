/*
 * Declares a tool class whose constructor, myFunctionName and myFunction each consist of a single
 * statement that throws java.lang.Error with a fixed message. Because the constructor throws, new
 * ProcessAgentClass() never yields an instance, so neither instance method can be reached through
 * an object of this class. Callers that run this tool must expect an Error, which a catch
 * (Exception) block does not intercept because Error is not a subclass of Exception.
 */
package welvatro.tools;

public class ProcessAgentClass {
    private int has_inconsistent_hierarchy;

    /**
     * This is the default constructor for ProcessAgentClass
     */
    public ProcessAgentClass() {
        throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tGothicFunction cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tCollection cannot be resolved to a type\n\tQuery cannot be resolved\n\tAgentScheduler cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tAgentScheduler cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tAgentScheduler cannot be resolved\n\tAgentSchedTraceLevel cannot be resolved\n\tAgentScheduler cannot be resolved\n\tAgentLifeState cannot be resolved\n\tAgentScheduler cannot be resolved\n\tAgentLifeState cannot be resolved\n\tAgentScheduler cannot be resolved\n\tAgentLifeState cannot be resolved\n\tAgentScheduler cannot be resolved\n\tAgentLifeState cannot be resolved\n\tAgentScheduler cannot be resolved\n\tAgentLifeState cannot be resolved\n\tMark cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tAgent cannot be resolved\n\tAgentSchedulerActivateRV cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\te cannot be resolved\n\tVersion cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n");
    }

    public String myFunctionName () {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void myFunction () {
        throw new Error("Unresolved compilation problems: \n\tVersion cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tCollection cannot be resolved to a type\n\tQuery cannot be resolved\n\tAgentScheduler cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tAgentScheduler cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tAgentScheduler cannot be resolved\n\tAgentSchedTraceLevel cannot be resolved\n\tAgentScheduler cannot be resolved\n\tAgentLifeState cannot be resolved\n\tAgentScheduler cannot be resolved\n\tAgentLifeState cannot be resolved\n\tAgentScheduler cannot be resolved\n\tAgentLifeState cannot be resolved\n\tAgentScheduler cannot be resolved\n\tAgentLifeState cannot be resolved\n\tAgentScheduler cannot be resolved\n\tAgentLifeState cannot be resolved\n\tMark cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tAgent cannot be resolved\n\tAgentSchedulerActivateRV cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\te cannot be resolved\n");
    }}
