// Stand-in for the maker's library class com.velrevia.lib.geometry.Arc (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * An immutable circular arc: centre, radius, start angle and signed sweep in degrees (positive
 * sweeps run counter-clockwise on the screen, as {@link Direction} angles do).
 */
public class Arc {

	private static final double APPROXIMATION_STEP = 10.0;

	private final Point center;
	private final double radius;
	private final double startAngle;
	private final double sweep;

	public Arc(Point center, double radius, double startAngle, double sweep) {
		this.center = center;
		this.radius = radius;
		this.startAngle = startAngle;
		this.sweep = sweep;
	}

	/** The arc from start through via to end, or null when the three points lie on one line. */
	public static Arc createArcByArcPoints(Point start, Point via, Point end) {
		double d = 2.0 * (start.x * (via.y - end.y) + via.x * (end.y - start.y) + end.x * (start.y - via.y));
		if (Geo.isZero(d)) {
			return null;
		}
		double s = start.x * start.x + start.y * start.y;
		double v = via.x * via.x + via.y * via.y;
		double e = end.x * end.x + end.y * end.y;
		Point center = new Point((s * (via.y - end.y) + v * (end.y - start.y) + e * (start.y - via.y)) / d,
				(s * (end.x - via.x) + v * (start.x - end.x) + e * (via.x - start.x)) / d);
		double a0 = angleOf(center, start);
		double ccwSweep = Geo.getNormalizedAngle(angleOf(center, end) - a0);
		double viaAngle = Geo.getNormalizedAngle(angleOf(center, via) - a0);
		double sweep = (viaAngle <= ccwSweep) ? ccwSweep : ccwSweep - 360.0;
		return new Arc(center, center.getDistance(start), a0, sweep);
	}

	/** The middle point of the arc. */
	public Point getVia() {
		return pointAtAngle(startAngle + sweep / 2.0);
	}

	Point getCenter() {
		return center;
	}

	double getRadius() {
		return radius;
	}

	public Point getStart() {
		return pointAtAngle(startAngle);
	}

	public Point getEnd() {
		return pointAtAngle(startAngle + sweep);
	}

	public double getLength() {
		return Math.abs(Math.toRadians(sweep)) * radius;
	}

	public Point getPointAtLength(double length) {
		double fraction = (getLength() == 0.0) ? 0.0 : length / getLength();
		return pointAtAngle(startAngle + sweep * fraction);
	}

	/** True when the direction from the centre to p lies inside the arc's angle range. */
	boolean coversDirectionOf(Point p) {
		return containsAngle(angleOf(center, p));
	}

	public double getDistance(Point p) {
		if (containsAngle(angleOf(center, p))) {
			return Math.abs(center.getDistance(p) - radius);
		}
		return Math.min(getStart().getDistance(p), getEnd().getDistance(p));
	}

	public Rectangle getBounds() {
		Rectangle bounds = new Rectangle(getStart(), getEnd());
		for (double a = 0.0; a < 360.0; a += 90.0) {
			if (containsAngle(a)) {
				bounds = bounds.union(pointAtAngle(a));
			}
		}
		return bounds;
	}

	/** Adds points along the arc to out, from start to end, the start point only if asked. */
	public void approximate(Points out, boolean withStart) {
		int steps = Math.max(1, (int) Math.ceil(Math.abs(sweep) / APPROXIMATION_STEP));
		for (int i = withStart ? 0 : 1; i <= steps; i++) {
			out.add(pointAtAngle(startAngle + sweep * i / steps));
		}
	}

	private boolean containsAngle(double angle) {
		double relative = Geo.getNormalizedAngle((sweep >= 0.0) ? angle - startAngle : startAngle - angle);
		return relative <= Math.abs(sweep) + Geo.EPSILON || relative >= 360.0 - Geo.EPSILON;
	}

	private Point pointAtAngle(double angle) {
		return new Point(center.x + radius * Direction.cos(angle), center.y - radius * Direction.sin(angle));
	}

	static double angleOf(Point center, Point p) {
		return new GeoVector(center, p).angle();
	}

	@Override
	public String toString() {
		return "Arc[center=" + center + ", r=" + radius + ", start=" + startAngle + ", sweep=" + sweep + "]";
	}
}
