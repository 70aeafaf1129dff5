/*
 * Creates text graphical supplements for the plan model. The overload taking an
 * EOGraphicalSupplement wraps an existing persistent object; the other builds a new
 * PMGraphicalSupplementText bound only to the manager.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementTextFactory implements IGraphicalSupplementFactory {

	public PMGraphicalSupplement create(PlanModelMgr planModelMgr, EOGraphicalSupplement eo)
			throws EXPlanModelObjectFactoryException {
		
		// Both arguments are checked only by assertions, so with assertions disabled a null
		// reaches the constructor unchanged.
		assert planModelMgr != null: "planModelMgr is NULL.";
		assert eo != null: "eo is NULL.";

		return new PMGraphicalSupplementText(planModelMgr, eo);
	}

	public PMGraphicalSupplement create(PlanModelMgr planModelMgr) throws EXPlanModelObjectFactoryException {
		
		assert planModelMgr != null: "planModelMgr is NULL.";
		
		return new PMGraphicalSupplementText(planModelMgr);
	}
}
