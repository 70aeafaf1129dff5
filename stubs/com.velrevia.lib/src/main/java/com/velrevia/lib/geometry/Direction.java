// Stand-in for the maker's library class com.velrevia.lib.geometry.Direction (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * An immutable direction as an angle in degrees in [0, 360). Angle 0 points to larger x, angle 90
 * to smaller y (up on the screen), so angles grow counter-clockwise as seen on the screen.
 */
public final class Direction {

	public static final Direction ANGLE_0 = new Direction(0.0);
	public static final Direction ANGLE_90 = new Direction(90.0);
	public static final Direction ANGLE_180 = new Direction(180.0);
	public static final Direction ANGLE_270 = new Direction(270.0);

	private final double angle;

	private Direction(double angle) {
		this.angle = Geo.getNormalizedAngle(angle);
	}

	public static Direction valueOf(double angle) {
		return new Direction(angle);
	}

	public double getAngle() {
		return angle;
	}

	public int toInteger() {
		return (int) Math.round(angle) % 360;
	}

	public Direction turn(double degrees) {
		return new Direction(angle + degrees);
	}

	public Direction turn90() {
		return turn(90.0);
	}

	public Direction turn180() {
		return turn(180.0);
	}

	public boolean equalsDirection(Direction other) {
		return other != null && Geo.equalsNormalizedAngles(angle, other.angle);
	}

	/** x part of the unit vector; exact for multiples of 90 degrees. */
	double cos() {
		return cos(angle);
	}

	/** y part of the unit vector (screen coordinates, so 90 degrees gives -1). */
	double dy() {
		return -sin(angle);
	}

	static double cos(double degrees) {
		return sin(degrees + 90.0);
	}

	static double sin(double degrees) {
		double a = Geo.getNormalizedAngle(degrees);
		if (a == 0.0 || a == 180.0) {
			return 0.0;
		} else if (a == 90.0) {
			return 1.0;
		} else if (a == 270.0) {
			return -1.0;
		}
		return Math.sin(Math.toRadians(a));
	}

	@Override
	public String toString() {
		return "Direction[" + angle + "]";
	}
}
