/*
 * Creates competency plan elements in two ways. One wraps a persisted element object when loading,
 * and the other builds a new element from the model manager alone, which also sets the competency
 * type.
 */
package com.velrevia.planagent.planmodel.fmc.pn.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementFMCPNCompetencyFactory implements
		IPlanElementFactory {
	
	public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementFMCPNCompetency(planModelMgr, eo);
	}

	public PMPlanElement create(final PlanModelMgr planModelMgr) {
		return new PMPlanElementFMCPNCompetency(planModelMgr);
	}

}
