/*
 * Creates BID plans. One overload wraps a stored EOPlan and leaves its type as stored; the other
 * builds a new plan, whose constructor sets the type to "obashi.bid".
 */
package com.velrevia.planagent.planmodel.obashi.bid.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlan;

public class PMPlanOBASHIBIDFactory implements IPlanFactory{

	@Override
	public PMPlan create(PlanModelMgr planModelMgr, EOPlan eo)
			throws EXPlanModelObjectFactoryException {
		// Any declared factory exception can only come from the PMPlanOBASHIBID constructor.
		return new PMPlanOBASHIBID(planModelMgr, eo);
	}

	@Override
	public PMPlan create(PlanModelMgr planModelMgr) {
		return new PMPlanOBASHIBID(planModelMgr);
	}
	

}
