/*
 * Send activity type symbol supplement; the XML type and the persistent class created here are all
 * it adds to the activity type symbol base.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDActivitySendSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDActivitySendSymbol extends PMGraphicalSupplementBPMNBPDActivityTypeSymbol {
	public static final String XML_TYPE = "bpmn.bpd.activitysendsymbol";

	public PMGraphicalSupplementBPMNBPDActivitySendSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDActivitySendSymbol());
	}

	public PMGraphicalSupplementBPMNBPDActivitySendSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		// For loaded data, the cast in the base requires an activity type symbol persistent
		// object.
		super(planModelMgr, eo);
	}
}
