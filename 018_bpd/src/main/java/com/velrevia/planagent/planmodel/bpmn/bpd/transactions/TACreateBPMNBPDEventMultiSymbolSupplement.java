/*
 * Builds a transaction that replaces an event's type symbol with the multiple symbol. The
 * inherited steps first drop the current type symbol, when present, and then create the new one
 * within four points.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventMultiSymbol;

/**
 * Gives an event the multiple type symbol.
 */
public class TACreateBPMNBPDEventMultiSymbolSupplement extends TACreateBPMNBPDEventTypeSymbolSupplement {
	/**
	 * The figure, role and appearance derive from the event in the superclass; this subclass only
	 * fixes the type.
	 */
	public TACreateBPMNBPDEventMultiSymbolSupplement(final IPMPlanElementBPMNBPDEventRW event, final ActionParameters actionParameters, final Points points) {
		super(event, actionParameters, points, PMGraphicalSupplementBPMNBPDEventMultiSymbol.XML_TYPE);
	}
}
