/*
 * Builds OBASHI BID edge plan elements: one create overload wraps an existing persistent
 * EOPlanElement, and the other makes a new edge that is bound only to the PlanModelMgr.
 */
package com.velrevia.planagent.planmodel.obashi.bid.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementOBASHIBIDEdgeFactory implements IPlanElementFactory {

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		// The eo is passed straight through. Any EXPlanModelObjectFactoryException can only come
		// from the edge constructor, because this method runs nothing else.
		return new PMPlanElementOBASHIBIDEdge(planModelMgr, eo);
	}

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementOBASHIBIDEdge(planModelMgr);
	}

}
