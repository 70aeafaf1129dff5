/*
 * Deletes a list of plan elements as one transaction made of a single ACRemovePlanElementStructure
 * action. The plan is taken from the first element of the list, so the list must be non-null and
 * non-empty.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ACRemovePlanElementStructure;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import java.util.List;

public class TADeletePlanElementStructure extends Transaction {

	private final List planElements;


	/**
	 * Static so that it can be called inside the argument to the super constructor; only element 0
	 * is inspected.
	 */
	private static IPMPlanElementRW getFirstElement(final List elements) {
		assert elements != null : "element list is null";
		assert elements.size() > 0 : "element list is empty";

		return (IPMPlanElementRW) elements.get(0);
	}


	public TADeletePlanElementStructure(final List planElements, final ActionParameters actionParameters) {
		super(getFirstElement(planElements).getPlanRW(), actionParameters);

		this.planElements = planElements;
	}


	@Override
	public ActionIterator getActionIterator() {
		// Each call builds a new iterator and a new action over the same list.
		final PredeterminedActionIterator actions = new PredeterminedActionIterator(1);

		final ACRemovePlanElementStructure removeAction = new ACRemovePlanElementStructure(getActionContext(), planElements);

		actions.addAction(removeAction);

		return actions;
	}


	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "TADeletePlanElementStructure (Plan element list "+planElements+")";
	}

}
