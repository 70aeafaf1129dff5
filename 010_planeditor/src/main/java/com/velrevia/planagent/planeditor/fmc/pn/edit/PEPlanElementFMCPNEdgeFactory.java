package com.velrevia.planagent.planeditor.fmc.pn.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

/**
 * Factory yielding a new, unshared edge edit part on each call.
 */
public class PEPlanElementFMCPNEdgeFactory implements IPlanElementFactory {
	/**
	 * Returns a fresh part every call; none is reused.
	 */
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
    	return new PEPlanElementFMCPNEdge();
    }
}
