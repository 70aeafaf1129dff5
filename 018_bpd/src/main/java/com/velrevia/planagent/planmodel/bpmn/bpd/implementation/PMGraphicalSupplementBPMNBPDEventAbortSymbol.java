/*
 * Abort event symbol supplement that only supplies its XML type and persistent class; everything
 * else comes from the event type symbol base.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDEventAbortSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDEventAbortSymbol extends PMGraphicalSupplementBPMNBPDEventTypeSymbol {
	public static final String XML_TYPE = "bpmn.bpd.eventabortsymbol";

	public PMGraphicalSupplementBPMNBPDEventAbortSymbol(final PlanModelMgr planModelMgr) {
		// A fresh supplement pairs XML_TYPE with a new abort symbol persistent object.
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDEventAbortSymbol());
	}

	public PMGraphicalSupplementBPMNBPDEventAbortSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
