/*
 * Creates dots supplements for the plan model, either empty with a fresh dots data record or
 * wrapping an existing persistent graphical supplement.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementDotsFactory implements IGraphicalSupplementFactory {

	public PMGraphicalSupplement create(
		PlanModelMgr planModelMgr,
		EOGraphicalSupplement graphicalSupplementEO)
		throws EXPlanModelObjectFactoryException {

		// Both arguments are checked only by assertions, and nothing here verifies that the
		// persistent object actually carries dots data.
		assert(planModelMgr != null) : "planModelMgr is NULL.";
		assert(graphicalSupplementEO != null) : "eo is NULL.";

		return new PMGraphicalSupplementDots(planModelMgr, graphicalSupplementEO);
	}

	/**
	 * Uses the constructor that sets the "dots" type and installs one new data record.
	 */
	public PMGraphicalSupplement create(PlanModelMgr planModelMgr) throws EXPlanModelObjectFactoryException {
		assert(planModelMgr != null) : "planModelMgr is NULL.";

		return new PMGraphicalSupplementDots(planModelMgr);
	}
}
