/*
 * A factory for entity plan elements that returns a new PEPlanElementFMCCMEntity on each call.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementFMCCMEntityFactory implements IPlanElementFactory {

	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementFMCCMEntity();
	}
}
