/*
 * Plan-element factory for dots comments. One overload rebuilds an element from its persistent
 * object; the other creates a new element with its type already set.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementDotsCommentFactory implements IPlanElementFactory {

	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementDotsComment(planModelMgr, eo);
	}

	/**
	 * No default name is set here, because the dots comment has no plan-based constructor.
	 */
	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementDotsComment(planModelMgr);
	}
}
