/*
 * Builds channel plan elements for the plan model: one method wraps a persisted element during
 * loading, and the other creates a fresh element that the constructor stamps with the channel
 * type.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementFMCBDChannelFactory implements IPlanElementFactory {
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement planElement) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementFMCBDChannel(planModelMgr, planElement);
	}

	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementFMCBDChannel(planModelMgr);
	}
}
