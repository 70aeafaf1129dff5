/*
 * Factory for data list symbol supplements, mapping its two create methods onto the two supplement
 * constructors.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDDataListSymbolFactory implements IGraphicalSupplementFactory {
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		return new PMGraphicalSupplementBPMNBPDDataListSymbol(planModelMgr, eo);
	}

	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr) {
		// The fresh supplement starts with a new data list persistent object, so the caller passes
		// only the manager.
		return new PMGraphicalSupplementBPMNBPDDataListSymbol(planModelMgr);
	}
}
