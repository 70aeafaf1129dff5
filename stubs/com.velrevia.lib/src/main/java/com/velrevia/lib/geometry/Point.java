// Stand-in for the maker's library class com.velrevia.lib.geometry.Point (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * An immutable point in plan coordinates (y grows downwards).
 */
public class Point {

	public static final Point ORIGIN = new Point(0.0, 0.0);

	public final double x;
	public final double y;

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/** The point the vector leads to from the origin. */
	public Point(GeoVector v) {
		this(v.x, v.y);
	}

	/** Returns the given point as a plain Point, dropping the corner data of a {@link Corner}. */
	public static Point getAsPoint(Point p) {
		return (p.getClass() == Point.class) ? p : new Point(p.x, p.y);
	}

	public boolean equalsPoint(Point other) {
		return other != null && Geo.equals(x, other.x) && Geo.equals(y, other.y);
	}

	public Point movePoint(GeoVector v) {
		return new Point(x + v.x, y + v.y);
	}

	public Point transform(Transformation t) {
		return t.transform(this);
	}

	/** This point turned about center by the angle in degrees (counter-clockwise on the screen). */
	Point turn(Point center, double degrees) {
		GeoVector v = new GeoVector(center, this).turn(degrees);
		return center.movePoint(v);
	}

	double getDistance(Point other) {
		return Math.hypot(other.x - x, other.y - y);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
