/*
 * A factory for image supplements that returns a new PEGraphicalSupplementImage on each call, so
 * no instance is shared.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IGraphicalSupplementFactory;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;

public class PEGraphicalSupplementImageFactory implements IGraphicalSupplementFactory {

	public PEGraphicalSupplement create() throws EXPlanEditPartFactoryException {
		return new PEGraphicalSupplementImage();
	}

}
