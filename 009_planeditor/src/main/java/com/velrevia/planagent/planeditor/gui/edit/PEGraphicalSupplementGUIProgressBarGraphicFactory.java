/*
 * Factory whose create returns a new progress bar graphic supplement edit part on every call,
 * matching IGraphicalSupplementFactory.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IGraphicalSupplementFactory;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;

public class PEGraphicalSupplementGUIProgressBarGraphicFactory implements IGraphicalSupplementFactory {

	public PEGraphicalSupplement create() throws EXPlanEditPartFactoryException {
		return new PEGraphicalSupplementGUIProgressBarGraphic();
	}
}
