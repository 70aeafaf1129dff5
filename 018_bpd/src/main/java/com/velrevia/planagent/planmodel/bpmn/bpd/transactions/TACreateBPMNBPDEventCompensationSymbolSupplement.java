/*
 * Builds a transaction that replaces an event's type symbol with the compensation symbol. The
 * inherited steps first remove the event's current type symbol, if any, and then create the new
 * one within the four points.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventCompensationSymbol;

/**
 * Gives an event the compensation type symbol.
 */
public class TACreateBPMNBPDEventCompensationSymbolSupplement extends TACreateBPMNBPDEventTypeSymbolSupplement {
	/**
	 * The superclass reads the figure, role and event variant from the event; this constructor
	 * only supplies the type.
	 */
	public TACreateBPMNBPDEventCompensationSymbolSupplement(final IPMPlanElementBPMNBPDEventRW event, final ActionParameters actionParameters, final Points points) {
		super(event, actionParameters, points, PMGraphicalSupplementBPMNBPDEventCompensationSymbol.XML_TYPE);
	}
}
