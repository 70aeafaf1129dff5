/*
 * Service activity type symbol supplement, built new under its XML type or around existing data,
 * with the appearance read by the base.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDActivityServiceSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDActivityServiceSymbol extends PMGraphicalSupplementBPMNBPDActivityTypeSymbol {
	public static final String XML_TYPE = "bpmn.bpd.activityservicesymbol";

	public PMGraphicalSupplementBPMNBPDActivityServiceSymbol(final PlanModelMgr planModelMgr) {
		// The new service symbol persistent object must extend the activity type symbol class for
		// the base's cast to hold.
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDActivityServiceSymbol());
	}

	public PMGraphicalSupplementBPMNBPDActivityServiceSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
