/*
 * Gives an activity the receive task symbol. The activity type symbol base receives the receive
 * symbol's type tag and takes figure, role and the symbol to replace from the activity.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityReceiveSymbol;

/**
 * Gives an activity the receive task symbol.
 */
public class TACreateBPMNBPDActivityReceiveSymbolSupplement extends TACreateBPMNBPDActivityTypeSymbolSupplement {
	public TACreateBPMNBPDActivityReceiveSymbolSupplement(final IPMPlanElementBPMNBPDActivityRW activity, final ActionParameters actionParameters, final Points points, final IBPMNBPDActivityTypeSymbolAppearance appearance) {
		// Points and appearance are forwarded as given.
		super(activity, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDActivityReceiveSymbol.XML_TYPE);
	}
}
