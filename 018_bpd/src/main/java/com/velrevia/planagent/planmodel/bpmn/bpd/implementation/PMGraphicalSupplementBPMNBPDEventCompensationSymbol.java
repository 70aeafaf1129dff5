/*
 * Compensation event symbol supplement that adds only its type string and persistent data class;
 * appearance lookup comes from the event type symbol base.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDEventCompensationSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDEventCompensationSymbol extends PMGraphicalSupplementBPMNBPDEventTypeSymbol {
	/**
	 * Type string handed to the base whenever a symbol is built from scratch.
	 */
	public static final String XML_TYPE = "bpmn.bpd.eventcompensationsymbol";

	/**
	 * New symbol: pairs XML_TYPE with a freshly constructed compensation data object.
	 */
	public PMGraphicalSupplementBPMNBPDEventCompensationSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDEventCompensationSymbol());
	}

	/**
	 * Rebuilds the symbol around an existing record; no type string is passed here.
	 */
	public PMGraphicalSupplementBPMNBPDEventCompensationSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
