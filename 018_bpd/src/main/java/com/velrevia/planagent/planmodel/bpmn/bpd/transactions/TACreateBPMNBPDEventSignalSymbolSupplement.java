/*
 * Builds a transaction that replaces an event's type symbol with the signal symbol. The inherited
 * steps remove any existing type symbol first and then create the new one within the four points.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventSignalSymbol;

/**
 * Gives an event the signal type symbol.
 */
public class TACreateBPMNBPDEventSignalSymbolSupplement extends TACreateBPMNBPDEventTypeSymbolSupplement {
	/**
	 * The superclass reads the figure, role and variant from the event, so only the type string is
	 * set here.
	 */
	public TACreateBPMNBPDEventSignalSymbolSupplement(final IPMPlanElementBPMNBPDEventRW event, final ActionParameters actionParameters, final Points points) {
		super(event, actionParameters, points, PMGraphicalSupplementBPMNBPDEventSignalSymbol.XML_TYPE);
	}
}
