/*
 * Supplies EPC plans to the plan factory interface, either wrapping a loaded persistent plan or
 * creating a new one whose type is set to the EPC plan type.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlan;

public class PMPlanBPREEPCFactory implements IPlanFactory {

	public PMPlan create(final PlanModelMgr planModelMgr, final EOPlan eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanBPREEPC(planModelMgr, eo);
	}
	/**
	 * Unlike the other overload, this one declares no checked exception.
	 */
	public PMPlan create(final PlanModelMgr planModelMgr) {
		return new PMPlanBPREEPC(planModelMgr);
	}



}
