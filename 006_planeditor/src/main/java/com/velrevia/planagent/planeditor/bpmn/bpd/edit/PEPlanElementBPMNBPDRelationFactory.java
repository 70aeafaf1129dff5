package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

/**
 * Creates a new relation editor part each time it is called.
 */
public class PEPlanElementBPMNBPDRelationFactory implements IPlanElementFactory {

	/**
	 * Returns a fresh part on every call; callers never get the same instance twice.
	 */
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementBPMNBPDRelation();
	}
}
