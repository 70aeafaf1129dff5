/*
 * Creates an anchoring from one point to a target point and registers it on both. The source point
 * stores it as its anchoring, and the target point appends it to its point-to-point anchoring
 * list. setStateToPost and setStateToPre use the anchoring that initializeState creates, so
 * initializeState must come first. Undo clears the source reference and removes the target's last
 * entry, so it expects undo in reverse order of doing.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.HashSet;
import java.util.Set;

public class ACCreateAnchoringPointToPoint extends ACCreateAnchoringPoint {

	private final IPMPointRW targetPoint; // may not be null

	/**
	 * Null until initializeState; getAnchoringPoint and getChanges return or use it.
	 */
	private IPMAnchoringPointToPointRW anchoringPointToPoint;

	public ACCreateAnchoringPointToPoint(ActionContext actionContext, IPMPointRW point, IPMPointRW targetPoint) {
		super(actionContext, point);

		assert (targetPoint != null) : "ref to targetPoint is null";

		this.targetPoint = targetPoint;
	}

	/*
	 * implementation of ACCreateAnchoringPoint
	 */

	protected void initializeState() {
		// Created ahead of super.initializeState, which calls getAnchoringPoint and needs it.
		anchoringPointToPoint = getIPlanModelObjectFactoryRW().createPMAnchoringPointToPointRW();
		super.initializeState();
		anchoringPointToPoint.setTargetPoint(targetPoint);
	}

	protected void setStateToPost() {
		super.setStateToPost();
		targetPoint.addPointToPointAnchoring(anchoringPointToPoint, targetPoint.getPointToPointAnchoringCount());
	}

	protected void setStateToPre() {
		super.setStateToPre();
		// For example, with one anchoring on the target, index 0 must hold this one before it is
		// removed.
		assert (targetPoint.getPointToPointAnchoringIndex(anchoringPointToPoint) == targetPoint.getPointToPointAnchoringCount() - 1) : "anchoring is not at the expected index";
		targetPoint.removePointToPointAnchoring(targetPoint.getPointToPointAnchoringCount() - 1);
	}

	public boolean isDupe(Action action) {
		boolean isDupe = false;
		if (action instanceof ACCreateAnchoringPointToPoint) {
			final ACCreateAnchoringPointToPoint dupe = (ACCreateAnchoringPointToPoint) action;
			if (dupe.getPoint() == this.getPoint() && dupe.getTargetPoint() == this.getTargetPoint()) {
				isDupe = true;
			}
		}
		return isDupe;
	}

	public Set getChanges() {
		final Set changes = new HashSet(1);
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(anchoringPointToPoint, 1));
		return changes;
	}

	public IPMSemanticalUnitRW getSemanticalUnit() {
		// The source and target points must belong to the same plan; that plan is the semantical
		// unit.
		assert (this.getPoint().getPlanElementRW().getPlanRW() == targetPoint.getPlanElementRW().getPlanRW()) : "the plan should be unique";
		return this.getPoint().getPlanElementRW().getPlanRW();
	}

	public IPMPointRW getTargetPoint() {
		return targetPoint;
	}

	public IPMAnchoringPointRW getAnchoringPoint() {
		return anchoringPointToPoint;
	}

	public String toString() {
		final StringBuilder res = new StringBuilder();
		res.append("ACCreateAnchoringPointToPoint (target point ");
		res.append(targetPoint);
		res.append(")");
		return res.toString();
	}
}
