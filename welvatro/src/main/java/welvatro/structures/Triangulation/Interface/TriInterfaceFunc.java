/*
 * Declares a class whose public constructor and five protected methods each throw java.lang.Error
 * with a fixed message on entry. It keeps no fields, so no call can affect another.
 */
package welvatro.structures.Triangulation.Interface;

import javax.swing.KeyStroke;

public class TriInterfaceFunc
{
  /**
   * A void method with no effect before the Error, so nothing needs undoing when it propagates.
   */
  protected void myFunction()
  {
    throw new Error("Unresolved compilation problems: \n\tThe method getStack() is undefined for the type TriInterfaceFunc\n\tThe method getStack() is undefined for the type TriInterfaceFunc\n\tThe constructor TriInterfaceOp(TriInterfaceFunc) is undefined\n");
  }

  /**
   * This accessor and the three that follow never yield their declared String, KeyStroke or
   * boolean, and callers receive the Error instead.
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
   * Subclass constructors must chain here as the sole constructor, so they also end in Error
   * before their own bodies run.
   */
  public TriInterfaceFunc()
  {
    throw new Error("Unresolved compilation problems: \n\tgothic cannot be resolved to a type\n\tThe method getStack() is undefined for the type TriInterfaceFunc\n\tThe method getStack() is undefined for the type TriInterfaceFunc\n\tThe constructor TriInterfaceOp(TriInterfaceFunc) is undefined\n");
  }
}
