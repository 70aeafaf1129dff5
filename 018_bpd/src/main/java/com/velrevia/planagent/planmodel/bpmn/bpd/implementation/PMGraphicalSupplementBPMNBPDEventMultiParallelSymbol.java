/*
 * Multi-parallel event symbol supplement that contributes only a type string and a persistent data
 * class; appearance lookup is inherited from the event type symbol base.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol extends PMGraphicalSupplementBPMNBPDEventTypeSymbol {
	/**
	 * Type string passed to the base whenever a new symbol is built.
	 */
	public static final String XML_TYPE = "bpmn.bpd.eventmultiparallelsymbol";

	/**
	 * New symbol: XML_TYPE plus a freshly constructed multi-parallel data object.
	 */
	public PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol());
	}

	/**
	 * Rebuilds around an existing record; no type string is passed here.
	 */
	public PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
