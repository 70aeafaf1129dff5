// Stand-in for the maker's library class com.velrevia.lib.geometry.polygon.Polygon (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry.polygon;

import com.velrevia.lib.geometry.Arc;
import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Line;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;

/**
 * The outline drawn through a list of corners, open or closed. Each corner is rounded by a circle
 * arc of its radius that touches both neighbouring edges; an arc never takes more than half of
 * an edge, and an infinite radius takes exactly that half. The end corners of an open outline
 * stay sharp.
 */
public class Polygon {

	private final boolean closed;
	private final PolygonCorner[] corners;
	private final PolygonLine[] lines;

	public Polygon(Corners corners, boolean closed) {
		this.closed = closed;
		int n = corners.size();
		this.corners = new PolygonCorner[n];
		for (int i = 0; i < n; i++) {
			boolean endOfOpenOutline = !closed && (i == 0 || i == n - 1);
			this.corners[i] = (n < 3 || endOfOpenOutline) ? new PolygonCorner(corners.get(i))
					: roundCorner(corners.get((i + n - 1) % n), corners.get(i), corners.get((i + 1) % n));
		}
		int lineCount = closed ? n : Math.max(0, n - 1);
		this.lines = new PolygonLine[lineCount];
		for (int i = 0; i < lineCount; i++) {
			lines[i] = new PolygonLine(this.corners[i], this.corners[(i + 1) % n]);
		}
	}

	private static PolygonCorner roundCorner(Point previous, Corner corner, Point next) {
		double toPrevious = GeoVector.getDistance(corner, previous);
		double toNext = GeoVector.getDistance(corner, next);
		if (!corner.radiusInfinity && !(corner.radius > 0.0) || Geo.isZero(toPrevious) || Geo.isZero(toNext)) {
			return new PolygonCorner(corner);
		}
		GeoVector u1 = new GeoVector(corner, previous).scaleToLength(1.0);
		GeoVector u2 = new GeoVector(corner, next).scaleToLength(1.0);
		GeoVector bisector = GeoVector.add(u1, u2);
		if (bisector.abs() < 1e-9) {
			// straight through: nothing to round
			return new PolygonCorner(corner);
		}
		double halfAngle = Math.acos(Math.max(-1.0, Math.min(1.0, u1.x * u2.x + u1.y * u2.y))) / 2.0;
		if (halfAngle < 1e-9) {
			return new PolygonCorner(corner);
		}
		double maxTangentLength = Math.min(toPrevious, toNext) / 2.0;
		double tangentLength = corner.radiusInfinity ? maxTangentLength : Math.min(corner.radius / Math.tan(halfAngle), maxTangentLength);
		double radius = tangentLength * Math.tan(halfAngle);
		Point tangentIn = corner.movePoint(u1.scale(tangentLength));
		Point tangentOut = corner.movePoint(u2.scale(tangentLength));
		GeoVector toCenter = bisector.scaleToLength(tangentLength / Math.cos(halfAngle));
		Point center = corner.movePoint(toCenter);
		Point middle = corner.movePoint(toCenter.scaleToLength(toCenter.abs() - radius));
		double startAngle = new GeoVector(center, tangentIn).angle();
		double sweep = Geo.getNormalizedAngle(new GeoVector(center, tangentOut).angle() - startAngle);
		if (sweep > 180.0) {
			sweep -= 360.0;
		}
		return new PolygonCorner(corner, tangentIn, middle, tangentOut,
				new Arc(center, radius, startAngle, sweep / 2.0), new Arc(center, radius, startAngle + sweep / 2.0, sweep / 2.0));
	}

	public boolean isClosed() {
		return closed;
	}

	public int getPolygonCornerPointCount() {
		return corners.length;
	}

	public PolygonCorner getPolygonCorner(int index) {
		return corners[index];
	}

	/** Line i runs from corner i to corner i + 1 (to corner 0 for the last line of a closed outline). */
	public PolygonLine getPolygonLine(int index) {
		return lines[index];
	}

