/*
 * Message event symbol supplement adding only its type string and persistent data class;
 * appearance lookup comes from the event type symbol base.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDEventMessageSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDEventMessageSymbol extends PMGraphicalSupplementBPMNBPDEventTypeSymbol {
	/**
	 * Type string given to the base when a symbol is created from scratch.
	 */
	public static final String XML_TYPE = "bpmn.bpd.eventmessagesymbol";

	/**
	 * New symbol: XML_TYPE paired with a freshly constructed message data object.
	 */
	public PMGraphicalSupplementBPMNBPDEventMessageSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDEventMessageSymbol());
	}

	/**
	 * Rebuilds around an existing record, with no type string given.
	 */
	public PMGraphicalSupplementBPMNBPDEventMessageSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
