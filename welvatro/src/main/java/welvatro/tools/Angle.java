package welvatro.tools;

/*
 * Angle.java
 *
 * Angular measurement functions for vectors represented as x/y components.
 *   East is zero.
 *
 */
public class Angle {

	/**
	 * Angle of the vector from (x1, y1) to (x2, y2), 0 to 2 pi. For example, (1, 1) to (1, 0)
	 * gives dy = -1, so the result is 3 pi / 2.
	 */
	public static double GetAngle( double x1, double y1, double x2, double y2 ) {
		return GetAngle( x2 - x1, y2 - y1 );
	}
	/**
	 * Same vector as GetAngle, but the result runs from -pi to pi.
	 */
	public static double GetAngle2( double x1, double y1, double x2, double y2 ) {
		return GetAngle2( x2 - x1, y2 - y1 );
	}

	// Return zero to two pi.
	public static double GetAngle( double dx, double dy ) {
		// atan2 returns -pi to pi with east as zero. Both deltas zero give 0.
		double result = Math.atan2( dy, dx );
		// Shifts negative results into 0 to 2 pi. A result of -pi / 2 becomes 3 pi / 2.
		if ( result < 0.0 ) result += 2.0 * Math.PI;

		return result;
	}

	// - Pi to Pi.
	public static double GetAngle2( double dx, double dy ) {
		double result = Math.atan2( dy, dx );
		return result;
	}

	/**
	 * Turn from angle1 to angle2, always 0 up to but not including 2 pi. From 3 pi / 2 to pi / 2
	 * gives pi.
	 */
	public static double AngleVariation( double angle1, double angle2 ) {
		// ASSUME both between zero and two pi
		// from angle1 to angle2, positive is (screen coords) clockwise
		double angleVar = angle2 - angle1;
		// Inputs outside 0 to 2 pi can still give a result outside that range after this single
		// shift.
		if ( angleVar < 0.0 ) angleVar += 2.0 * Math.PI;

		return ( angleVar );
	}

	// Smallest variation between the two angles, zero to pi
	public static double MinAngleVariation( double angle1, double angle2 ) {
		// ASSUME both between zero and two pi
		double angleVar = angle2 - angle1;
		if ( angleVar < 0.0 ) angleVar += 2.0 * Math.PI;
		// Takes the shorter way round. A turn of 3 pi / 2 reports as pi / 2.
		if ( angleVar > Math.PI ) angleVar = 2.0 * Math.PI - angleVar;
		return angleVar;
	}
}
