/*
 * Creates PMPlanElementFMCBDStorage elements through its two constructors, and both of them set
 * the type to fmc.bd.storage.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementFMCBDStorageFactory implements IPlanElementFactory {
	
	@Override
	public PMPlanElement create(final PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementFMCBDStorage(planModelMgr, eo);
	}

	@Override
	public PMPlanElement create(final PlanModelMgr planModelMgr) {
		return new PMPlanElementFMCBDStorage(planModelMgr);
	}
}
