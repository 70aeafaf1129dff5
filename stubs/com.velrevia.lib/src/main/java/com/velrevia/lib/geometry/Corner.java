// Stand-in for the maker's library class com.velrevia.lib.geometry.Corner (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * A polygon corner: a point with the radius the outline is rounded with there. Radius 0 gives a
 * sharp corner; an infinite radius rounds as far as the neighbouring edges allow.
 */
public class Corner extends Point {

	public final double radius;
	public final boolean radiusInfinity;

	/** A corner with infinite radius. */
	public Corner(double x, double y) {
		super(x, y);
		this.radius = Double.POSITIVE_INFINITY;
		this.radiusInfinity = true;
	}

	public Corner(double x, double y, double radius) {
		super(x, y);
		this.radius = radius;
		this.radiusInfinity = false;
	}

	/** A corner with infinite radius at the given point. */
	public Corner(Point p) {
		this(p.x, p.y);
	}

	public Corner(Point p, double radius) {
		this(p.x, p.y, radius);
	}

	public Corner(Corner c) {
		super(c.x, c.y);
		this.radius = c.radius;
		this.radiusInfinity = c.radiusInfinity;
	}

	private Corner(Point p, Corner radiusSource) {
		super(p.x, p.y);
		this.radius = radiusSource.radius;
		this.radiusInfinity = radiusSource.radiusInfinity;
	}

	/** This corner turned about center by the angle in degrees, keeping its radius. */
	public Corner turnCorner(Point center, double degrees) {
		return new Corner(turn(center, degrees), this);
	}

	Corner moveCorner(GeoVector v) {
		return new Corner(movePoint(v), this);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", r=" + (radiusInfinity ? "inf" : Double.toString(radius)) + ")";
	}
}
