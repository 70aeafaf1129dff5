/*
 * Builds PMPlanElementFMCBDStorageAccess elements in two ways: from a persistent EOPlanElement
 * when a plan is loaded, or from the plan model manager alone.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementFMCBDStorageAccessFactory implements IPlanElementFactory {
    @Override
	public PMPlanElement create( final PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementFMCBDStorageAccess( planModelMgr, eo);
    }

	@Override
	public PMPlanElement create( final PlanModelMgr planModelMgr) {
		return new PMPlanElementFMCBDStorageAccess( planModelMgr);
	}
}
