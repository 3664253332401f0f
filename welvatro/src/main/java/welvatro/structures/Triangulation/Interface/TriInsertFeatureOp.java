/*
 * Declares a class with one package-private int[] field and six public methods that take a
 * MouseEvent, a Point2D.Double or nothing, and each method throws java.lang.Error on entry. It
 * declares no finished field. It adds removeFeature, which has the same parameter type as
 * worldCoordsReceived. Instances come from the default no-argument constructor Java supplies,
 * which leaves the field null.
 */
package welvatro.structures.Triangulation.Interface;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public class TriInsertFeatureOp
{
  /**
   * Null on a new instance, since nothing here assigns it, and visible only within this package.
   */
  int[] selectedClasses;

  /**
   * Throws before reading e, so no state is changed.
   */
  public void acceptPressed(MouseEvent e)
  {
    throw new Error("Unresolved compilation problem: \n\tfinished cannot be resolved\n");
  }

  /**
   * Accept and abandon end the same way, so a caller cannot tell them apart by their outcome.
   */
  public void abandonPressed()
  {
    throw new Error("Unresolved compilation problem: \n\tfinished cannot be resolved\n");
  }

  /**
   * No boolean is ever returned, so a caller deciding whether to route points here gets an Error
   * instead of an answer.
   */
  public boolean isWorldCoordsHandled()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * If a listener forwards presses here, the Error propagates out of that listener call instead of
   * returning to it.
   */
  public void mousePressed(MouseEvent e)
  {
    throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tmyView cannot be resolved\n\tmyView cannot be resolved\n\tGothicException cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
  }

  /**
   * removeFeature and worldCoordsReceived share the signature (Point2D.Double) and both throw on
   * entry. Calling one in place of the other therefore changes nothing observable.
   */
  public void removeFeature(Point2D.Double worldCoords)
  {
    throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tfinished cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tQuadx cannot be resolved\n\tversion cannot be resolved\n\tThe method numberOfElements() is undefined for the type Set\n\tpartitionTri cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tversion cannot be resolved\n\tpartitionTri cannot be resolved\n\tversion cannot be resolved\n\tTEdgeGothic cannot be resolved\n\tversion cannot be resolved\n\tTEdgeGothic cannot be resolved\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tpartitionTri cannot be resolved\n\tversion cannot be resolved\n\tcurrentView cannot be resolved\n\tcurrentApp cannot be resolved\n\tGothicException cannot be resolved to a type\n\tversion cannot be resolved\n\tTEdgeGothic cannot be resolved\n\tversion cannot be resolved\n\tTEdgeGothic cannot be resolved\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tpartitionTri cannot be resolved\n\tversion cannot be resolved\n\tcurrentView cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
  }

  /**
   * worldCoords may be null or any point, because none of its coordinates is read before the
   * Error.
   */
  public void worldCoordsReceived(Point2D.Double worldCoords)
  {
    throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tQuadx cannot be resolved\n\tversion cannot be resolved\n\tThe method numberOfElements() is undefined for the type Set\n\tpartitionTri cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tversion cannot be resolved\n\tpartitionTri cannot be resolved\n\tversion cannot be resolved\n\tTEdgeGothic cannot be resolved\n\tversion cannot be resolved\n\tTEdgeGothic cannot be resolved\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tpartitionTri cannot be resolved\n\tversion cannot be resolved\n\tcurrentView cannot be resolved\n\tcurrentApp cannot be resolved\n\tGothicException cannot be resolved to a type\n\tversion cannot be resolved\n\tTEdgeGothic cannot be resolved\n\tversion cannot be resolved\n\tTEdgeGothic cannot be resolved\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tpartitionTri cannot be resolved\n\tversion cannot be resolved\n\tcurrentView cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
  }
}
