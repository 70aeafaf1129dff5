/*
 * Builds a transaction that replaces an event's type symbol with the cancel symbol. The inherited
 * steps remove whatever type symbol the event has when the transaction runs, then create the new
 * one inside the four given points.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventAbortSymbol;

/**
 * Gives an event the cancel type symbol.
 */
public class TACreateBPMNBPDEventAbortSymbolSupplement extends TACreateBPMNBPDEventTypeSymbolSupplement {
	/**
	 * The figure, role and fill come from the event in the superclass, so only the XML type is
	 * chosen here.
	 */
	public TACreateBPMNBPDEventAbortSymbolSupplement(final IPMPlanElementBPMNBPDEventRW event, final ActionParameters actionParameters, final Points points) {
		super(event, actionParameters, points, PMGraphicalSupplementBPMNBPDEventAbortSymbol.XML_TYPE);
	}
}
