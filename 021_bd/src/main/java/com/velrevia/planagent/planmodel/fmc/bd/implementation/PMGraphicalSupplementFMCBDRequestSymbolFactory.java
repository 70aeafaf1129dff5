/*
 * Plugs the request symbol into the graphical supplement factory interface. One create wraps a
 * persistent supplement read from storage, and the other builds a fresh one with its own request
 * symbol data.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

/**
 * Creates request symbol supplements, from stored persistent objects when loading or as new ones.
 */
public class PMGraphicalSupplementFMCBDRequestSymbolFactory implements IGraphicalSupplementFactory {

	public PMGraphicalSupplement create(PlanModelMgr planModelMgr, EOGraphicalSupplement eo) throws EXPlanModelObjectFactoryException {
		// The persistent object is used as given, so its data must already be request symbol data.
		return new PMGraphicalSupplementFMCBDRequestSymbol(planModelMgr, eo);
	}

	public PMGraphicalSupplement create(PlanModelMgr planModelMgr) throws EXPlanModelObjectFactoryException {
		return new PMGraphicalSupplementFMCBDRequestSymbol(planModelMgr);
	}
}
