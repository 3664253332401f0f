/*
 * Declares a class whose public constructor and five protected methods throw java.lang.Error on
 * entry with a fixed message. It holds no state and depends on no call order, because nothing it
 * declares returns normally.
 */
package welvatro.structures.Triangulation.Interface;

import javax.swing.KeyStroke;

public class TriDelNodeFunc
{
  /**
   * Returns void and changes nothing before throwing, so no partial effect is left behind when the
   * Error propagates.
   */
  protected void myFunction()
  {
    throw new Error("Unresolved compilation problems: \n\tThe method getStack() is undefined for the type TriDelNodeFunc\n\tThe method getStack() is undefined for the type TriDelNodeFunc\n\tThe constructor TriDelNodeOp(TriDelNodeFunc) is undefined\n");
  }

  /**
   * This method and the next three have String, String, KeyStroke and boolean result types. Each
   * leaves through the Error, so no value such as null or false ever reaches a caller.
   */
  protected String myFunctionName()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  protected String myIconName()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  protected KeyStroke myAccelerator()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  protected boolean hasToggleButton()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Any subclass constructor must chain to this sole constructor. Creating a subclass instance
   * therefore fails with the same Error before the subclass constructor body runs.
   */
  public TriDelNodeFunc()
  {
    throw new Error("Unresolved compilation problems: \n\tgothic cannot be resolved to a type\n\tThe method getStack() is undefined for the type TriDelNodeFunc\n\tThe method getStack() is undefined for the type TriDelNodeFunc\n\tThe constructor TriDelNodeOp(TriDelNodeFunc) is undefined\n");
  }
}
