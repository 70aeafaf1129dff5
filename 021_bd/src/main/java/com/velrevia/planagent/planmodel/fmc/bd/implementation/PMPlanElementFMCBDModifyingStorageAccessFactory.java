/*
 * Builds modifying-storage-access plan elements: one method wraps a persisted element during
 * loading, and the other creates a fresh element, which its constructor stamps with the type but
 * not the default name.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementFMCBDModifyingStorageAccessFactory implements IPlanElementFactory {
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement planElement) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementFMCBDModifyingStorageAccess(planModelMgr, planElement);
	}

	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementFMCBDModifyingStorageAccess(planModelMgr);
	}
}
