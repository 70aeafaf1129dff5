/*
 * Gives an activity the business rule task symbol by supplying that symbol's type tag to the
 * activity type symbol base, which finds the figure, role and current symbol on the activity.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityBusinessSymbol;

/**
 * Gives an activity the business rule task symbol.
 */
public class TACreateBPMNBPDActivityBusinessSymbolSupplement extends TACreateBPMNBPDActivityTypeSymbolSupplement {
	public TACreateBPMNBPDActivityBusinessSymbolSupplement(final IPMPlanElementBPMNBPDActivityRW activity, final ActionParameters actionParameters, final Points points, final IBPMNBPDActivityTypeSymbolAppearance appearance) {
		// Only the type tag is fixed here; points and appearance come from the caller unchanged.
		super(activity, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDActivityBusinessSymbol.XML_TYPE);
	}
}
