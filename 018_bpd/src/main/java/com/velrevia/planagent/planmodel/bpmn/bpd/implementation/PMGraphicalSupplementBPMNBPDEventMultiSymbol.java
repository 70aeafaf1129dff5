/*
 * Multi event symbol supplement defined only by its type string and persistent data class; the
 * event type symbol base supplies appearance lookup.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDEventMultiSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDEventMultiSymbol extends PMGraphicalSupplementBPMNBPDEventTypeSymbol {
	/**
	 * Type string handed to the base for symbols built from scratch.
	 */
	public static final String XML_TYPE = "bpmn.bpd.eventmultisymbol";

	/**
	 * New symbol: XML_TYPE with a freshly constructed multi data object.
	 */
	public PMGraphicalSupplementBPMNBPDEventMultiSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDEventMultiSymbol());
	}

	/**
	 * Rebuilds around an existing record, passing no type string.
	 */
	public PMGraphicalSupplementBPMNBPDEventMultiSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
