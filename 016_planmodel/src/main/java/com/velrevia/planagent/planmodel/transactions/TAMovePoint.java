/*
 * Moves one point by a vector in one step. The read-only point is cast to the general read-write
 * object type for the root, and later cast to the read-write point type when the action is built
 * and when the changed point list is reported.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import java.util.Collection;
import java.util.Collections;

public class TAMovePoint extends Transaction {

	/*
	 * move point = 1 step
	 */

	final private GeoVector distance;
	
	public TAMovePoint(IPMPointRO point, ActionParameters actionParameters, GeoVector distance) {
		// Only the broader object type is checked here, so a root that is not a read-write point
		// fails with ClassCastException later, in getActionIterator or
		// getPrimarilyChangedPlanModelObjects.
		super((IPMPlanModelObjectRW)point, actionParameters);
		assert distance != null : "distance object is null";
		
		this.distance = distance;
	}
	
	@Override
	public ActionIterator getActionIterator() {
		IPMPointRW pointToMove = (IPMPointRW)getTransactionRoot();
		PredeterminedActionIterator moveActionIterator = new PredeterminedActionIterator();

		ACMovePoint movePointAction = ActionFactory.createACMovePoint(getActionContext(), pointToMove, distance, true);
		moveActionIterator.addAction(movePointAction);
		
		return moveActionIterator;
	}

	@Override
	protected Collection<? extends IPMPlanModelObjectRW> getPrimarilyChangedPlanModelObjects() {
		IPMPointRW pointToMove = (IPMPointRW)getTransactionRoot();
		return Collections.singleton(pointToMove.getPointListRW());
	}

	public String toString () {
		return "TAMovePoint ()";
	}

}
