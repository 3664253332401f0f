package ch.oblalix.geo.degen;

import com.vividsolutions.jump.workbench.plugin.PlugInContext;

/**
 * The specification of the map the generalisation works for.
 */
public class MapSpecification {
	/** The denominator of the map scale, 1:25000. */
	private double mapScale = 25000;

	/**
	 * The context is not read, and every call returns 25000.
	 */
	public double getMapScale(PlugInContext context) {
		return mapScale;
	}
}
