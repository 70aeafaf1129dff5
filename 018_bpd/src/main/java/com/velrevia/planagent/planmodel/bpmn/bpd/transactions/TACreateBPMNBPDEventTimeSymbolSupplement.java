/*
 * Builds a transaction that replaces an event's type symbol with the timer symbol. The inherited
 * steps remove whatever type symbol the event has, then create the new one within the four given
 * points.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventTimeSymbol;

/**
 * Gives an event the timer type symbol.
 */
public class TACreateBPMNBPDEventTimeSymbolSupplement extends TACreateBPMNBPDEventTypeSymbolSupplement {
	/**
	 * The superclass derives the figure, role and appearance from the event; only the type is
	 * chosen here.
	 */
	public TACreateBPMNBPDEventTimeSymbolSupplement(final IPMPlanElementBPMNBPDEventRW event, final ActionParameters actionParameters, final Points points) {
		super(event, actionParameters, points, PMGraphicalSupplementBPMNBPDEventTimeSymbol.XML_TYPE);
	}
}
