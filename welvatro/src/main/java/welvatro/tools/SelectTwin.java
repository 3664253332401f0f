/*
 * Declares a tool class whose constructor, myFunctionName and myFunction each throw
 * java.lang.Error with a fixed message. Because the constructor throws, new SelectTwin() never
 * yields an instance. The protected myFunction is therefore reachable only through a subclass, and
 * even then the constructor chain fails first.
 */
package welvatro.tools;

public class SelectTwin {
    private int has_inconsistent_hierarchy;

    /**
     * This is the default constructor for SelectTwin
     */
    public SelectTwin() {
        throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tGothicFunction cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tThe method getStack() is undefined for the type SelectTwin\n\tThe method getStack() is undefined for the type SelectTwin\n\tThe constructor SelectTwinOperation(SelectTwin) is undefined\n");
    }

    public String myFunctionName () {
        throw new Error("Unresolved compilation problem: \n");
    }

    protected void myFunction () {
        throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tThe method getStack() is undefined for the type SelectTwin\n\tThe method getStack() is undefined for the type SelectTwin\n\tThe constructor SelectTwinOperation(SelectTwin) is undefined\n");
    }}
