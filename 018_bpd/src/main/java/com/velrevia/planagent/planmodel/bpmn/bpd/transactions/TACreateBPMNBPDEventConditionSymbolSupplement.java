/*
 * Builds a transaction that replaces an event's type symbol with the conditional symbol. The
 * inherited steps first remove the current type symbol, when one exists, and then create the new
 * symbol within four points.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventConditionSymbol;

/**
 * Gives an event the conditional type symbol.
 */
public class TACreateBPMNBPDEventConditionSymbolSupplement extends TACreateBPMNBPDEventTypeSymbolSupplement {
	/**
	 * The superclass takes the figure, role and filled or hollow appearance from the event; only
	 * the type is fixed here.
	 */
	public TACreateBPMNBPDEventConditionSymbolSupplement(final IPMPlanElementBPMNBPDEventRW event, final ActionParameters actionParameters, final Points points) {
		super(event, actionParameters, points, PMGraphicalSupplementBPMNBPDEventConditionSymbol.XML_TYPE);
	}
}
