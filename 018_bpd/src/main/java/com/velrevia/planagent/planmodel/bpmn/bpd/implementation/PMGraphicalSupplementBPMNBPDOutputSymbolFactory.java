/*
 * Stateless factory for output symbol supplements: create with eo wraps a loaded persistent
 * object, and create without it makes a new supplement with fresh output data. Each call returns a
 * new instance.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDOutputSymbolFactory implements IGraphicalSupplementFactory {
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		return new PMGraphicalSupplementBPMNBPDOutputSymbol(planModelMgr, eo);
	}

	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr) {
		return new PMGraphicalSupplementBPMNBPDOutputSymbol(planModelMgr);
	}
}
