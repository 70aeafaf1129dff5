/*
 * Builds a transaction that deletes the active-state supplement of every radio button in a list.
 * The first element of the list acts as the transaction's main object. getActionIterator adds one
 * ACRemoveGraphicalSupplement per radio button that has a supplement, in list order.
 */
package com.velrevia.planagent.planmodel.gui.transactions;

import com.velrevia.planagent.planmodel.actions.ACRemoveGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIRadioButtonActiveSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIRadioButtonRW;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.List;

public class TADeleteGUIRadioButtonActiveSupplement extends Transaction {

	private final List<IPMPlanElementGUIRadioButtonRW> planElements;

	/**
	 * Static so that it can run within the super call. Without assertions, a null list fails with
	 * NullPointerException and an empty list fails with IndexOutOfBoundsException.
	 */
	private static IPMPlanElementGUIRadioButtonRW getFirstObject(final List<IPMPlanElementGUIRadioButtonRW> l) {
		assert l != null : "object list is null"; //$NON-NLS-1$
		assert l.size() > 0 : "object list is empty"; //$NON-NLS-1$
		return l.get(0);
	}

	public TADeleteGUIRadioButtonActiveSupplement(final List<IPMPlanElementGUIRadioButtonRW> planElements, final ActionParameters actionParameters) {
		super(getFirstObject(planElements), actionParameters);
		this.planElements = planElements;
	}

	@Override
	public ActionIterator getActionIterator() {
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();

		for (int i = 0; i < planElements.size(); i++) {

			// Radio buttons with no active supplement add no action, so a list where none has one
			// yields an empty iterator.
			final IPMGraphicalSupplementGUIRadioButtonActiveSupplementRW supplement = planElements.get(i).getRadioButtonActiveSupplementRW();
			if (supplement != null) {
				ACRemoveGraphicalSupplement removeSupplementAction = new ACRemoveGraphicalSupplement(getActionContext(), supplement);
				actions.addAction(removeSupplementAction);
			}
		}

		return actions;
	}
}
