/*
 * Factory that returns a new modifying storage access edit part on each create call; it holds no
 * state.
 */
package com.velrevia.planagent.planeditor.fmc.bd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementFMCBDModifyingStorageAccessFactory implements IPlanElementFactory {

	public PEPlanElementFMCBDModifyingStorageAccessFactory() {
		super();
	}

	@Override
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		// A separate instance is created every time.
		return new PEPlanElementFMCBDModifyingStorageAccess();
	}
}
