/*
 * Creates sequence-diagram plans, either by wrapping an existing persistent plan object or as a
 * new plan. Both methods delegate to the corresponding PMPlanUMLSD constructors, so only the
 * no-argument path sets the plan type.
 */
package com.velrevia.planagent.planmodel.uml.sd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlan;

public class PMPlanUMLSDFactory implements IPlanFactory {

	public PMPlan create(final PlanModelMgr planModelMgr, final EOPlan eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanUMLSD(planModelMgr, eo);
	}
	
	public PMPlan create(final PlanModelMgr planModelMgr) {
		return new PMPlanUMLSD(planModelMgr);
	}
}
