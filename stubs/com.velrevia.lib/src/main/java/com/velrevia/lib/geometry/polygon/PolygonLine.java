// Stand-in for the maker's library class com.velrevia.lib.geometry.polygon.PolygonLine (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry.polygon;

import com.velrevia.lib.geometry.Arc;
import com.velrevia.lib.geometry.Line;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;

/**
 * The drawn outline between the real positions of two neighbouring polygon corners: the second
 * half of the first corner's arc, the straight part, and the first half of the second corner's
 * arc. Missing arcs are null; the straight part is null when it has no length and an arc exists.
 */
public class PolygonLine {

	public final Line line;
	private final Arc startArc;
	private final Arc endArc;

	PolygonLine(PolygonCorner from, PolygonCorner to) {
		this.startArc = from.arcOut;
		this.endArc = to.arcIn;
		Line straight = new Line(from.tangentOut, to.tangentIn);
		this.line = (straight.isZeroLengthLine() && (startArc != null || endArc != null)) ? null : straight;
	}

	public Arc getStartArc() {
		return startArc;
	}

	public Arc getEndArc() {
		return endArc;
	}

	/** The point at the given fraction (0 to 1) of the length, walking from the first corner to the second. */
	public Point getPoint(double relativePosition) {
		double startLength = (startArc == null) ? 0.0 : startArc.getLength();
		double lineLength = (line == null) ? 0.0 : line.arcLength();
		double endLength = (endArc == null) ? 0.0 : endArc.getLength();
		double remaining = relativePosition * (startLength + lineLength + endLength);
		if (startArc != null && (remaining <= startLength || (line == null && endArc == null))) {
			return startArc.getPointAtLength(remaining);
		}
		remaining -= startLength;
		if (line != null && (remaining <= lineLength || endArc == null)) {
			return line.getPoint(remaining);
		}
		return endArc.getPointAtLength(remaining - lineLength);
	}

	/** The distance from p to the nearest point of this part of the outline. */
	public double getDistanceToBorder(Point p) {
		double distance = (line == null) ? Double.POSITIVE_INFINITY : line.getDistance(p);
		if (startArc != null) {
			distance = Math.min(distance, startArc.getDistance(p));
		}
		if (endArc != null) {
			distance = Math.min(distance, endArc.getDistance(p));
		}
		return distance;
	}

	public Rectangle getOuterBounds() {
		Rectangle bounds = (line == null) ? null : line.getBounds();
		if (startArc != null) {
			bounds = startArc.getBounds().union(bounds);
		}
		if (endArc != null) {
			bounds = endArc.getBounds().union(bounds);
		}
		return bounds;
	}

	/** Adds the points along this outline part, from its start, to out. */
	void approximate(Points out) {
		if (startArc != null) {
			startArc.approximate(out, true);
		}
		if (line != null) {
			out.add(line.start);
			out.add(line.end);
		}
		if (endArc != null) {
			endArc.approximate(out, true);
		}
	}
}
