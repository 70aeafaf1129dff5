/*
 * Gives an activity the script task symbol by passing that symbol's type tag to the activity type
 * symbol base, which reads figure, role and current symbol from the activity.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityScriptSymbol;

/**
 * Gives an activity the script task symbol.
 */
public class TACreateBPMNBPDActivityScriptSymbolSupplement extends TACreateBPMNBPDActivityTypeSymbolSupplement {
	public TACreateBPMNBPDActivityScriptSymbolSupplement(final IPMPlanElementBPMNBPDActivityRW activity, final ActionParameters actionParameters, final Points points, final IBPMNBPDActivityTypeSymbolAppearance appearance) {
		// Only the type tag is added; the remaining arguments are forwarded unchanged.
		super(activity, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDActivityScriptSymbol.XML_TYPE);
	}
}
