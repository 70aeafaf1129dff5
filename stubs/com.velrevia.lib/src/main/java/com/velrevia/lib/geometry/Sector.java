// Stand-in for the maker's library class com.velrevia.lib.geometry.Sector (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * The region around an apex between two directions, on the side of the smaller angle between
 * them (counter-clockwise from the first when both sides are 180 degrees). Both bounding rays
 * belong to the sector.
 */
public class Sector {

	private final Point apex;
	private final Direction from;
	private final Direction to;

	public Sector(Point apex, Direction from, Direction to) {
		this.apex = apex;
		this.from = from;
		this.to = to;
	}

	public boolean isInside(Point p) {
		GeoVector v = new GeoVector(apex, p);
		if (v.isZero()) {
			return true;
		}
		double angle = v.angle();
		double span = Geo.getNormalizedAngle(to.getAngle() - from.getAngle());
		if (span <= 180.0) {
			return withinSpan(angle - from.getAngle(), span);
		}
		return withinSpan(from.getAngle() - angle, 360.0 - span);
	}

	private static boolean withinSpan(double angle, double span) {
		double a = Geo.getNormalizedAngle(angle);
		return a <= span + Geo.EPSILON || a >= 360.0 - Geo.EPSILON;
	}
}
