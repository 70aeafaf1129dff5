// Stand-in for the maker's library class com.velrevia.lib.geometry.Ray (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * A half-line from a start point in one direction; the start point belongs to it.
 */
public class Ray extends StraightLine {

	public Ray(Point start, Direction direction) {
		super(start, direction);
	}

	@Override
	protected boolean accepts(double t) {
		return t >= -Geo.EPSILON;
	}
}