	/** The bounds of the drawn outline, or null when there are no corners. */
	public Rectangle getBounds() {
		if (lines.length == 0) {
			return (corners.length == 0) ? null : new Rectangle(corners[0].getRealPosition(), corners[0].getRealPosition());
		}
		Rectangle bounds = null;
		for (PolygonLine line : lines) {
			bounds = line.getOuterBounds().union(bounds);
		}
		return bounds;
	}

	/** The drawn outline as a polyline; arcs are replaced by short chords. A closed outline does not repeat its first point. */
	public Points getPointsApproximated() {
		Points raw = new Points();
		if (lines.length == 0) {
			for (PolygonCorner corner : corners) {
				raw.add(corner.getRealPosition());
			}
		}
		for (PolygonLine line : lines) {
			line.approximate(raw);
		}
		Points points = new Points(raw.size());
		for (Point p : raw) {
			if (points.isEmpty() || !points.get(points.size() - 1).equalsPoint(p)) {
				points.add(p);
			}
		}
		if (closed && points.size() > 1 && points.get(0).equalsPoint(points.get(points.size() - 1))) {
			points.remove(points.size() - 1);
		}
		return points;
	}

	/** The distance from p to the nearest point of the drawn outline. */
	public double getDistanceToBorder(Point p) {
		if (lines.length == 0) {
			return (corners.length == 0) ? Double.POSITIVE_INFINITY : GeoVector.getDistance(corners[0].getRealPosition(), p);
		}
		double distance = Double.POSITIVE_INFINITY;
		for (PolygonLine line : lines) {
			distance = Math.min(distance, line.getDistanceToBorder(p));
		}
		return distance;
	}

	/** True when p is inside a closed outline or no further than tolerance from the outline. */
	public boolean hasBeenHit(Point p, double tolerance) {
		return (closed && encloses(getPointsApproximated(), p)) || getDistanceToBorder(p) <= tolerance + Geo.EPSILON;
	}

	/**
	 * True when the other outline lies completely in the area of this closed outline; touching
	 * the border counts as inside, so two equal outlines are inside each other.
	 */
	public boolean isInside(Polygon other) {
		Points outline = getPointsApproximated();
		Points otherOutline = other.getPointsApproximated();
		for (Point p : otherOutline) {
			if (!encloses(outline, p)) {
				return false;
			}
		}
		int n = outline.size();
		int m = otherOutline.size();
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < m; j++) {
				if (crossProperly(outline.get(i), outline.get((i + 1) % n), otherOutline.get(j), otherOutline.get((j + 1) % m))) {
					return false;
				}
			}
		}
		return true;
	}

	/** Even-odd test on the closed polyline; points on the border count as enclosed. */
	private static boolean encloses(Points outline, Point p) {
		int n = outline.size();
		if (n == 0) {
			return false;
		}
		if (outline.getDistanceToBorder(p, true) <= Geo.EPSILON) {
			return true;
		}
		boolean inside = false;
		for (int i = 0, j = n - 1; i < n; j = i++) {
			Point a = outline.get(i);
			Point b = outline.get(j);
			if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) {
				inside = !inside;
			}
		}
		return inside;
	}

	/** True when the segments cross at a single point inside both of them (not at an end). */
	private static boolean crossProperly(Point a1, Point a2, Point b1, Point b2) {
		double d1 = side(b1, b2, a1);
		double d2 = side(b1, b2, a2);
		double d3 = side(a1, a2, b1);
		double d4 = side(a1, a2, b2);
		return d1 * d2 < 0.0 && d3 * d4 < 0.0 && !onEnd(a1, a2, b1, b2);
	}

	private static boolean onEnd(Point a1, Point a2, Point b1, Point b2) {
		return new Line(a1, a2).getDistance(b1) <= Geo.EPSILON || new Line(a1, a2).getDistance(b2) <= Geo.EPSILON
				|| new Line(b1, b2).getDistance(a1) <= Geo.EPSILON || new Line(b1, b2).getDistance(a2) <= Geo.EPSILON;
	}

	private static double side(Point a, Point b, Point p) {
		double s = (b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x);
		return Geo.isZero(s) ? 0.0 : s;
	}
}
