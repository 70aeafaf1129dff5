/*
 * Plugs the group element into plan element creation. The create taking an EOPlanElement builds
 * the element around it. The other create builds a new element typed gui.group. Both go through
 * the deprecated constructors.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementGUIGroupFactory implements IPlanElementFactory {

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementGUIGroup(planModelMgr, eo);
	}

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementGUIGroup(planModelMgr);
	}
}
