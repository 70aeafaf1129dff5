/*
 * Factory that builds edge elements in two ways. One create wraps an existing persistent object
 * without changing its type. The other builds a fresh element that gets the edge type.
 */
package com.velrevia.planagent.planmodel.fmc.pn.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

/**
 * Maps both factory creation paths onto the matching edge constructors.
 */
public class PMPlanElementFMCPNEdgeFactory implements
		IPlanElementFactory {

	public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementFMCPNEdge(planModelMgr, eo);
	}

	public PMPlanElement create(final PlanModelMgr planModelMgr) {
		return new PMPlanElementFMCPNEdge(planModelMgr);
	}

}
