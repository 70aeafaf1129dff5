/*
 * Creates table column plan elements. It either wraps an existing persistent record or builds a
 * fresh element whose constructor sets the table column type key.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementGUITableColumnFactory implements IPlanElementFactory {
	
	public PMPlanElementGUITableColumnFactory() {
		// default constructor
	}
	
	public PMPlanElement create(PlanModelMgr planElementMgr, EOPlanElement eoPlanElement)
			throws EXPlanModelObjectFactoryException {
		// The record-based constructor does not call setType.
		return new PMPlanElementGUITableColumn(planElementMgr, eoPlanElement);
	}

	public PMPlanElement create(PlanModelMgr planElementMgr) {
		// Used for elements that have no persistent record yet. The constructor stamps the type
		// "gui.tablecolumn".
		return new PMPlanElementGUITableColumn(planElementMgr);
	}

}
