/*
 * Pairs a geometric position, which must not be null, with a plan-model point that may be null;
 * toString shows only the position.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;

public class PositionAndPoint {

	private final Point position;
	/**
	 * The constructor always overwrites this null initializer, possibly with null.
	 */
	private IPMPointRW point = null;

	public PositionAndPoint(final Point position, final IPMPointRW point) {
		assert position != null : "position = null";
		this.position = position;
		this.point = point;
	}

	public IPMPointRW getPoint() {
		return this.point;
	}

	public Point getPosition() {
		return this.position;
	}

	@Override
	public String toString() {
		return this.position.toString();
	}

}
