/*
 * A factory for dots comment plan elements that returns a new PEPlanElementFMCCMDotsComment on
 * each call.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementFMCCMDotsCommentFactory implements IPlanElementFactory {

	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementFMCCMDotsComment();
	}
}
