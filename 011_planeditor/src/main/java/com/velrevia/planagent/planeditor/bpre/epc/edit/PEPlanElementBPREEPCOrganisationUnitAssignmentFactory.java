/*
 * Supplies the plan element for an EPC organisation unit assignment: each call to create returns a
 * new PEPlanElementBPREEPCOrganisationUnitAssignment instance through the IPlanElementFactory
 * interface.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementBPREEPCOrganisationUnitAssignmentFactory implements IPlanElementFactory {

	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementBPREEPCOrganisationUnitAssignment();
	}
}
