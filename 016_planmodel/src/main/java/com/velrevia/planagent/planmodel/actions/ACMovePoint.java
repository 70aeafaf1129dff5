/*
 * Captures the point's position at initialization, computes the target once, and then switches
 * between the two positions for redo and undo. For the inherited anchoring invariant, the point
 * and its attached lines are both primary sources and destinations, with no secondary sources.
 * initializeState has to run before either setter, since both positions are null until then.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Moves one point of a point list by a distance; its adjacent lines follow the point.
 */
public class ACMovePoint extends ACAbstractModifyGeometryPointsInvariant {

	private final IPMPointRW point;
	private final GeoVector distance;

	private Point sourcePosition;
	private Point targetPosition;

	public ACMovePoint(ActionContext actionContext, IPMPointRW point, GeoVector distance, boolean removeSourceAnchorings) {
		super(point.getPlanObjectRW(), removeSourceAnchorings, actionContext);
		assert distance != null : "ref to distance is null";

		this.point = point;
		this.distance = distance;
	}

	@Override
	protected void initializeState() {
		super.initializeState();

		sourcePosition = point.getPosition();
		// For example, a point at (10,5) moved by (3,-2) gets the target (13,3), which stays fixed
		// for every later redo.
		targetPosition = sourcePosition.movePoint(distance);
	}

	@Override
	protected void setStateToPost() {
		point.setPosition(targetPosition);
	}

	@Override
	protected void setStateToPre() {
		point.setPosition(sourcePosition);
	}

	/**
	 * Point and distance are compared by reference.
	 */
	@Override
	public boolean isDupe(Action action) {
		boolean isDupe = false;
		// An exact class match, so instances of subclasses never count as duplicates.
		if (action != null && action.getClass() == ACMovePoint.class) {
			ACMovePoint dupeAction = (ACMovePoint) action;
			// Two separate GeoVector objects with equal values are therefore not duplicates.
			if (dupeAction.getPoint() == point && dupeAction.getDistance() == distance) {
				isDupe = true;
			}
		}
		return isDupe;
	}

	@Override
	public boolean isNop() {
		// Distances of length up to 1e-10 count as no move, as in ACMoveLine.
		return distance.abs() <= 1e-10;
	}

	/**
	 * The point and the lines attached to it, since they change with the point.
	 */
	private Collection getPointAndLines() {
		// Capacity 3 covers the point and at most two lines; an end point adds one line and a
		// point with no lines adds none.
		Collection anchoringContributors = new ArrayList(3);

		anchoringContributors.add(point);
		if (point.getLine1stRW() != null) {
			anchoringContributors.add(point.getLine1stRW());
		}
		if (point.getLine2ndRW() != null) {
			anchoringContributors.add(point.getLine2ndRW());
		}

		return anchoringContributors;
	}

	@Override
	protected Collection getPrimaryAnchoringSourceContributors() {
		return getPointAndLines();
	}

	@Override
	protected Collection getSecondaryAnchoringSourceContributors() {
		// Only the moved point and its own lines take part, so there are no secondary sources.
		return Collections.EMPTY_LIST;
	}

	@Override
	protected Collection getAnchoringDestinationContributors() {
		return getPointAndLines();
	}

	public IPMPointRW getPoint() {
		return point;
	}

	public GeoVector getDistance() {
		return distance;
	}

	@Override
	public String toString() {
		return "ACMovePoint (point " + point + ", distance " + distance + ")";
	}
}
