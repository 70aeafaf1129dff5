/*
 * Error event symbol supplement that contributes only a type string and its persistent data class;
 * the event type symbol base supplies appearance lookup.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDEventErrorSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDEventErrorSymbol extends PMGraphicalSupplementBPMNBPDEventTypeSymbol {
	/**
	 * Type string sent to the base when a new symbol is created.
	 */
	public static final String XML_TYPE = "bpmn.bpd.eventerrorsymbol";

	/**
	 * New symbol: XML_TYPE plus a freshly constructed error data object.
	 */
	public PMGraphicalSupplementBPMNBPDEventErrorSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDEventErrorSymbol());
	}

	/**
	 * Rebuilds around an existing record; no type string is given.
	 */
	public PMGraphicalSupplementBPMNBPDEventErrorSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
