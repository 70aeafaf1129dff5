/*
 * Builds business activity symbol supplements for the factory interface: create with eo wraps
 * existing persistent data, and create without it starts a new supplement under the symbol's XML
 * type.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDActivityBusinessSymbolFactory implements IGraphicalSupplementFactory {
	/**
	 * Each call returns a new supplement object; none is cached or reused.
	 */
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		return new PMGraphicalSupplementBPMNBPDActivityBusinessSymbol(planModelMgr, eo);
	}

	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr) {
		return new PMGraphicalSupplementBPMNBPDActivityBusinessSymbol(planModelMgr);
	}
}
