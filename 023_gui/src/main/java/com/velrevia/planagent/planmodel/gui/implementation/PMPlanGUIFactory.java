/*
 * Creates GUI plans. One create wraps an existing persistent EOPlan; the other builds a fresh plan
 * that its constructor types as "gui".
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlan;

public class PMPlanGUIFactory implements IPlanFactory {

	@Override
	public PMPlan create(PlanModelMgr planModelMgr, EOPlan eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanGUI(planModelMgr, eo);
	}

	/**
	 * Fresh plan with no persistent object passed in.
	 */
	@Override
	public PMPlan create(PlanModelMgr planModelMgr) {
		return new PMPlanGUI(planModelMgr);
	}

}
