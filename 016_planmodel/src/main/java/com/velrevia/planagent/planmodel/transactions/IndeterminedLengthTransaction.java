/*
 * Base for transactions whose number of actions is not fixed in advance. The returned iterator
 * forwards each request to the subclass's createAction with the step index and the actions already
 * produced. The subclass therefore decides action by action, and can base each step on earlier
 * results.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.IndeterminedActionIterator;

import java.util.List;

public abstract class IndeterminedLengthTransaction extends Transaction {
	
	public IndeterminedLengthTransaction(IPMPlanModelObjectRW relatedPlanModelObject, ActionParameters actionParameters ) {
		super(relatedPlanModelObject, actionParameters );
	}
	
	public ActionIterator getActionIterator() {
		
		IndeterminedActionIterator iterator = new IndeterminedActionIterator() {
			@Override
			public Action createAction(int index, List<Action> previousActions ) {
				return IndeterminedLengthTransaction.this.createAction(index, previousActions );
			}
		};
		return iterator;
	}

	/**
	 * Called once per step with the index and the list of earlier actions; subclasses implement
	 * the sequence here.
	 */
	public abstract Action createAction(int index, List<Action> previousActions );
}
