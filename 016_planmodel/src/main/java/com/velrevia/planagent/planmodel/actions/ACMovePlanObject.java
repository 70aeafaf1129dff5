package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base for moving whole plan objects: every point of each object is shifted by the same distance.
 */
public abstract class ACMovePlanObject extends Action {

	private final List<? extends IPMPlanObjectRW> planObjects;
	private final GeoVector distance;

	private List<Point[]> sourcePositions;
	private List<Point[]> targetPositions;

	/**
	 * The list reference is kept; if it changes after initializeState, the position lists no
	 * longer match the objects by index.
	 */
	public ACMovePlanObject(ActionContext actionContext, List<? extends IPMPlanObjectRW> planObjects, GeoVector distance) {
		super(actionContext);
		assert planObjects != null : "ref to plan objects is null";
		assert distance != null : "ref to distance is null";

		this.planObjects = planObjects;
		this.distance = distance;
	}

	@Override
	protected void initializeState() {
		// Indices match planObjects, so each position array belongs to the object at the same index.
		sourcePositions = new ArrayList<>(planObjects.size());
		targetPositions = new ArrayList<>(planObjects.size());
		for (IPMPlanObjectRW planObject : planObjects) {
			sourcePositions.add(ActionTool.initializeSourcePositionsOfPlanObject(planObject));
			// Both positions are captured once, so repeated redo and undo restore the same
			// coordinates.
			targetPositions.add(ActionTool.calculateTargetPositionOfPlanObject(planObject, distance));
		}
	}

	@Override
	protected void setStateToPost() {
		// Relies on planObjects having the same size and order as when initializeState ran.
		for (int i = 0; i < planObjects.size(); i++) {
			ActionTool.setPositionOfPlanElement(planObjects.get(i), targetPositions.get(i));
		}
	}

	@Override
	protected void setStateToPre() {
		for (int i = 0; i < planObjects.size(); i++) {
			ActionTool.setPositionOfPlanElement(planObjects.get(i), sourcePositions.get(i));
		}
	}

	@Override
	public boolean isNop() {
		// Distances of length up to 1e-10 count as no move, as in ACMoveLine.
		return distance.abs() <= 1e-10;
	}

	/**
	 * One change of type 2 on the point list of every moved object.
	 */
	@Override
	public Set getChanges() {
		// Being a set, equal changes for the same point list are kept once.
		Set changes = new HashSet(planObjects.size());
		for (IPMPlanObjectRW planObject : planObjects) {
			changes.add(getIPlanModelObjectFactoryRW().createModelChange(planObject.getPointListRW(), 2));
		}
		return changes;
	}

	public List getPlanObjects() {
		return planObjects;
	}

	public GeoVector getDistance() {
		return distance;
	}
}
