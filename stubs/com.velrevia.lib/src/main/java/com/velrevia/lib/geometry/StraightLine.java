// Stand-in for the maker's library class com.velrevia.lib.geometry.StraightLine (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.lib.geometry.polygon.PolygonLine;

/**
 * An infinite straight line through an entry point with a direction. Points on it are
 * entryPoint + t * direction for a unit direction vector; {@link Ray} limits t to t >= 0.
 */
public class StraightLine {

	private final Point entryPoint;
	private final GeoVector direction;

	/** The line through two points, directed from the first to the second. */
	public StraightLine(Point p1, Point p2) {
		this(p1, new GeoVector(p1, p2).scaleToLength(1.0));
	}

	public StraightLine(Point entryPoint, Direction direction) {
		this(entryPoint, new GeoVector(1.0, direction));
	}

	/** The line through the segment, directed from its start to its end. */
	public StraightLine(Line line) {
		this(line.start, line.end);
	}

	private StraightLine(Point entryPoint, GeoVector unitDirection) {
		this.entryPoint = entryPoint;
		this.direction = unitDirection;
	}

	public Point getEntryPoint() {
		return entryPoint;
	}

	/** The line through p at right angles to this one. */
	public StraightLine getPerpendicular(Point p) {
		return new StraightLine(p, direction.turn90());
	}

	public boolean isParallel(StraightLine other) {
		return Geo.isZero(direction.cross(other.direction));
	}

	/** True when both describe the same set of points, whatever their entry points and senses. */
	public boolean equalsStraightLine(StraightLine other) {
		return isParallel(other) && Geo.isZero(direction.cross(new GeoVector(entryPoint, other.entryPoint)));
	}

	/** The crossing point of both lines (within the range of each, for rays), or null if none. */
	public Point getInterceptPoint(StraightLine other) {
		double cross = direction.cross(other.direction);
		if (Geo.isZero(cross)) {
			return null;
		}
		GeoVector pq = new GeoVector(entryPoint, other.entryPoint);
		double t = pq.cross(other.direction) / cross;
		double s = pq.cross(direction) / cross;
		return (accepts(t) && other.accepts(s)) ? pointAt(t) : null;
	}

	/** The crossing point with the segment, or null if there is none or the segment lies on this line. */
	public Point getInterceptPoint(Line line) {
		GeoVector d = new GeoVector(line.start, line.end);
		double length = d.abs();
		GeoVector pa = new GeoVector(entryPoint, line.start);
		if (Geo.isZero(length)) {
			double t = pa.dot(direction);
			return (Geo.isZero(pa.cross(direction)) && accepts(t)) ? line.start : null;
		}
		double cross = direction.cross(d);
		if (Geo.isZero(cross / length)) {
			return null;
		}
		double t = pa.cross(d) / cross;
		double s = pa.cross(direction) / cross;
		double tolerance = Geo.EPSILON / length;
		return (accepts(t) && s >= -tolerance && s <= 1.0 + tolerance) ? pointAt(t) : null;
	}

	/** The crossing points with the arc: none, one or two. */
	public Points getInterceptPoints(Arc arc) {
		Points points = new Points(2);
		GeoVector cp = new GeoVector(arc.getCenter(), entryPoint);
		double b = cp.dot(direction);
		double c = cp.dot(cp) - arc.getRadius() * arc.getRadius();
		double discriminant = b * b - c;
		if (discriminant < -Geo.EPSILON) {
			return points;
		}
		double root = Math.sqrt(Math.max(0.0, discriminant));
		double[] ts = (root <= Geo.EPSILON) ? new double[] { -b } : new double[] { -b - root, -b + root };
		for (double t : ts) {
			Point p = pointAt(t);
			if (accepts(t) && arc.coversDirectionOf(p)) {
				points.add(p);
			}
		}
		return points;
	}

	/** All crossing points with the outline of the polygon, rounded corners included. */
	public Points getIntersectionPoints(Polygon polygon) {
		Points points = new Points();
		int lineCount = polygon.getPolygonCornerPointCount() - (polygon.isClosed() ? 0 : 1);
		for (int i = 0; i < lineCount; i++) {
			PolygonLine polygonLine = polygon.getPolygonLine(i);
			if (polygonLine.getStartArc() != null) {
				points.addAll(getInterceptPoints(polygonLine.getStartArc()));
			}
			Point p = (polygonLine.line == null) ? null : getInterceptPoint(polygonLine.line);
			if (p != null) {
				points.add(p);
			}
			if (polygonLine.getEndArc() != null) {
				points.addAll(getInterceptPoints(polygonLine.getEndArc()));
			}
		}
		return points;
	}

	/** Whether the line parameter t belongs to this line. */
	protected boolean accepts(double t) {
		return true;
	}

	private Point pointAt(double t) {
		return entryPoint.movePoint(direction.scale(t));
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + entryPoint + ", " + direction + "]";
	}
}
