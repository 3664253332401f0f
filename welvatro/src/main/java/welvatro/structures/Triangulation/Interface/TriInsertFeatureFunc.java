/*
 * Declares a class with a public no-argument constructor and five protected methods, each of which
 * throws java.lang.Error carrying a fixed message on entry. It keeps no fields, so no call can
 * leave state for a later one.
 */
package welvatro.structures.Triangulation.Interface;

import javax.swing.KeyStroke;

public class TriInsertFeatureFunc
{
  /**
   * Ends in Error before any work, so a caller sees no side effect and no return.
   */
  protected void myFunction()
  {
    throw new Error("Unresolved compilation problems: \n\tThe method getStack() is undefined for the type TriInsertFeatureFunc\n\tThe method getStack() is undefined for the type TriInsertFeatureFunc\n\tThe constructor TriInsertFeatureOp(TriInsertFeatureFunc) is undefined\n");
  }

  /**
   * Like the accessors that follow, it never yields its declared result, and callers get the Error
   * in its place.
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
   * Because every subclass constructor must chain to this one, subclass construction also throws
   * before the subclass constructor body runs.
   */
  public TriInsertFeatureFunc()
  {
    throw new Error("Unresolved compilation problems: \n\tgothic cannot be resolved to a type\n\tThe method getStack() is undefined for the type TriInsertFeatureFunc\n\tThe method getStack() is undefined for the type TriInsertFeatureFunc\n\tThe constructor TriInsertFeatureOp(TriInsertFeatureFunc) is undefined\n");
  }
}
