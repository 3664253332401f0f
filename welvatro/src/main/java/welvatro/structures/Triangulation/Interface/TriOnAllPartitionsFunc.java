/*
 * Declares a class with a public no-argument constructor and five protected methods, every one of
 * which throws java.lang.Error with a fixed message as soon as it is entered. It has no fields, so
 * there is no shared state and no required order of calls. Because the constructor itself throws,
 * no instance of this class, or of any subclass, is ever produced. The instance methods can
 * therefore only be reached through an object that construction never returns.
 */
package welvatro.structures.Triangulation.Interface;

import javax.swing.KeyStroke;

public class TriOnAllPartitionsFunc
{
  /**
   * Declared void and throws before any statement with an effect runs, so a caller sees neither a
   * side effect nor a normal return.
   */
  protected void myFunction()
  {
    // Error is unchecked, so it passes through callers that catch only Exception and keeps
    // unwinding until a catch (Error) or catch (Throwable) handles it.
    throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tSchema cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tTriangulationComponent.version cannot be resolved\n\tGothicApplication cannot be resolved to a type\n\tTriangulationComponent.currentApp cannot be resolved\n\tGothicDocument cannot be resolved to a type\n\tIq cannot be resolved\n\tIq cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tGeometry cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tDt cannot be resolved\n\tQuadx cannot be resolved\n\tSet cannot be resolved to a type\n\tCollection cannot be resolved\n\tColnCombineMode cannot be resolved\n\tTriangulationGothic cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
  }

  /**
   * Never returns its String, and callers expecting a name string receive the Error in its place.
   */
  protected String myFunctionName()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Never returns its String either, so code that would use the result gets the Error.
   */
  protected String myIconName()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * The KeyStroke result is never produced, so no key binding can be built from it.
   */
  protected KeyStroke myAccelerator()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Never yields true or false, so a caller branching on this flag gets an Error instead.
   */
  protected boolean hasToggleButton()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * It is the only constructor, so every subclass constructor implicitly or explicitly calls it
   * through super(). Construction of the subclass then fails with the same Error before the
   * subclass constructor body executes.
   */
  public TriOnAllPartitionsFunc()
  {
    throw new Error("Unresolved compilation problems: \n\tThe import welvatro.structures.Triangulation.TriangulationGothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tgothic cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tSchema cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tTriangulationComponent.version cannot be resolved\n\tGothicApplication cannot be resolved to a type\n\tTriangulationComponent.currentApp cannot be resolved\n\tGothicDocument cannot be resolved to a type\n\tIq cannot be resolved\n\tIq cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tGeometry cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tDt cannot be resolved\n\tQuadx cannot be resolved\n\tSet cannot be resolved to a type\n\tCollection cannot be resolved\n\tColnCombineMode cannot be resolved\n\tTriangulationGothic cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
  }
}
