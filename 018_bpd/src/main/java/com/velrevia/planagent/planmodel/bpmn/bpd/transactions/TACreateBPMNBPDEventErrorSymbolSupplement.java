/*
 * Builds a transaction that replaces an event's type symbol with the error symbol. The inherited
 * steps remove the event's existing type symbol, if present, and then create the new one within
 * the four points.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventErrorSymbol;

/**
 * Gives an event the error type symbol.
 */
public class TACreateBPMNBPDEventErrorSymbolSupplement extends TACreateBPMNBPDEventTypeSymbolSupplement {
	/**
	 * The figure, role and appearance all derive from the event in the superclass; this subclass
	 * only picks the XML type.
	 */
	public TACreateBPMNBPDEventErrorSymbolSupplement(final IPMPlanElementBPMNBPDEventRW event, final ActionParameters actionParameters, final Points points) {
		super(event, actionParameters, points, PMGraphicalSupplementBPMNBPDEventErrorSymbol.XML_TYPE);
	}
}
