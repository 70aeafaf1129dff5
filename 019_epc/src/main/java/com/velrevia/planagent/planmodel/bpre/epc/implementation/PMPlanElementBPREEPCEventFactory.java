/*
 * Creates event plan elements for the plan model, either by wrapping a persisted EOPlanElement or
 * as a new element stamped with the event type.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementBPREEPCEventFactory implements IPlanElementFactory {
	/**
	 * Passes the persisted object through unchanged; unlike the other create method, no type is
	 * set here.
	 */
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementBPREEPCEvent(planModelMgr, eo);
	}

	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementBPREEPCEvent(planModelMgr);
	}
}
