/*
 * Builds a transaction that replaces an event's type symbol with the message symbol. The inherited
 * steps first remove the current type symbol, if there is one, and then create the new symbol
 * within four points.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventMessageSymbol;

/**
 * Gives an event the message type symbol.
 */
public class TACreateBPMNBPDEventMessageSymbolSupplement extends TACreateBPMNBPDEventTypeSymbolSupplement {
	/**
	 * The superclass derives the figure, role and fill from the event; this constructor supplies
	 * only the type.
	 */
	public TACreateBPMNBPDEventMessageSymbolSupplement(final IPMPlanElementBPMNBPDEventRW event, final ActionParameters actionParameters, final Points points) {
		super(event, actionParameters, points, PMGraphicalSupplementBPMNBPDEventMessageSymbol.XML_TYPE);
	}
}
