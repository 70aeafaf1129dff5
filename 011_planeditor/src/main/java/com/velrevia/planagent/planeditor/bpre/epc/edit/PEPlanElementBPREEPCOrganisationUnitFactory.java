/*
 * Supplies the plan element for an EPC organisation unit: each call to create returns a new
 * PEPlanElementBPREEPCOrganisationUnit instance, with no shared state between calls.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementBPREEPCOrganisationUnitFactory implements IPlanElementFactory {

	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementBPREEPCOrganisationUnit();
	}
}
