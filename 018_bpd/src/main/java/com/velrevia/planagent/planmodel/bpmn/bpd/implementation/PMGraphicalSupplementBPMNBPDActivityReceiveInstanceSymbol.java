/*
 * Receive-instance activity type symbol supplement, differing from its sibling activity symbols
 * only in its XML type and persistent class.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol extends PMGraphicalSupplementBPMNBPDActivityTypeSymbol {
	public static final String XML_TYPE = "bpmn.bpd.activityreceiveinstancesymbol";

	public PMGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol());
	}

	public PMGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		// Wraps loaded data; the base's appearance getter expects getData() to be an activity type
		// symbol persistent object and throws ClassCastException otherwise.
		super(planModelMgr, eo);
	}
}
