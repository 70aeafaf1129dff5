/*
 * Creates text box plan elements. It either wraps an existing persistent record or builds a fresh
 * element whose constructor sets the text box type key.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementGUITextBoxFactory implements IPlanElementFactory {
	
	public PMPlanElementGUITextBoxFactory() {
		// default constructor
	}
	
	public PMPlanElement create(PlanModelMgr planElementMgr, EOPlanElement eoPlanElement)
			throws EXPlanModelObjectFactoryException {
		// The record-based constructor does not call setType.
		return new PMPlanElementGUITextBox(planElementMgr, eoPlanElement);
	}

	public PMPlanElement create(PlanModelMgr planElementMgr) {
		// Used when there is no record yet. The constructor stamps the type "gui.textbox".
		return new PMPlanElementGUITextBox(planElementMgr);
	}

}
