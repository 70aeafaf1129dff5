/*
 * Plan-element factory for check boxes. One method wraps a loaded record; the other builds a new
 * element whose deprecated constructor sets the check-box type.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementGUICheckBoxFactory implements IPlanElementFactory{

	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementGUICheckBox(planModelMgr, eo);
	}

	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementGUICheckBox(planModelMgr);
	}

}
