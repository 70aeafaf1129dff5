/*
 * Builds a transaction that replaces an event's type symbol with the link symbol. The inherited
 * steps remove any existing type symbol first, then create the new one within the four given
 * points.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventLinkSymbol;

/**
 * Gives an event the link type symbol.
 */
public class TACreateBPMNBPDEventLinkSymbolSupplement extends TACreateBPMNBPDEventTypeSymbolSupplement {
	/**
	 * The figure, role and appearance come from the event in the superclass; only the XML type is
	 * set here.
	 */
	public TACreateBPMNBPDEventLinkSymbolSupplement(final IPMPlanElementBPMNBPDEventRW event, final ActionParameters actionParameters, final Points points) {
		super(event, actionParameters, points, PMGraphicalSupplementBPMNBPDEventLinkSymbol.XML_TYPE);
	}
}
