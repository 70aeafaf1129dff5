/*
 * Builds a transaction that replaces an event's type symbol with the escalation symbol. The
 * inherited steps first drop the current type symbol, if one exists, and then create the new
 * symbol within four points.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventEscalationSymbol;

/**
 * Gives an event the escalation type symbol.
 */
public class TACreateBPMNBPDEventEscalationSymbolSupplement extends TACreateBPMNBPDEventTypeSymbolSupplement {
	/**
	 * The superclass takes the figure, role and fill from the event, so the only choice made here
	 * is the type string.
	 */
	public TACreateBPMNBPDEventEscalationSymbolSupplement(final IPMPlanElementBPMNBPDEventRW event, final ActionParameters actionParameters, final Points points) {
		super(event, actionParameters, points, PMGraphicalSupplementBPMNBPDEventEscalationSymbol.XML_TYPE);
	}
}
