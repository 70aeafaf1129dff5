/*
 * Creates medium plan elements, either wrapping a persisted element object when loading or
 * building a new element from the model manager, which also sets the medium type.
 */
package com.velrevia.planagent.planmodel.fmc.pn.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementFMCPNMediumFactory implements
		IPlanElementFactory {

	public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementFMCPNMedium(planModelMgr, eo);
	}

	public PMPlanElement create(final PlanModelMgr planModelMgr) {
		return new PMPlanElementFMCPNMedium(planModelMgr);
	}

}
