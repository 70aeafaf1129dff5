/*
 * Factory for line-shape comments. One overload rebuilds the element from its persistent object
 * and may throw EXPlanModelObjectFactoryException; the other creates a new one with its type set
 * but no default name.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementLineShapeCommentFactory implements IPlanElementFactory {

	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementLineShapeComment(planModelMgr, eo);
	}

	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementLineShapeComment(planModelMgr);
	}
}
