/*
 * Declares an operation class with no explicit constructor, so Java supplies a public no-argument
 * one. Unlike the other tools, it can therefore be instantiated, and its package-private
 * selectedClass field then starts at 0. Each of its methods throws java.lang.Error on entry. As a
 * result, the two boolean queries return no value, and the mouse and world-coordinate handlers
 * never act on the event or point they are given.
 */
package welvatro.tools;

public class SelectTwinOperation
{
   int selectedClass;
   private int has_inconsistent_hierarchy;

   public void abandonPressed()
   {
      throw new Error("Unresolved compilation problem: \n\tfinished cannot be resolved\n");
   }

   public boolean isAcceptHandled()
   {
      throw new Error("Unresolved compilation problem: \n");
   }

   public boolean isWorldCoordsHandled()
   {
      throw new Error("Unresolved compilation problem: \n");
   }

   /**
    * Takes a java.awt.event.MouseEvent but throws java.lang.Error before reading it, so the event
    * is never consumed or examined.
    */
   public void mousePressed( java.awt.event.MouseEvent e )
   {
      throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tmyView cannot be resolved\n");
   }

   /**
    * Takes the point as java.awt.geom.Point2D.Double, whose x and y are double-precision, but
    * throws java.lang.Error before reading either coordinate.
    */
   public void worldCoordsReceived( java.awt.geom.Point2D.Double worldCoords )
   {
      throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tDt cannot be resolved\n\tQuadx cannot be resolved\n\tversion cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tversion cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tVersionConstructObjectRV cannot be resolved to a type\n\tversion cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tversion cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tDict cannot be resolved to a type\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tversion cannot be resolved\n\tAgentScheduler cannot be resolved\n\tversion cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tAgentScheduler cannot be resolved\n\tversion cannot be resolved\n\tAgentScheduler cannot be resolved to a type\n\tversion cannot be resolved\n\tAgent cannot be resolved\n\tversion cannot be resolved\n\tAgent cannot be resolved\n\tversion cannot be resolved\n\tAgent cannot be resolved\n\tversion cannot be resolved\n\tAgentSchedulerActivateRV cannot be resolved to a type\n\tcurrentApp cannot be resolved\n\tcurrentApp cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tfinished cannot be resolved\n");
   }
}
