/*
 * Link event symbol supplement defined by a type string and a persistent data class alone; the
 * event type symbol base handles appearance lookup.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDEventLinkSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDEventLinkSymbol extends PMGraphicalSupplementBPMNBPDEventTypeSymbol {
	/**
	 * Type string handed to the base for symbols built from scratch.
	 */
	public static final String XML_TYPE = "bpmn.bpd.eventlinksymbol";

	/**
	 * New symbol: XML_TYPE with a freshly constructed link data object.
	 */
	public PMGraphicalSupplementBPMNBPDEventLinkSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDEventLinkSymbol());
	}

	/**
	 * Rebuilds around an existing record; no type string is passed.
	 */
	public PMGraphicalSupplementBPMNBPDEventLinkSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
