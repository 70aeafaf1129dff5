/*
 * Time event symbol supplement defined by a type string and a persistent data class alone; the
 * event type symbol base handles appearance lookup.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDEventTimeSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDEventTimeSymbol extends PMGraphicalSupplementBPMNBPDEventTypeSymbol {
	/**
	 * Type string handed to the base for symbols built from scratch.
	 */
	public static final String XML_TYPE = "bpmn.bpd.eventtimesymbol";

	/**
	 * New symbol: XML_TYPE with a freshly constructed time data object.
	 */
	public PMGraphicalSupplementBPMNBPDEventTimeSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDEventTimeSymbol());
	}

	/**
	 * Rebuilds around an existing record; no type string is passed.
	 */
	public PMGraphicalSupplementBPMNBPDEventTimeSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
