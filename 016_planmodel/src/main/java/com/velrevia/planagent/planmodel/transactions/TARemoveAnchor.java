/*
 * Removes one anchor in a single step. The anchor, cast to the read-write object type, becomes the
 * transaction root, and getActionIterator casts that root back to the read-write anchor type for
 * the removal action.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.planagent.planmodel.access.readonly.IPMAnchorRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.ACRemoveAnchor;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

public class TARemoveAnchor extends Transaction {

	/*
	 *  remove anchor
	 */

	public TARemoveAnchor(IPMAnchorRO anchor, ActionParameters actionParameters) {
		super((IPMPlanModelObjectRW) anchor, actionParameters);
		assert anchor != null : "anchor object is null";
	}

	@Override
	public ActionIterator getActionIterator() {
		PredeterminedActionIterator actions = new PredeterminedActionIterator();
		
		// Each call builds a new iterator with a new removal action, so the transaction root is
		// read afresh every time.
		ACRemoveAnchor removeAnchorAction = new ACRemoveAnchor(getActionContext(), (IPMAnchorRW)getTransactionRoot());
		actions.addAction(removeAnchorAction);
		
		return actions;
	}

	public String toString () {
		return "TARemoveAnchor ()";
	}

}
