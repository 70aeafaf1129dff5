// Stand-in for the maker's library class com.velrevia.lib.geometry.GeoVector (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * An immutable 2D vector in plan coordinates. Angles are in degrees, 0 along +x and 90 along -y
 * (up on the screen), as for {@link Direction}.
 */
public class GeoVector {

	public static final GeoVector NULL = new GeoVector(0.0, 0.0);
	public static final GeoVector GeoVector_1_1 = new GeoVector(1.0, 1.0);

	public final double x;
	public final double y;

	public GeoVector(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/** The vector from {@code from} to {@code to}. */
	public GeoVector(Point from, Point to) {
		this(to.x - from.x, to.y - from.y);
	}

	/** The vector from the origin to p. */
	public GeoVector(Point p) {
		this(p.x, p.y);
	}

	public GeoVector(double length, Direction direction) {
		this(length * direction.cos(), length * direction.dy());
	}

	public static GeoVector add(GeoVector a, GeoVector b) {
		return new GeoVector(a.x + b.x, a.y + b.y);
	}

	public static GeoVector sub(GeoVector a, GeoVector b) {
		return new GeoVector(a.x - b.x, a.y - b.y);
	}

	public static double getDistance(Point a, Point b) {
		return a.getDistance(b);
	}

	/** Angle in (-180, 180] of the vector from {@code from} to {@code to}. */
	public static double getDifferenceVectorAngle(Point from, Point to) {
		return new GeoVector(from, to).angle();
	}

	public double abs() {
		return Math.hypot(x, y);
	}

	/** Angle in (-180, 180]; 0 for the zero vector. */
	public double angle() {
		if (x == 0.0 && y == 0.0) {
			return 0.0;
		}
		double a = Math.toDegrees(Math.atan2(-y, x));
		return (a == -180.0) ? 180.0 : a;
	}

	public Direction getDirection() {
		if (y == 0.0) {
			return (x < 0.0) ? Direction.ANGLE_180 : Direction.ANGLE_0;
		} else if (x == 0.0) {
			return (y < 0.0) ? Direction.ANGLE_90 : Direction.ANGLE_270;
		}
		return Direction.valueOf(angle());
	}

	public boolean equalsGeoVector(GeoVector other) {
		return other != null && Geo.equals(x, other.x) && Geo.equals(y, other.y);
	}

	public boolean isZero() {
		return Geo.isZero(x) && Geo.isZero(y);
	}

	public GeoVector scale(double factor) {
		return new GeoVector(x * factor, y * factor);
	}

	/** Same direction, given length; the zero vector stays zero. */
	public GeoVector scaleToLength(double length) {
		double abs = abs();
		return (abs == 0.0) ? this : scale(length / abs);
	}

	/** Turned by the angle in degrees, counter-clockwise on the screen. */
	public GeoVector turn(double degrees) {
		double c = Direction.cos(degrees);
		double s = Direction.sin(degrees);
		return new GeoVector(x * c + y * s, -x * s + y * c);
	}

	public GeoVector turn90() {
		return new GeoVector(y, -x);
	}

	public GeoVector turn180() {
		return new GeoVector(-x, -y);
	}

	/** This vector, placed at start, mapped by t: from t(start) to t(start + this). */
	public GeoVector transform(Point start, Transformation t) {
		return new GeoVector(start.transform(t), start.movePoint(this).transform(t));
	}

	double dot(GeoVector v) {
		return x * v.x + y * v.y;
	}

	double cross(GeoVector v) {
		return x * v.y - y * v.x;
	}

	@Override
	public String toString() {
		return "GeoVector(" + x + ", " + y + ")";
	}
}
