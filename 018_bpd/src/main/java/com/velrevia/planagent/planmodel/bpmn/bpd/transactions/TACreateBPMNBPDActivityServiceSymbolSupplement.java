/*
 * Gives an activity the service task symbol by supplying the service symbol's type tag to the
 * activity type symbol base, which takes figure, role and replaced symbol from the activity.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityServiceSymbol;

/**
 * Gives an activity the service task symbol.
 */
public class TACreateBPMNBPDActivityServiceSymbolSupplement extends TACreateBPMNBPDActivityTypeSymbolSupplement {
	public TACreateBPMNBPDActivityServiceSymbolSupplement(final IPMPlanElementBPMNBPDActivityRW activity, final ActionParameters actionParameters, final Points points, final IBPMNBPDActivityTypeSymbolAppearance appearance) {
		// Points and appearance are forwarded; only the type tag is chosen here.
		super(activity, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDActivityServiceSymbol.XML_TYPE);
	}
}
