/*
 * Condition event symbol supplement defined only by its type string and persistent data class;
 * appearance lookup is inherited from the event type symbol base.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDEventConditionSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDEventConditionSymbol extends PMGraphicalSupplementBPMNBPDEventTypeSymbol {
	/**
	 * Type string given to the base for symbols built from scratch.
	 */
	public static final String XML_TYPE = "bpmn.bpd.eventconditionsymbol";

	/**
	 * New symbol: XML_TYPE together with a freshly constructed condition data object.
	 */
	public PMGraphicalSupplementBPMNBPDEventConditionSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDEventConditionSymbol());
	}

	/**
	 * Rebuilds around an existing record, with no type string passed.
	 */
	public PMGraphicalSupplementBPMNBPDEventConditionSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
