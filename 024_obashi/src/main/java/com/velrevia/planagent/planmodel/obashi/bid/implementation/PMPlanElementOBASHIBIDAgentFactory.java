package com.velrevia.planagent.planmodel.obashi.bid.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

/**
 * Factory for BID agent elements; the overload taking a persistent object restores a stored agent,
 * the other builds a new one.
 */
public class PMPlanElementOBASHIBIDAgentFactory implements IPlanElementFactory {

	/**
	 * Restores a stored agent; its constructor resets the type to the agent type.
	 */
	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementOBASHIBIDAgent(planModelMgr, eo);
	}

	/**
	 * Builds a new agent without a persistent object.
	 */
	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementOBASHIBIDAgent(planModelMgr);
	}

}
