/*
 * Declares a tool class whose constructor, myFunctionName and myFunction each consist of a single
 * statement that throws java.lang.Error with a fixed message. Because the constructor throws, new
 * PopulateSelectedDuals() never yields an instance, so neither instance method can be reached
 * through an object of this class. Any caller has to handle the Error itself, since a catch
 * (Exception) block does not intercept it.
 */
package welvatro.tools;

public class PopulateSelectedDuals {
    private int has_inconsistent_hierarchy;

    /**
     * This is the default constructor for PopulateSelectedDuals
     */
    public PopulateSelectedDuals() {
        throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tGothicFunction cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGothicDocument cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tVersion cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tObjectSelection cannot be resolved to a type\n\tGothicOptionPane cannot be resolved\n\tSelectedObject cannot be resolved to a type\n\tSelectedObject cannot be resolved to a type\n\tGothicOptionPane cannot be resolved\n\tGothicOptionPane cannot be resolved\n\tGothicOptionPane cannot be resolved\n\tVersionConstructObjectRV cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tDict cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tAgentScheduler cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tAgentScheduler cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tAgent cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tAgent cannot be resolved\n\tAgentSchedulerActivateRV cannot be resolved to a type\n\tGothicOptionPane cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
    }

    public String myFunctionName () {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void myFunction () {
        throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tGothicDocument cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tVersion cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tObjectSelection cannot be resolved to a type\n\tGothicOptionPane cannot be resolved\n\tSelectedObject cannot be resolved to a type\n\tSelectedObject cannot be resolved to a type\n\tGothicOptionPane cannot be resolved\n\tGothicOptionPane cannot be resolved\n\tGothicOptionPane cannot be resolved\n\tVersionConstructObjectRV cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tDict cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tAgentScheduler cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tAgentScheduler cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tAgent cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tAgent cannot be resolved\n\tAgentSchedulerActivateRV cannot be resolved to a type\n\tGothicOptionPane cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
    }}
