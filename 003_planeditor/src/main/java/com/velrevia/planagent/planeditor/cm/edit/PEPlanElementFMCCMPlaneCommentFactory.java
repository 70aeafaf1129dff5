/*
 * Factory hook that returns a new PEPlanElementFMCCMPlaneComment on every create call; the factory
 * itself holds no state.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementFMCCMPlaneCommentFactory implements IPlanElementFactory {

	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementFMCCMPlaneComment();
	}

}
