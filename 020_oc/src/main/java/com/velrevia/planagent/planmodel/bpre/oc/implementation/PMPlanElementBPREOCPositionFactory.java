/*
 * Factory the plan model manager uses to build position plan elements, either by wrapping a stored
 * element or by creating a new one.
 */
package com.velrevia.planagent.planmodel.bpre.oc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementBPREOCPositionFactory implements IPlanElementFactory {

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eOPlanElement) throws EXPlanModelObjectFactoryException {
		// Loading path: the wrapping constructor does not set the type key.
		return new PMPlanElementBPREOCPosition(planModelMgr, eOPlanElement);
	}

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr) {
		// Creation path: this constructor sets the type to PMPlanElementBPREOCPosition.XML_TYPE.
		return new PMPlanElementBPREOCPosition(planModelMgr);
	}
}
