/*
 * Factory that returns a new storage access edit part on every create call; it keeps no state.
 */
package com.velrevia.planagent.planeditor.fmc.bd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementFMCBDStorageAccessFactory implements IPlanElementFactory {

	public PEPlanElementFMCBDStorageAccessFactory() {
		super();
	}

	@Override
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		// Nothing is cached, so each call yields a distinct instance.
		return new PEPlanElementFMCBDStorageAccess();
	}
}
