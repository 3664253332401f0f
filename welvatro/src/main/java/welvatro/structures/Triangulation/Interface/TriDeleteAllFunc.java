/*
 * Declares a class with a public no-argument constructor and five protected methods, every one of
 * which throws java.lang.Error with a fixed message when called. There are no fields and no shared
 * state, so calls are independent of one another.
 */
package welvatro.structures.Triangulation.Interface;

import javax.swing.KeyStroke;

public class TriDeleteAllFunc
{
  /**
   * Because Error is unchecked, this void method can throw it without a throws clause. Callers
   * that catch only Exception let it pass upward to their own callers.
   */
  protected void myFunction()
  {
    throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tGothicDocument cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tVersion cannot be resolved to a type\n\tGothTriEdge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
  }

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

  /**
   * The boolean result is never produced, so callers get an Error rather than false.
   */
  protected boolean hasToggleButton()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * No object of this class, or of a subclass chaining here through super(), is ever returned from
   * construction.
   */
  public TriDeleteAllFunc()
  {
    throw new Error("Unresolved compilation problems: \n\tThe import welvatro.structures.Triangulation.GothTriEdge cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tgothic cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGothicDocument cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tVersion cannot be resolved to a type\n\tGothTriEdge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
  }
}
