/*
 * Factory behind the IPlanElementFactory interface that returns a fresh PEPlanElementUMLSDObject
 * on each create call, so no instance is shared between callers.
 */
package com.velrevia.planagent.planeditor.uml.sd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementUMLSDObjectFactory implements IPlanElementFactory {
	
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementUMLSDObject();
	}

}
