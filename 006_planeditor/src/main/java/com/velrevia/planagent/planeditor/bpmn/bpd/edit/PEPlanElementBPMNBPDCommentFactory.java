/*
 * Supplies comment edit parts: each create() call constructs and returns a new
 * PEPlanElementBPMNBPDComment, and the factory holds no state between calls.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementBPMNBPDCommentFactory implements IPlanElementFactory {

	@Override
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementBPMNBPDComment();
	}

}
