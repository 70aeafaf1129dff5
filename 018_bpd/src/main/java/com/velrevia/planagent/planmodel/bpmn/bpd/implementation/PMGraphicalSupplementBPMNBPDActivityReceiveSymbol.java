/*
 * Receive activity type symbol supplement that only chooses the XML type and persistent class; the
 * base supplies the symbol appearance.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDActivityReceiveSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDActivityReceiveSymbol extends PMGraphicalSupplementBPMNBPDActivityTypeSymbol {
	public static final String XML_TYPE = "bpmn.bpd.activityreceivesymbol";

	public PMGraphicalSupplementBPMNBPDActivityReceiveSymbol(final PlanModelMgr planModelMgr) {
		// XML_TYPE is passed only here; the constructor taking eo forwards only the manager and eo
		// to the base.
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDActivityReceiveSymbol());
	}

	public PMGraphicalSupplementBPMNBPDActivityReceiveSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
