/*
 * Declares a class whose only member is a public constructor that throws java.lang.Error with a
 * fixed message, so new PrintTools() never completes and no instance of this class can be
 * obtained.
 */
package welvatro.tools;

public class PrintTools {

    /**
     * This is the default constructor for PrintTools
     */
    public PrintTools() {
        throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tDict cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tge cannot be resolved\n");
    }

}
