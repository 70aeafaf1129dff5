/*
 * Creates window plan elements. It either wraps an existing persistent record or builds a fresh
 * element whose constructor sets the window type key.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementGUIWindowFactory implements IPlanElementFactory {
	
	public PMPlanElementGUIWindowFactory() {
		// default constructor
	}
	
	public PMPlanElement create(PlanModelMgr planElementMgr, EOPlanElement eoPlanElement)
			throws EXPlanModelObjectFactoryException {
		// The record-based constructor does not call setType.
		return new PMPlanElementGUIWindow(planElementMgr, eoPlanElement);
	}

	public PMPlanElement create(PlanModelMgr planElementMgr) {
		// Used when no record exists yet. The constructor stamps the type "gui.window".
		return new PMPlanElementGUIWindow(planElementMgr);
	}

}
