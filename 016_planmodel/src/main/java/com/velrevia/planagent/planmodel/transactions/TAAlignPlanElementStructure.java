/*
 * Transaction that aligns the structure of several plan elements, each with its own distance
 * vector. The constructor takes the owning plan from the first key of the map, so the map must
 * hold at least one entry before super runs. The whole map goes into one
 * ACAlignPlanElementStructure action, so the transaction always yields exactly one action.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ACAlignPlanElementStructure;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import java.util.Map;

public class TAAlignPlanElementStructure extends Transaction {

	final private Map<IPMPlanElementRW, GeoVector> planElement2distance;


	public TAAlignPlanElementStructure( Map<IPMPlanElementRO, GeoVector> planElement2distance, ActionParameters actionParameters ) {
		super ( ((IPMPlanElementRW)planElement2distance.keySet().iterator().next()).getPlanRW(), actionParameters );
		// Raw cast that reuses the caller's map with its keys viewed as read-write elements; the
		// constructor already relies on them being read-write when it fetches the plan.
		this.planElement2distance = (Map)planElement2distance;
		transactionAssertion( !planElement2distance.isEmpty(), "no plan elements to move");
	}

	
	@Override
	public ActionIterator getActionIterator() {
		
		// Sized for the single alignment action added below.
		final PredeterminedActionIterator moveActions = new PredeterminedActionIterator(1);
		
		moveActions.addAction( new ACAlignPlanElementStructure( getActionContext(), this.planElement2distance, true ));
		
		return moveActions;
	}
	
	@Override
	public String toString() {

		return "TAAlignPlanElementStructure" //$NON-NLS-1$
		+ " (Plan element list " + this.planElement2distance.keySet() + ")"; //$NON-NLS-1$ $NON-NLS-2$
	}

}
