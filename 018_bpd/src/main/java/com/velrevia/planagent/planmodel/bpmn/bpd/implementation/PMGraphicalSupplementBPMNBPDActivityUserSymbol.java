/*
 * User activity type symbol supplement; it passes its XML type and a new persistent object, or an
 * existing one, on to the activity type symbol base.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDActivityUserSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDActivityUserSymbol extends PMGraphicalSupplementBPMNBPDActivityTypeSymbol {
	public static final String XML_TYPE = "bpmn.bpd.activityusersymbol";

	public PMGraphicalSupplementBPMNBPDActivityUserSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDActivityUserSymbol());
	}

	public PMGraphicalSupplementBPMNBPDActivityUserSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		// Existing data is not checked here; a wrong kind surfaces later as ClassCastException in
		// getSymbolAppearance.
		super(planModelMgr, eo);
	}
}
