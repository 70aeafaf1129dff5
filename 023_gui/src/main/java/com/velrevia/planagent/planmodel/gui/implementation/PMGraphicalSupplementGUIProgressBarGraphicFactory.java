/*
 * Lets the graphical-supplement factory interface produce progress-bar supplements. It can wrap a
 * stored record or build a supplement with a fresh record.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementGUIProgressBarGraphicFactory implements
	IGraphicalSupplementFactory {

	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo)
		throws EXPlanModelObjectFactoryException {

		// These asserts run only when the JVM has assertions enabled. Otherwise a null argument
		// goes straight to the constructor.
		assert planModelMgr != null : "planModelMgr is NULL.";
		assert eo != null : "EOGraphicalSupplement eo is NULL.";

		final PMGraphicalSupplementGUIProgressBarGraphic attachmentCreationInfo = new PMGraphicalSupplementGUIProgressBarGraphic(planModelMgr, eo);
		return attachmentCreationInfo;
	}

	/**
	 * For the case with no stored record: the constructor sets the type key and creates the single
	 * data record itself.
	 */
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr) throws EXPlanModelObjectFactoryException {

		assert planModelMgr != null : "planModelMgr is NULL.";

		final PMGraphicalSupplementGUIProgressBarGraphic attachmentCreationInfo = new PMGraphicalSupplementGUIProgressBarGraphic(planModelMgr);
		return attachmentCreationInfo;
	}

}
