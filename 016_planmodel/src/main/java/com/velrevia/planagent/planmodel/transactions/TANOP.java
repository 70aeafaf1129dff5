/*
 * Does nothing: a transaction tied to a given plan model object whose action iterator is created
 * with capacity zero and never receives an action. It does not override
 * getPrimarilyChangedPlanModelObjects, so the inherited version applies.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanModelObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

public class TANOP extends Transaction {

	public TANOP(IPMPlanModelObjectRO relatedPlanModelObject, ActionParameters actionParameters) {
		super((IPMPlanModelObjectRW)relatedPlanModelObject, actionParameters);
	}

	@Override
	public ActionIterator getActionIterator() {
		final PredeterminedActionIterator actions = new PredeterminedActionIterator(0);
		
		return actions;
	}

	public String toString () {
		return "TANOP ()";
	}

}
