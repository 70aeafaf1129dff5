/*
 * Creates "fmc.pn" plans: a persisted EOPlan builds the plan from that object, and no EOPlan
 * creates a new plan whose constructor sets the plan type.
 */
package com.velrevia.planagent.planmodel.fmc.pn.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlan;

public class PMPlanFMCPNFactory implements IPlanFactory {

	public PMPlan create(final PlanModelMgr planModelMgr, final EOPlan eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanFMCPN(planModelMgr, eo);
	}

	public PMPlan create(final PlanModelMgr planModelMgr) {
		return new PMPlanFMCPN(planModelMgr);
	}
}
