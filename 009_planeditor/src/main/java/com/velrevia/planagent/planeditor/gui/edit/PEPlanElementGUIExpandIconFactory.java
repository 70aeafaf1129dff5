/*
 * Stateless IPlanElementFactory that constructs a fresh PEPlanElementGUIExpandIcon on every create
 * call.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementGUIExpandIconFactory implements IPlanElementFactory {

	@Override
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementGUIExpandIcon();
	}
	
}
