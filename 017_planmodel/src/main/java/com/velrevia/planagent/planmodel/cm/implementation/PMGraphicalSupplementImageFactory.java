/*
 * Creates image supplements, either new with a fresh image data record or wrapping an existing
 * persistent graphical supplement.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementImageFactory implements IGraphicalSupplementFactory {

	public PMGraphicalSupplement create(PlanModelMgr planModelMgr, EOGraphicalSupplement graphicalSupplementEO)
			throws EXPlanModelObjectFactoryException {

		// Null arguments are caught only when assertions are enabled, and the type of data the
		// persistent object carries is not checked.
		assert(planModelMgr != null) : "planModelMgr is NULL.";
		assert(graphicalSupplementEO != null) : "eo is NULL.";

		return new PMGraphicalSupplementImage(planModelMgr, graphicalSupplementEO);
	}

	/**
	 * Uses the constructor that sets the "image" type and installs one new data record.
	 */
	public PMGraphicalSupplement create(PlanModelMgr planModelMgr) throws EXPlanModelObjectFactoryException {
		assert(planModelMgr != null) : "planModelMgr is NULL.";
		return new PMGraphicalSupplementImage(planModelMgr);
	}

}
