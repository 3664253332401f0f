/*
 * Declares a class whose only member is a public constructor that throws java.lang.Error with a
 * fixed message. As a result, new SchemaTools() never completes and no instance of this class can
 * be obtained, so any caller that constructs it receives the Error instead of an object.
 */
package welvatro.tools;

public class SchemaTools {

    /**
     * This is the default constructor for SchemaTools
     */
    public SchemaTools() {
        throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tSchema cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tCollection cannot be resolved to a type\n\tSchema cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tDt cannot be resolved\n\tCollectionWhich cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tSchema cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tSchema cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n");
    }

}
