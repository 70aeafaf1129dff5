/*
 * Termination event symbol supplement adding only a type string and its persistent data class;
 * appearance lookup is inherited from the event type symbol base.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDEventTerminationSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDEventTerminationSymbol extends PMGraphicalSupplementBPMNBPDEventTypeSymbol {
	/**
	 * Type string passed to the base when a new symbol is built from nothing.
	 */
	public static final String XML_TYPE = "bpmn.bpd.eventterminationsymbol";

	/**
	 * New symbol: XML_TYPE joined with a freshly constructed termination data object.
	 */
	public PMGraphicalSupplementBPMNBPDEventTerminationSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDEventTerminationSymbol());
	}

	/**
	 * Rebuilds around an existing record, with no type string passed.
	 */
	public PMGraphicalSupplementBPMNBPDEventTerminationSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
