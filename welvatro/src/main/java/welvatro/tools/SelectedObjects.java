/*
 * Declares a class whose only member is a public constructor that throws java.lang.Error with a
 * fixed message, so new SelectedObjects() never completes and no instance of this class can be
 * obtained.
 */
package welvatro.tools;

public class SelectedObjects {

   /**
    * This is the default constructor for SelectedObjects
    */
   public SelectedObjects()
   {
      throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n");
   }

}
