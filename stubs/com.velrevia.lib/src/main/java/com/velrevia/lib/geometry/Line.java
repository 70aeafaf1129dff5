// Stand-in for the maker's library class com.velrevia.lib.geometry.Line (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * An immutable line segment from {@link #start} to {@link #end}.
 */
public class Line {

	public final Point start;
	public final Point end;

	public Line(Point start, Point end) {
		this.start = start;
		this.end = end;
	}

	public Line(double x1, double y1, double x2, double y2) {
		this(new Point(x1, y1), new Point(x2, y2));
	}

	public double arcLength() {
		return start.getDistance(end);
	}

	public boolean isZeroLengthLine() {
		return Geo.isZero(arcLength());
	}

	public Point getCenter() {
		return new Point((start.x + end.x) / 2.0, (start.y + end.y) / 2.0);
	}

	public Rectangle getBounds() {
		return new Rectangle(start, end);
	}

	/** The point at the given distance from start, measured along the line towards end. */
	public Point getPoint(double distanceFromStart) {
		double length = arcLength();
		if (length == 0.0) {
			return start;
		}
		return start.movePoint(new GeoVector(start, end).scale(distanceFromStart / length));
	}

	/** The distance from p to the nearest point of the segment. */
	public double getDistance(Point p) {
		return p.getDistance(getNearestPoint(p));
	}

	/** True when both lines run in the same or opposite direction. */
	public boolean isParallel(Line other) {
		GeoVector u = new GeoVector(start, end).scaleToLength(1.0);
		GeoVector v = new GeoVector(other.start, other.end).scaleToLength(1.0);
		return Geo.isZero(u.cross(v));
	}

	Point getNearestPoint(Point p) {
		GeoVector d = new GeoVector(start, end);
		double lengthSquared = d.dot(d);
		if (lengthSquared == 0.0) {
			return start;
		}
		double t = Math.max(0.0, Math.min(1.0, new GeoVector(start, p).dot(d) / lengthSquared));
		return start.movePoint(d.scale(t));
	}

	/** The start and the end point. */
	public Points getPoints() {
		Points points = new Points(2);
		points.add(start);
		points.add(end);
		return points;
	}

	@Override
	public String toString() {
		return "Line[" + start + " - " + end + "]";
	}
}
