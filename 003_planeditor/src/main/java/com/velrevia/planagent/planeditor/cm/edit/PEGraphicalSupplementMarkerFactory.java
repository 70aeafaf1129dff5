/*
 * A factory for marker supplements that returns a new PEGraphicalSupplementMarker on each call.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IGraphicalSupplementFactory;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;

public class PEGraphicalSupplementMarkerFactory implements IGraphicalSupplementFactory {

	public PEGraphicalSupplement create() throws EXPlanEditPartFactoryException {
		return new PEGraphicalSupplementMarker();
	}

}
