/*
 * Supplies edit parts for the newer data object: each create() call constructs and returns a new
 * PEPlanElementBPMNBPDDataObjectNew, and the factory holds no state.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementBPMNBPDDataObjectNewFactory implements IPlanElementFactory {

	@Override
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementBPMNBPDDataObjectNew();
	}

}
