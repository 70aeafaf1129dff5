/*
 * Builds a transaction that removes the marker supplement from every plan element in a list. The
 * first element serves as the transaction's primary object. getActionIterator creates one
 * ACRemoveGraphicalSupplement per element, in list order.
 */
package com.velrevia.planagent.planmodel.cm.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ACRemoveGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithMarkerSupplementRW;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.List;

public class TADeleteMarkerSupplement extends Transaction {

	private final List<IPMPlanElementRW> objects;

	/**
	 * Static so it can run inside the super(...) call; with assertions off, an empty list throws
	 * IndexOutOfBoundsException and a null list throws NullPointerException.
	 */
	private static IPMPlanElementRW getFirstObject(List<IPMPlanElementRW> agents){
		assert agents!=null;
		assert agents.size()>0;
		return agents.get(0);
	}

	public TADeleteMarkerSupplement(List<IPMPlanElementRW> objects, ActionParameters actionParameters) {
		super(getFirstObject(objects), actionParameters);
		// The field refers to the caller's list, so the actions reflect its contents when
		// getActionIterator runs.
		this.objects = objects;
	}

	@Override
	public ActionIterator getActionIterator() {
		PredeterminedActionIterator actions = new PredeterminedActionIterator();

		for(int i=0; i<this.objects.size(); i++){
			// Each element must implement IPMPlanElementWithMarkerSupplementRW, otherwise building
			// the iterator throws ClassCastException; three elements yield three removal actions.
			ACRemoveGraphicalSupplement removeTheSupplementAction = new ACRemoveGraphicalSupplement(this.getActionContext(), ((IPMPlanElementWithMarkerSupplementRW)this.objects.get(i)).getMarkerSupplementRW());
			actions.addAction(removeTheSupplementAction);
		}
		return actions;
	}

	@Override
	public String toString() {
		return "TADeleteMarkerSupplement ()";
	}
}
