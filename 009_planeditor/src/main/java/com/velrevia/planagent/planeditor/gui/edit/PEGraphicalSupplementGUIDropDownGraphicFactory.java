/*
 * Factory whose create returns a new drop-down graphic supplement edit part on every call, as
 * IGraphicalSupplementFactory requires.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IGraphicalSupplementFactory;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;

public class PEGraphicalSupplementGUIDropDownGraphicFactory implements IGraphicalSupplementFactory {

	public PEGraphicalSupplement create() throws EXPlanEditPartFactoryException {
		return new PEGraphicalSupplementGUIDropDownGraphic();
	}
}
