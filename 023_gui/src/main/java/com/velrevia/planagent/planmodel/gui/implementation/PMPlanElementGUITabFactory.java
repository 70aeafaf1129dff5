/*
 * Creates tab plan elements for the plan model. It either wraps an existing persistent record or
 * builds a fresh element whose constructor sets the tab type key.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementGUITabFactory implements IPlanElementFactory {
	
	public PMPlanElementGUITabFactory() {
		// default constructor
	}
	
	public PMPlanElement create(PlanModelMgr planElementMgr, EOPlanElement eoPlanElement)
			throws EXPlanModelObjectFactoryException {
		// The record-based constructor does not call setType.
		return new PMPlanElementGUITab(planElementMgr, eoPlanElement);
	}

	public PMPlanElement create(PlanModelMgr planElementMgr) {
		// Used for elements that have no persistent record yet. The constructor stamps the type
		// "gui.tab".
		return new PMPlanElementGUITab(planElementMgr);
	}

}
