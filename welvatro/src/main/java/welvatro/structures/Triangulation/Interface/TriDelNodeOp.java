/*
 * Declares a class with three fields, one of them typed by the imported Triangulation, and five
 * public handlers that each throw java.lang.Error on entry. Instances can still be built through
 * the default no-argument constructor Java supplies when none is declared, which leaves the fields
 * at their defaults.
 */
package welvatro.structures.Triangulation.Interface;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import welvatro.structures.Triangulation.Triangulation;

public class TriDelNodeOp
{
  /**
   * Package-private and never assigned here, so it is null on a fresh instance.
   */
  Triangulation partitionTri;
  int[] selectedClasses;
  /**
   * Starts false, and only code outside this class can set it, since no method here reaches an
   * assignment.
   */
  public boolean finished;

  /**
   * Throws before reading e, so the event's source, position and button are never examined.
   */
  public void acceptPressed(MouseEvent e)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void abandonPressed()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public boolean isWorldCoordsHandled()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void mousePressed(MouseEvent e)
  {
    throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tmyView cannot be resolved\n\tGothicException cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
  }

  /**
   * The Error is thrown whatever worldCoords holds, and its x and y fields are not examined.
   */
  public void worldCoordsReceived(Point2D.Double worldCoords)
  {
    throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tversion cannot be resolved\n\tTEdgeGothic cannot be resolved\n\tversion cannot be resolved\n\tTEdgeGothic cannot be resolved\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tdoc cannot be resolved\n");
  }
}
