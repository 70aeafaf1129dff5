// Stand-in for the maker's library class com.velrevia.lib.geometry.polygon.PolygonCorner (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry.polygon;

import com.velrevia.lib.geometry.Arc;
import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Point;

/**
 * One corner of a {@link Polygon}: the given corner together with how it is drawn. A sharp corner
 * is drawn as its point; a rounded corner as an arc from the tangent point on the incoming edge to
 * the tangent point on the outgoing edge.
 */
public class PolygonCorner extends Corner {

	final Point tangentIn;
	final Point tangentOut;
	final Arc arcIn;
	final Arc arcOut;
	private final Point realPosition;

	PolygonCorner(Corner corner) {
		this(corner, Point.getAsPoint(corner), Point.getAsPoint(corner), Point.getAsPoint(corner), null, null);
	}

	PolygonCorner(Corner corner, Point tangentIn, Point realPosition, Point tangentOut, Arc arcIn, Arc arcOut) {
		super(corner);
		this.tangentIn = tangentIn;
		this.realPosition = realPosition;
		this.tangentOut = tangentOut;
		this.arcIn = arcIn;
		this.arcOut = arcOut;
	}

	/** The point of the drawn outline that stands for this corner: the corner point itself, or the middle of its arc. */
	public Point getRealPosition() {
		return realPosition;
	}
}
