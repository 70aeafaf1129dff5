package com.velrevia.planagent.planeditor.uml.sd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

/**
 *	Factory for GEF UML Sequence Diagram Activation Box Plan Element
 */
public class PEPlanElementUMLSDActivationBoxFactory implements IPlanElementFactory {

	/**
	 * Returns a new edit part on every call; nothing is cached.
	 */
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementUMLSDActivationBox();
	}
}
