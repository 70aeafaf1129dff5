/*
 * Creates PMPlanOBASHIDAV plans, either restored from a persisted EOPlan or new; a new plan has
 * its type set by the plan's own constructor.
 */
package com.velrevia.planagent.planmodel.obashi.dav.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlan;

public class PMPlanOBASHIDAVFactory implements IPlanFactory {

	// Methods from IPlanModelObjectFactory -----------------------------------------------------------------

	public PMPlan create(final PlanModelMgr pmm, final EOPlan eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanOBASHIDAV(pmm, eo);
	}

	/**
	 * New, unpersisted plan; this overload declares no factory exception.
	 */
	public PMPlan create(final PlanModelMgr pmm) {
		return new PMPlanOBASHIDAV(pmm);
	}

}
