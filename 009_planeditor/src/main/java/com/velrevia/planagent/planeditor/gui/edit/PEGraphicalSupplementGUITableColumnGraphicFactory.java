/*
 * Stateless IGraphicalSupplementFactory whose create method returns a fresh
 * PEGraphicalSupplementGUITableColumnGraphic on each call, so no two callers share an instance.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IGraphicalSupplementFactory;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;

public class PEGraphicalSupplementGUITableColumnGraphicFactory implements IGraphicalSupplementFactory {

	@Override
	public PEGraphicalSupplement create() throws EXPlanEditPartFactoryException {
		return new PEGraphicalSupplementGUITableColumnGraphic();
	}
	
}
