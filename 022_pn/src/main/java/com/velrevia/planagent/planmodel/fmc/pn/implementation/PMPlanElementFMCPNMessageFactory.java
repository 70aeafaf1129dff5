/*
 * Creates message plan elements, either wrapping a persisted element object or building a new one
 * from the model manager. Both constructors set the message type, so loaded and new elements get
 * the same type.
 */
package com.velrevia.planagent.planmodel.fmc.pn.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementFMCPNMessageFactory implements
		IPlanElementFactory {

	public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementFMCPNMessage(planModelMgr, eo);
	}

	public PMPlanElement create(final PlanModelMgr planModelMgr) {
		return new PMPlanElementFMCPNMessage(planModelMgr);
	}

}
