/*
 * Builds plane-text supplements. One create wraps an already persisted EOGraphicalSupplement, and
 * the other makes a supplement with fresh plane-text data. It can reach the protected constructors
 * because it shares their package.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementPlaneTextFactory implements IGraphicalSupplementFactory {

	/**
	 * The data of eo must already be plane-text data, because this constructor does not replace
	 * it.
	 */
	@Override
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) throws EXPlanModelObjectFactoryException {
		assert planModelMgr != null : "planModelMgr is NULL.";
		assert eo != null : "EOGraphicalSupplement eo is NULL.";

		return new PMGraphicalSupplementPlaneText(planModelMgr, eo);
	}

	@Override
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr) throws EXPlanModelObjectFactoryException {
		assert planModelMgr != null : "planModelMgr is NULL.";

		return new PMGraphicalSupplementPlaneText(planModelMgr);
	}

}
