/*
 * Supplies the EPC supporting system plan element: each call to create returns a new
 * PEPlanElementBPREEPCSupportingSystem instance.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementBPREEPCSupportingSystemFactory implements IPlanElementFactory {

	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementBPREEPCSupportingSystem();
	}
}
