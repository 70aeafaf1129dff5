/*
 * Moves a list of plan elements to a new index in one step. The first element's plan is the
 * transaction root, and the single reorder action receives the list and the target index.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ACReorderPlanElementStructure;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import java.util.List;

public class TAReorderPlanElementStructure extends Transaction {
	/*
	 *  1 step
	 */

	final private int newIndex;
	final private List planElements;

	private static IPMPlanElementRW getFirstElement(List l) {
		assert l != null : "element list is null";
		assert l.size() > 0 : "element list is empty";
		return (IPMPlanElementRW) l.get(0);
	}

	public TAReorderPlanElementStructure(
		List planElements,
		int newIndex,
		ActionParameters actionParameters) {

		super(getFirstElement(planElements).getPlanRW(), actionParameters);

		// Only a negative index is rejected here; nothing in this class compares it with the list
		// or plan size.
		assert newIndex >= 0 : "newIndex < 0";

		this.newIndex = newIndex;

		this.planElements = planElements;
	}

	@Override
	public ActionIterator getActionIterator() {
		PredeterminedActionIterator actions = new PredeterminedActionIterator(1);

		// If building the action throws, the stack trace is printed and the iterator is returned
		// with no action in it.
		try {
			ACReorderPlanElementStructure reorderAction = new ACReorderPlanElementStructure(getActionContext(), planElements, newIndex);
			actions.addAction(reorderAction);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return actions;
	}

	public String toString() {
		return "TAReorderPlanElementStructure (Plan element list " + planElements + ")";
	}

}
