/*
 * Builds a transaction that removes the stickman supplement from each agent in a list. The first
 * agent, cast to its read-write view, is passed to the superclass as the primary object.
 * getActionIterator produces one removal action per agent, in list order.
 */
package com.velrevia.planagent.planmodel.cm.transactions;

import com.velrevia.planagent.planmodel.actions.ACRemoveGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithStickmanSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithStickmanSupplementRW;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.List;

public class TADeleteStickmanSupplement extends Transaction {

	private final List<IPMPlanElementWithStickmanSupplementRO> agents;

	/**
	 * Runs inside the super(...) call, so it must be static; the asserts reject a null or empty
	 * list only when assertions are enabled, and otherwise get(0) or the cast fails.
	 */
	private static IPMPlanElementWithStickmanSupplementRW getFirstAgent(List<IPMPlanElementWithStickmanSupplementRO> agents){
		assert agents!=null : "agent list is null";
		assert agents.size()>0 : "agent list is empty";
		return (IPMPlanElementWithStickmanSupplementRW)agents.get(0);
	}

	public TADeleteStickmanSupplement(List<IPMPlanElementWithStickmanSupplementRO> agents, ActionParameters actionParameters) {
		super(getFirstAgent(agents), actionParameters);
		// The list is kept by reference and read again each time getActionIterator is called.
		this.agents = agents;
	}

	@Override
	public ActionIterator getActionIterator() {
		PredeterminedActionIterator actions = new PredeterminedActionIterator();

		for(int i=0; i<this.agents.size(); i++){
			// Each agent is cast to its read-write stickman view to reach the stickman to remove;
			// two agents give two actions, both sharing this transaction's action context.
			ACRemoveGraphicalSupplement removeStickmanAction = new ACRemoveGraphicalSupplement(this.getActionContext(), ((IPMPlanElementWithStickmanSupplementRW)this.agents.get(i)).getStickmanRW());
			actions.addAction(removeStickmanAction);
		}
		return actions;
	}

	@Override
	public String toString() {
		return "TARemoveFMCBDStickman ()";
	}
}
