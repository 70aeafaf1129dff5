/*
 * Business activity type symbol supplement, fixing only the XML type and persistent class that the
 * activity type symbol base reads.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDActivityBusinessSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDActivityBusinessSymbol extends PMGraphicalSupplementBPMNBPDActivityTypeSymbol {
	public static final String XML_TYPE = "bpmn.bpd.activitybusinesssymbol";

	public PMGraphicalSupplementBPMNBPDActivityBusinessSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDActivityBusinessSymbol());
	}

	public PMGraphicalSupplementBPMNBPDActivityBusinessSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		// The base's getSymbolAppearance casts getData() to the activity type symbol persistent
		// class, so the data behind eo must be of that kind.
		super(planModelMgr, eo);
	}
}
