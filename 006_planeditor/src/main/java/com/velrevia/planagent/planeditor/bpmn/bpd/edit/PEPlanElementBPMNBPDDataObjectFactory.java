/*
 * Supplies data object edit parts: each create() call constructs and returns a new
 * PEPlanElementBPMNBPDDataObject, and the factory holds no state between calls.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementBPMNBPDDataObjectFactory implements IPlanElementFactory {

	@Override
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementBPMNBPDDataObject();
	}

}
