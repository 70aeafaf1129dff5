/*
 * Factory that returns a new agent edit part on each create call; it keeps no state, so a single
 * instance can serve any number of calls.
 */
package com.velrevia.planagent.planeditor.fmc.bd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

/**
 * PEPlanElement for
 * IPMPlanElementFMCBDAgent
 * IPMPlanElementFMCBDAgentRO
 */
public class PEPlanElementFMCBDAgentFactory implements IPlanElementFactory {
	/**
	 * Creates a new instance of PEPlanElementFMCBDAgent
	 * @see com.velrevia.planagent.planeditor.edit.IPlanElementFactory#create()
	 */
	@Override
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		// No existing part is reused; every call yields a separate instance.
		return new PEPlanElementFMCBDAgent();
	}
}
