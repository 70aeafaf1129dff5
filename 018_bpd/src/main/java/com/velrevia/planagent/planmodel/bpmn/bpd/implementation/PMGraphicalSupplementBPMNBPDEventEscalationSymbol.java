/*
 * Escalation event symbol supplement whose own parts are a type string and a persistent data
 * class; appearance lookup is inherited from the event type symbol base.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDEventEscalationSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDEventEscalationSymbol extends PMGraphicalSupplementBPMNBPDEventTypeSymbol {
	/**
	 * Type string passed to the base whenever a symbol is built from nothing.
	 */
	public static final String XML_TYPE = "bpmn.bpd.eventescalationsymbol";

	/**
	 * New symbol: XML_TYPE joined with a freshly constructed escalation data object.
	 */
	public PMGraphicalSupplementBPMNBPDEventEscalationSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDEventEscalationSymbol());
	}

	/**
	 * Rebuilds around an existing record, passing no type string.
	 */
	public PMGraphicalSupplementBPMNBPDEventEscalationSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
