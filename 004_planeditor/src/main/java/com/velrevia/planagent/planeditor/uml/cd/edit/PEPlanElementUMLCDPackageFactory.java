/*
 * Supplies a new package edit part on every call to create, so no instance is shared between plan
 * elements.
 */
package com.velrevia.planagent.planeditor.uml.cd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementUMLCDPackageFactory implements IPlanElementFactory {

	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementUMLCDPackage();
	}
}
