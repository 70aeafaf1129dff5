// Stand-in for the maker's library class com.velrevia.lib.geometry.Points (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

import java.util.ArrayList;

/**
 * An ordered list of points, e.g. the points of a plan object or a polyline.
 */
public class Points extends ArrayList<Point> {

	private static final long serialVersionUID = 1L;

	/** A shared empty list; callers must not add to it. */
	public static final Points NO_POINTS = new Points(0);

	public Points() {
	}

	public Points(int initialCapacity) {
		super(initialCapacity);
	}

	/** The bounding rectangle of all points, or null when the list is empty. */
	public Rectangle getBounds() {
		if (isEmpty()) {
			return null;
		}
		double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
		for (Point p : this) {
			minX = Math.min(minX, p.x);
			minY = Math.min(minY, p.y);
			maxX = Math.max(maxX, p.x);
			maxY = Math.max(maxY, p.y);
		}
		return new Rectangle(minX, minY, maxX, maxY);
	}

	/** The point closest to p (the first on a tie), or null when the list is empty. */
	public Point getNearestPoint(Point p) {
		Point nearest = null;
		double best = Double.POSITIVE_INFINITY;
		for (Point candidate : this) {
			double d = candidate.getDistance(p);
			if (d < best) {
				best = d;
				nearest = candidate;
			}
		}
		return nearest;
	}

	/**
	 * The distance from p to the polyline through these points, closed back to the first point
	 * when {@code closed}. A single point gives the distance to it; an empty list gives infinity.
	 */
	public double getDistanceToBorder(Point p, boolean closed) {
		int n = size();
		if (n == 1) {
			return get(0).getDistance(p);
		}
		double best = Double.POSITIVE_INFINITY;
		int segments = closed ? n : n - 1;
		for (int i = 0; i < segments; i++) {
			best = Math.min(best, new Line(get(i), get((i + 1) % n)).getDistance(p));
		}
		return best;
	}

	/**
	 * Whether p lies inside the polygon closed through these points (even-odd rule); a point on the
	 * border counts as inside.
	 */
	public boolean isInside(Point p) {
		if (getDistanceToBorder(p, true) <= Geo.EPSILON) {
			return true;
		}
		boolean inside = false;
		for (int i = 0, j = size() - 1; i < size(); j = i++) {
			Point a = get(i);
			Point b = get(j);
			if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) {
				inside = !inside;
			}
		}
		return inside;
	}

	/** A new list with every point turned about center by the angle in degrees (counter-clockwise on the screen). */
	public Points turnPoints(Point center, double degrees) {
		Points turned = new Points(size());
		for (Point p : this) {
			turned.add(p.turn(center, degrees));
		}
		return turned;
	}

	/** A new list with every point moved by v. */
	public Points movePoints(GeoVector v) {
		Points moved = new Points(size());
		for (Point p : this) {
			moved.add(p.movePoint(v));
		}
		return moved;
	}
}
