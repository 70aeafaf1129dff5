/*
 * Factory whose create call returns a new image plan-element part each time, without further
 * configuration.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementGUIImageFactory implements IPlanElementFactory {
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementGUIImage();
	}
}
