/*
 * Signal event symbol supplement whose own parts are a type string and a persistent data class;
 * appearance lookup comes from the event type symbol base.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDEventSignalSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDEventSignalSymbol extends PMGraphicalSupplementBPMNBPDEventTypeSymbol {
	/**
	 * Type string given to the base whenever a symbol is created from scratch.
	 */
	public static final String XML_TYPE = "bpmn.bpd.eventsignalsymbol";

	/**
	 * New symbol: XML_TYPE paired with a freshly constructed signal data object.
	 */
	public PMGraphicalSupplementBPMNBPDEventSignalSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDEventSignalSymbol());
	}

	/**
	 * Rebuilds around an existing record; no type string is given.
	 */
	public PMGraphicalSupplementBPMNBPDEventSignalSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
