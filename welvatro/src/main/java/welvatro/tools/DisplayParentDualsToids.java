/*
 * Refuses all use: the constructor throws java.lang.Error, so the class cannot be instantiated
 * normally, and both instance methods also throw Error if reached. Nothing is read, selected or
 * displayed, because no method body gets past its first statement.
 */
package welvatro.tools;

/**
 * This little function will select all the toids that have connected parents.
 */

public class DisplayParentDualsToids
{
   /**
    * Every attempt to create the object, directly or through a subclass constructor, ends here
    * with Error.
    */
   public DisplayParentDualsToids()
  {
    // Because Error is unchecked, nothing in the constructor's signature warns callers that it
    // fails every time.
    throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import welvatro.gen cannot be resolved\n\tThe import welvatro.tools.dataset cannot be resolved\n\tGothicFunction cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tThe method getSelectedObject(String) is undefined for the type SelectedObjects\n\tList cannot be resolved to a type\n\tList cannot be resolved to a type\n\tMark cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tx cannot be resolved\n\tGothicOptionPane cannot be resolved\n");
  }

  /**
   * No return value is ever produced; the throw on its own satisfies the String return type.
   */
  public String myFunctionName()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Public and takes no arguments, yet it returns no result and shows nothing on any call. It only
   * throws.
   */
  public void myFunction(  )
  {
    // Any caller reaching this line receives Error rather than an Exception, so recovery code
    // written for Exception does not run.
    throw new Error("Unresolved compilation problems: \n\tVersion cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tThe method getSelectedObject(String) is undefined for the type SelectedObjects\n\tList cannot be resolved to a type\n\tList cannot be resolved to a type\n\tMark cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tx cannot be resolved\n\tGothicOptionPane cannot be resolved\n");
  }

  private int has_inconsistent_hierarchy;

}
