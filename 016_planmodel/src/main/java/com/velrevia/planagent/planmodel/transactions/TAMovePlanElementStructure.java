/*
 * Moves a list of plan elements by one vector in a single step. The first element's plan is the
 * transaction root, while the action and the changed-object report both use the element list as
 * given.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.ACMovePlanElementStructure;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import java.util.Collection;
import java.util.List;

public class TAMovePlanElementStructure extends Transaction {

	/*
	 *  move plan element structure = 1 step
	 */

	final private List planElements;
	final private GeoVector distance;

	public TAMovePlanElementStructure(
			List planElements,
			GeoVector distance,
			ActionParameters actionParameters) {

		// The list must hold at least one element, and that element must be read-write, since its
		// plan is fetched before the distance assertion runs; an empty list throws
		// IndexOutOfBoundsException here.
		super(((IPMPlanElementRW)planElements.get(0)).getPlanRW(), actionParameters);

		assert distance != null : "distance is null";

		this.planElements = planElements;
		this.distance = distance;
	}

	@Override
	public ActionIterator getActionIterator() {
		PredeterminedActionIterator moveActions = new PredeterminedActionIterator(1);
		moveActions.addAction(new ACMovePlanElementStructure(getActionContext(), planElements, distance, true));
		return moveActions;
	}

	@Override
	protected Collection<? extends IPMPlanModelObjectRW> getPrimarilyChangedPlanModelObjects() {
		return planElements;
	}

	@Override
	public String toString() {
		return "TAMovePlanElementStructure (Plan element list " + planElements + ")";
	}
}
