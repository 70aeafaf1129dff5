/*
 * Creates multi symbol supplements for a plan model manager; it holds no state, so every call
 * returns a distinct object.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDEventMultiSymbolFactory implements IGraphicalSupplementFactory {
	/**
	 * Wraps the given record; both arguments pass through unchanged.
	 */
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		return new PMGraphicalSupplementBPMNBPDEventMultiSymbol(planModelMgr, eo);
	}

	/**
	 * Starts a new symbol that builds its own multi data object.
	 */
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr) {
		return new PMGraphicalSupplementBPMNBPDEventMultiSymbol(planModelMgr);
	}
}
