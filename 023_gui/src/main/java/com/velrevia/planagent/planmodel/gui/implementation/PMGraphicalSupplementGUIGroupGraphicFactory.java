/*
 * Builds group graphic supplements for the plan model through the two create methods of
 * IGraphicalSupplementFactory. One wraps an existing persistent supplement and the other makes a
 * fresh one.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementGUIGroupGraphicFactory implements IGraphicalSupplementFactory {

	public PMGraphicalSupplementGUIGroupGraphicFactory() {
	}

	@Override
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo)
			throws EXPlanModelObjectFactoryException {

		// Enforced only when assertions are enabled; otherwise a null argument goes on to the
		// constructor.
		assert planModelMgr != null : "planModelMgr is NULL."; //$NON-NLS-1$
		assert eo != null : "EOGraphicalSupplement eo is NULL."; //$NON-NLS-1$
		return new PMGraphicalSupplementGUIGroupGraphic(planModelMgr, eo);
	}

	/**
	 * Creates a supplement that makes its own persistent data and type tag.
	 */
	@Override
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr) throws EXPlanModelObjectFactoryException {
		assert planModelMgr != null : "planModelMgr is NULL."; //$NON-NLS-1$
		return new PMGraphicalSupplementGUIGroupGraphic(planModelMgr);
	}

}
