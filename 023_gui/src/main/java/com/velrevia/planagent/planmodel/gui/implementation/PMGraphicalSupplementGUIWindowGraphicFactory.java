/*
 * Builds window-graphic supplements either around a persistent record that already exists or from
 * scratch with a fresh record. The null checks are assertions, so they only run when assertions
 * are enabled.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementGUIWindowGraphicFactory  implements IGraphicalSupplementFactory {
	
	/**
	 * Hands eo to the wrapping constructor, which creates no new record and sets no type.
	 */
	public PMGraphicalSupplement create(PlanModelMgr planModelMgr, EOGraphicalSupplement eo)	throws EXPlanModelObjectFactoryException {
		assert planModelMgr != null : "planModelMgr is NULL.";
		assert eo != null : "EOGraphicalSupplement eo is NULL.";
		
		return new PMGraphicalSupplementGUIWindowGraphic(planModelMgr, eo);
	}
	
	/**
	 * The created supplement gets its own new persistent record and its type.
	 */
	public PMGraphicalSupplement create(PlanModelMgr planModelMgr) throws EXPlanModelObjectFactoryException {
		assert planModelMgr != null : "planModelMgr is NULL.";
		
		return new PMGraphicalSupplementGUIWindowGraphic(planModelMgr);
	}

}
