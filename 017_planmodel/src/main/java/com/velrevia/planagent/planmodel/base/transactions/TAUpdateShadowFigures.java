/*
 * Updates a plan element's shadow figures as a transaction, passing a makeShadows flag through.
 * Unlike the other transactions in this package, it builds no fixed action list: getActionIterator
 * hands the element, the action context and the flag to a new UpdateShadowsActionIterator and
 * returns that iterator.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithOptionalShadowRW;
import com.velrevia.planagent.planmodel.base.actions.UpdateShadowsActionIterator;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class TAUpdateShadowFigures extends Transaction {

	private final IPMPlanElementWithOptionalShadowRW planElement;
	private final boolean makeShadows;

	public TAUpdateShadowFigures(final IPMPlanElementWithOptionalShadowRO planElement, final boolean makeShadows, final ActionParameters actionParameters) {

		super((IPMPlanElementWithOptionalShadowRW) planElement, actionParameters);

		// Kept in read-write form besides being the transaction root, because getActionIterator
		// passes this typed reference on; the element must implement the read-write shadow
		// interface.
		this.planElement = (IPMPlanElementWithOptionalShadowRW) planElement;
		this.makeShadows = makeShadows;
	}

	public ActionIterator getActionIterator() {
		return new UpdateShadowsActionIterator(this.planElement, getActionContext(), this.makeShadows);
	}

	@Override
	public String toString() {
		return "TACreateShadowFigures";
	}
}
