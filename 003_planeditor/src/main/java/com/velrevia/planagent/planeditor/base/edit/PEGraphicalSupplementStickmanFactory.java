/*
 * Creates stickman supplement edit parts through IGraphicalSupplementFactory, returning a new
 * instance on every call.
 */
package com.velrevia.planagent.planeditor.base.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IGraphicalSupplementFactory;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;

public class PEGraphicalSupplementStickmanFactory implements IGraphicalSupplementFactory {

	/**
	 * The exception is declared to match the interface, and this body never throws it.
	 */
	public PEGraphicalSupplement create() throws EXPlanEditPartFactoryException {
		return new PEGraphicalSupplementStickman();
	}
}
