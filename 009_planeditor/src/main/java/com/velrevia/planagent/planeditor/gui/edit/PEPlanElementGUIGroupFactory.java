/*
 * Factory whose create call returns a new group plan-element part each time, without further
 * configuration.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementGUIGroupFactory implements IPlanElementFactory {
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementGUIGroup();
	}
}
