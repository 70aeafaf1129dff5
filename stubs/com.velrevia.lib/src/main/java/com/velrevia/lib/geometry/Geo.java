// Stand-in for the maker's library class com.velrevia.lib.geometry.Geo (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * Tolerance helpers shared by the geometry classes. Lengths are compared with an absolute
 * tolerance of {@link #EPSILON}; angles are in degrees.
 */
public final class Geo {

	public static final double EPSILON = 1e-10;

	/** DIN A0 paper in landscape: 1189 mm wide, 841 mm high. */
	public static final Dimension DIN_A0_IN_MM = new Dimension(1189.0, 841.0);

	private Geo() {
	}

	public static boolean equals(double a, double b) {
		return Math.abs(a - b) <= EPSILON;
	}

	public static boolean isZero(double value) {
		return Math.abs(value) <= EPSILON;
	}

	public static boolean isGreaterThanZero(double value) {
		return value > EPSILON;
	}

	/** Maps any angle in degrees into [0, 360). */
	public static double getNormalizedAngle(double angle) {
		double a = angle % 360.0;
		if (a < 0.0) {
			a += 360.0;
		}
		return (a >= 360.0) ? 0.0 : a;
	}

	/** Compares two angles in [0, 360), treating values just below 360 as equal to 0. */
	public static boolean equalsNormalizedAngles(double a, double b) {
		double d = Math.abs(a - b);
		return d <= EPSILON || Math.abs(d - 360.0) <= EPSILON;
	}

	/** Maps any angle in degrees into (-180, 180]. */
	static double getSignedAngle(double angle) {
		double a = getNormalizedAngle(angle);
		return (a > 180.0) ? a - 360.0 : a;
	}
}
