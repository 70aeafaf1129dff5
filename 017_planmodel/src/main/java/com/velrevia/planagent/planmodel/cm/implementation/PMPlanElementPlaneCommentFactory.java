/*
 * Creates plane comment elements for the plan model. One method wraps an existing persisted
 * EOPlanElement; the other builds a fresh element, whose constructor stamps the plane comment type
 * tag.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementPlaneCommentFactory implements IPlanElementFactory {
	
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementPlaneComment(planModelMgr, eo);
	}
	
	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementPlaneComment(planModelMgr);
	}	
}
