/*
 * Plan-element factory that meets IPlanElementFactory by returning a fresh
 * PEPlanElementFMCBDStorage on every create() call, never throwing the declared exception itself.
 */
package com.velrevia.planagent.planeditor.fmc.bd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementFMCBDStorageFactory implements IPlanElementFactory {

	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		return new PEPlanElementFMCBDStorage();
	}
}
