/*
 * Plan-element factory for buttons. Both methods call deprecated constructors: one wraps a loaded
 * record, and the other creates a new element with the button type set.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementGUIButtonFactory implements IPlanElementFactory{

	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementGUIButton(planModelMgr, eo);
	}

	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementGUIButton(planModelMgr);
	}

}
