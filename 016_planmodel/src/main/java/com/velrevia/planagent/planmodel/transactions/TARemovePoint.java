/*
 * Removes a point that ends a line, in one predetermined step. The constructor works out which of
 * the point's two line slots holds the line. When asked for step 0, createAction builds the
 * removal action from the point and that line.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACRemove1Point;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;

import java.util.ArrayList;

public class TARemovePoint extends PredeterminedLengthTransaction {

	/*
	 *  remove point = 1 step
	 */

	final private IPMPointRW endPoint;
	/**
	 * Not final because it is assigned in only two of the three constructor branches.
	 */
	private IPMLineRW lineToRemove;
	
	private static final int STEPS = 1; 

	public TARemovePoint(IPMPointRO endPoint, ActionParameters actionParameters) {
		super(STEPS, (IPMPlanModelObjectRW)endPoint, actionParameters);

		this.endPoint = (IPMPointRW)endPoint;
		
		if (this.endPoint.getLine1stRW() == null) {
			this.lineToRemove = this.endPoint.getLine2ndRW();
		} else if (this.endPoint.getLine2ndRW() == null) {
			this.lineToRemove = this.endPoint.getLine1stRW();
		} else {
			// the point is the center of two lines and the element core must not allow that
			assert false : "endPoint is not an endpoint!";
		}
	}

	@Override
	public Action createAction(int n, ArrayList previousActions) {
		Action nextAction = null;

		// Only step 0 exists, matching STEPS; any other index falls through and returns null. The
		// previous actions are not consulted.
		switch (n) {
			case 0 : {
				nextAction = new ACRemove1Point(getActionContext(), endPoint, lineToRemove);
				break;
			}
		}

		return nextAction;
	}

	public String toString () {
		return "TARemovePoint ()";
	}

}
