/*
 * Moves a single line by a vector in one step. The line passed in as a read-only view is cast to
 * its read-write type and becomes the transaction root, which both the action builder and the
 * changed-object report read back.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import java.util.Collection;
import java.util.Collections;

public class TAMoveLine extends Transaction {

	/*
	 * move line = 1 step
	 */


	final private GeoVector distance;
	
	public TAMoveLine(IPMLineRO line, ActionParameters actionParameters, GeoVector distance) {
		// The cast throws ClassCastException if the object does not also implement the read-write
		// line interface.
		super((IPMLineRW)line, actionParameters);
		
		assert distance != null : "distance object is null";
		
		this.distance = distance;
	}
	
	public ActionIterator getActionIterator() {
		IPMLineRW lineToMove = (IPMLineRW)getTransactionRoot();
		PredeterminedActionIterator moveActionIterator = new PredeterminedActionIterator();
		
		// A fresh iterator is built on every call, each holding one new move action.
		Action moveLineAction = ActionFactory.createACMoveLine(getActionContext(), lineToMove, distance, false);
		moveActionIterator.addAction(moveLineAction);
		return moveActionIterator;
	}

	@Override
	protected Collection<? extends IPMPlanModelObjectRW> getPrimarilyChangedPlanModelObjects() {
		// Reports the line's point list, not the line itself, as the object that changes.
		IPMLineRW lineToMove = (IPMLineRW)getTransactionRoot();

		return Collections.singleton(lineToMove.getPointListRW());
	}

	public String toString () {
		return "TAMoveLine ()";
	}

}
