/*
 * Gathers the entry points of an interactive operation: a mouse press, a received world
 * coordinate, and accept and abandon actions, beside a finished flag and an array of selected
 * class numbers. Every method throws java.lang.Error as soon as it is called, so none returns and
 * none writes either field. Error is unchecked, so it passes up through the Swing code that
 * delivers the MouseEvent unless a caller catches Error or Throwable.
 */
package welvatro.structures.Triangulation.Interface;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public class TriOnPartitionStoreOp {
	/**
	 * Instance field, separate from the static TriangulationComponent.selectedClasses; it starts
	 * null and no method here assigns it.
	 */
	int[] selectedClasses;
	/**
	 * Public and unsynchronized; readers see false until outside code sets it, because every
	 * method here throws before touching it.
	 */
	public boolean finished;

	public void acceptPressed(MouseEvent e) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void abandonPressed() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Declares a yes/no answer about world-coordinate handling; any call throws Error instead of
	 * returning one.
	 */
	public boolean isWorldCoordsHandled(){
		throw new Error("Unresolved compilation problem: \n");
	}

	public  void mousePressed(MouseEvent e) {
		throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tmyView cannot be resolved\n\tGothicException cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
	}

	/**
	 * Takes a point in world coordinates as a Point2D.Double; the body throws Error before reading
	 * it, so a null argument changes nothing.
	 */
	public void worldCoordsReceived (Point2D.Double worldCoords) 
	{ 
		throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tSchema cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tcurrentApp cannot be resolved\n\tversion cannot be resolved\n\tcurrentApp cannot be resolved\n\tQuadx cannot be resolved\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tGeometry cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tDt cannot be resolved\n\tcurrentApp cannot be resolved\n\tversion cannot be resolved\n\tQuadx cannot be resolved\n\tversion cannot be resolved\n\tSet cannot be resolved to a type\n\tCollection cannot be resolved\n\tColnCombineMode cannot be resolved\n\tpartitionTri cannot be resolved\n\tTriangulationGothic cannot be resolved to a type\n\tversion cannot be resolved\n\tpartitionTri cannot be resolved\n\tpartitionTri cannot be resolved\n\tpartitionTri cannot be resolved\n\tpartitionTri cannot be resolved\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tdoc cannot be resolved\n\tTriangulationComponent.partitionTri cannot be resolved\n\tpartitionTri cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
	}

}
