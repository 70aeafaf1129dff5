/*
 * Gives an activity the manual task symbol: the activity type symbol base gets the manual symbol's
 * type tag and takes figure, role and replaced symbol from the activity.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityManualSymbol;

/**
 * Gives an activity the manual task symbol.
 */
public class TACreateBPMNBPDActivityManualSymbolSupplement extends TACreateBPMNBPDActivityTypeSymbolSupplement {
	public TACreateBPMNBPDActivityManualSymbolSupplement(final IPMPlanElementBPMNBPDActivityRW activity, final ActionParameters actionParameters, final Points points, final IBPMNBPDActivityTypeSymbolAppearance appearance) {
		// The caller supplies the geometry and appearance, which pass through unchanged.
		super(activity, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDActivityManualSymbol.XML_TYPE);
	}
}
