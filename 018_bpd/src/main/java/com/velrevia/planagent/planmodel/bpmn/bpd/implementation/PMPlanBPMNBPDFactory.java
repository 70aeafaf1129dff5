package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlan;

/**
 * Builds BPMN plans. Loaded ones keep their stored type; new ones get PLAN_TYPE_ID.
 */
public class PMPlanBPMNBPDFactory implements IPlanFactory {

	public PMPlan create(final PlanModelMgr planModelMgr, final EOPlan eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanBPMNBPD(planModelMgr, eo);
	}

	public PMPlan create(final PlanModelMgr planModelMgr) {
		return new PMPlanBPMNBPD(planModelMgr);
	}
}
