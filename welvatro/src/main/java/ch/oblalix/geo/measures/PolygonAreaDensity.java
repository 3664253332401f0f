package ch.oblalix.geo.measures;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.index.quadtree.Quadtree;

/**
 * The building area density around a building: the objects whose area meets the building's buffer,
 * BABuf (their area inside the buffer over the buffer's area) and BHullD (their area over the area
 * of their convex hull).
 */
public class PolygonAreaDensity {
	private Geometry buffer;
	private List objectsInBuffer = new ArrayList();
	private List intersections = new ArrayList();
	private double polyAreaBufferDensity;
	private double polyAreaHullDensity;

	/**
	 * @param building the building of interest
	 * @param index the geometries of the surrounding objects (the building among them), keyed by envelope
	 * @param radius the buffer radius
	 * @param segments the segments a quarter circle of the buffer
	 */
	public PolygonAreaDensity(Geometry building, Quadtree index, double radius, int segments) {
		buffer = building.buffer(radius, segments);
		double intersectionArea = 0, objectArea = 0;
		// The quadtree returns candidates by envelope only, so each one is tested by its actual
		// intersection below.
		Iterator candidates = index.query(buffer.getEnvelopeInternal()).iterator();
		while (candidates.hasNext()) {
			Geometry object = (Geometry) candidates.next();
			Geometry intersection = buffer.intersection(object);
			// Objects that only touch the buffer, or have no area, are left out of every list and
			// sum.
			if (intersection.getArea() > 0) {
				objectsInBuffer.add(object);
				intersections.add(intersection);
				intersectionArea += intersection.getArea();
				// The whole object area counts here, not only its part inside the buffer.
				objectArea += object.getArea();
			}
		}
		polyAreaBufferDensity = intersectionArea / buffer.getArea();
		// With no object in the buffer the hull is empty and the hull density is 0/0, i.e. NaN.
		Geometry hull = building.getFactory().buildGeometry(objectsInBuffer).convexHull();
		polyAreaHullDensity = objectArea / hull.getArea();
	}

	public Geometry getBuffer() { return buffer; }

	public List getObjectsInBuffer() { return objectsInBuffer; }

	public List getIntersections() { return intersections; }

	public int getNoOfObjects() { return objectsInBuffer.size(); }

	public double getPolyAreaBufferDensity() { return polyAreaBufferDensity; }

	public double getPolyAreaHullDensity() { return polyAreaHullDensity; }
}
