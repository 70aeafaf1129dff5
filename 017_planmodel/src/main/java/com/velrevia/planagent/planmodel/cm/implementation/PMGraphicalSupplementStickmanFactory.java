/*
 * Builds stickman supplements. One create wraps an existing persistent EOGraphicalSupplement, and
 * the other makes a new supplement with fresh stickman data. The argument checks apply only when
 * assertions are enabled.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementStickmanFactory implements IGraphicalSupplementFactory {

	@Override
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) throws EXPlanModelObjectFactoryException {
		assert planModelMgr != null : "planModelMgr is NULL.";
		assert eo != null : "EOGraphicalSupplement eo is NULL.";

		return new PMGraphicalSupplementStickman(planModelMgr, eo);
	}

	@Override
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr) {
		assert planModelMgr != null : "planModelMgr is NULL.";

		return new PMGraphicalSupplementStickman(planModelMgr);
	}

}
