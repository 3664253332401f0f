/*
 * Declares a class with two package-private fields and five public handlers, and each handler
 * throws java.lang.Error on entry. The default constructor Java supplies lets instances exist,
 * with partitionTri and selectedClasses null.
 */
package welvatro.structures.Triangulation.Interface;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import welvatro.structures.Triangulation.Triangulation;

public class TriInterfaceOp
{
  /**
   * Never assigned here, so it remains null unless code in this package sets it.
   */
  Triangulation partitionTri;
  int[] selectedClasses;

  public void acceptPressed(MouseEvent e)
  {
    throw new Error("Unresolved compilation problem: \n\tfinished cannot be resolved\n");
  }

  public void abandonPressed()
  {
    throw new Error("Unresolved compilation problem: \n\tfinished cannot be resolved\n");
  }

  public boolean isWorldCoordsHandled()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void mousePressed(MouseEvent e)
  {
    throw new Error("Unresolved compilation problem: \n\tGothicException cannot be resolved to a type\n");
  }

  /**
   * worldCoords is ignored, and the call throws Error for any point or null.
   */
  public void worldCoordsReceived(Point2D.Double worldCoords)
  {
    throw new Error("Unresolved compilation problem: \n\tGothicException cannot be resolved to a type\n");
  }
}
