/*
 * Gives an activity the user task symbol by handing the user symbol's type tag to the activity
 * type symbol base, which gets figure, role and current symbol from the activity.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityUserSymbol;

/**
 * Gives an activity the user task symbol.
 */
public class TACreateBPMNBPDActivityUserSymbolSupplement extends TACreateBPMNBPDActivityTypeSymbolSupplement {
	public TACreateBPMNBPDActivityUserSymbolSupplement(final IPMPlanElementBPMNBPDActivityRW activity, final ActionParameters actionParameters, final Points points, final IBPMNBPDActivityTypeSymbolAppearance appearance) {
		// Only the type tag is fixed; points and appearance pass through.
		super(activity, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDActivityUserSymbol.XML_TYPE);
	}
}
