/*
 * Links agent elements to the plan element factory interface. One create wraps a persistent
 * element and the other builds a new one, both through the agent constructors marked deprecated.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

/**
 * Builds agent elements; each path fixes the type to "fmc.bd.agent".
 */
public class PMPlanElementFMCBDAgentFactory implements IPlanElementFactory {
	
	@Override
	public PMPlanElement create(final PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementFMCBDAgent(planModelMgr, eo);
	}

	@Override
	public PMPlanElement create(final PlanModelMgr planModelMgr) {
		// Unlike the other create, this one declares no checked exception.
		return new PMPlanElementFMCBDAgent(planModelMgr);
	}
}
