/*
 * Creates user activity symbol supplements, either wrapping existing persistent data or starting
 * new with a fresh persistent object.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDActivityUserSymbolFactory implements IGraphicalSupplementFactory {
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		return new PMGraphicalSupplementBPMNBPDActivityUserSymbol(planModelMgr, eo);
	}

	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr) {
		// The factory keeps no state, so one instance can serve any number of calls.
		return new PMGraphicalSupplementBPMNBPDActivityUserSymbol(planModelMgr);
	}
}
