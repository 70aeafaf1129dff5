/*
 * Supplies EPC function edit parts to the plan editor through its element-factory interface.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

/**
 * Creates the edit part of an EPC function.
 */

public class PEPlanElementBPREEPCFunctionFactory implements IPlanElementFactory {

	/**
	 * Each call returns a new edit part with nothing cached, and this body never throws the
	 * declared exception.
	 */
	@Override
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementBPREEPCFunction();
	}
}
