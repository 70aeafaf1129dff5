/*
 * Lets the plan model create BPMN messages through IPlanElementFactory. It wraps a stored
 * EOPlanElement when given one, or else builds a fresh message typed with
 * PMPlanElementBPMNBPDMessage.XML_TYPE.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

/**
 * Creates BPMN messages, either loaded from a persistent object or new.
 */
public class PMPlanElementBPMNBPDMessageFactory implements IPlanElementFactory {

	public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementBPMNBPDMessage(planModelMgr, eo);
	}

	/**
	 * A distinct message on every call; the factory keeps no state.
	 */
	public PMPlanElement create(final PlanModelMgr planModelMgr) {
		return new PMPlanElementBPMNBPDMessage(planModelMgr);
	}
}
