/*
 * Manual activity type symbol supplement; beyond its XML type and persistent class, all behaviour
 * comes from the activity type symbol base.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDActivityManualSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDActivityManualSymbol extends PMGraphicalSupplementBPMNBPDActivityTypeSymbol {
	public static final String XML_TYPE = "bpmn.bpd.activitymanualsymbol";

	public PMGraphicalSupplementBPMNBPDActivityManualSymbol(final PlanModelMgr planModelMgr) {
		// Fresh supplements get a new manual symbol persistent object, which the base later casts
		// to the activity type symbol class.
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDActivityManualSymbol());
	}

	public PMGraphicalSupplementBPMNBPDActivityManualSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
