/*
 * Lets the plan model create BPMN events through IPlanElementFactory. One overload wraps an
 * existing EOPlanElement and keeps its stored type; the other starts a fresh element tagged with
 * PMPlanElementBPMNBPDEvent.XML_TYPE.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

/**
 * Creates BPMN events, either loaded from a persistent object or new.
 */
public class PMPlanElementBPMNBPDEventFactory implements IPlanElementFactory {

	public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementBPMNBPDEvent(planModelMgr, eo);
	}

	/**
	 * Calls the deprecated creating constructor, which builds a new instance on every call.
	 */
	public PMPlanElement create(final PlanModelMgr planModelMgr) {
		return new PMPlanElementBPMNBPDEvent(planModelMgr);
	}
}
