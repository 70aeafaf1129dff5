/*
 * Creates line-shape supplements, either new with a fresh data record or wrapping an existing
 * persistent graphical supplement.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementLineShapeFactory implements IGraphicalSupplementFactory {

	public PMGraphicalSupplement create(PlanModelMgr planModelMgr, EOGraphicalSupplement graphicalSupplementEO) throws EXPlanModelObjectFactoryException {
		// Assertions alone guard against null arguments.
		assert planModelMgr != null;
		assert graphicalSupplementEO != null;
		return new PMGraphicalSupplementLineShape(planModelMgr, graphicalSupplementEO);
	}

	/**
	 * Declares no checked exception, which Java allows when implementing an interface method that
	 * declares one.
	 */
	public PMGraphicalSupplement create(PlanModelMgr planModelMgr) {
		assert planModelMgr != null;
		return new PMGraphicalSupplementLineShape(planModelMgr);
	}

}
