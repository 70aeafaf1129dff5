/*
 * Factory that returns a new channel edit part on every create call and keeps no state.
 */
package com.velrevia.planagent.planeditor.fmc.bd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

/**
 * PEPlanElement for
 * IPMPlanElementFMCBDChannel
 * IPMPlanElementFMCBDChannelRO
 */
public class PEPlanElementFMCBDChannelFactory implements IPlanElementFactory {
	/**
	 * Creates a new instance of PEPlanElementFMCBDChannel
	 * @see com.velrevia.planagent.planeditor.edit.IPlanElementFactory#create()
	 */
	@Override
	public PEPlanElement create() throws EXPlanEditPartFactoryException {
		// Each call builds a separate instance; nothing is cached.
		return new PEPlanElementFMCBDChannel();
	}
}
