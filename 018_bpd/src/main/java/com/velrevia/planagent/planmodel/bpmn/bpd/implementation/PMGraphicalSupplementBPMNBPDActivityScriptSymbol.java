/*
 * Script activity type symbol supplement with no members beyond its XML type and two constructors;
 * the base reads the appearance.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDActivityScriptSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDActivityScriptSymbol extends PMGraphicalSupplementBPMNBPDActivityTypeSymbol {
	public static final String XML_TYPE = "bpmn.bpd.activityscriptsymbol";

	public PMGraphicalSupplementBPMNBPDActivityScriptSymbol(final PlanModelMgr planModelMgr) {
		// Each fresh supplement gets its own new script symbol persistent object, so no data is
		// shared between two new instances.
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDActivityScriptSymbol());
	}

	public PMGraphicalSupplementBPMNBPDActivityScriptSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
