/*
 * Builds a transaction that replaces an event's type symbol with the parallel multiple symbol. The
 * inherited steps remove the event's existing type symbol, if any, and then create the new one
 * within the four points.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol;

/**
 * Gives an event the parallel multiple type symbol.
 */
public class TACreateBPMNBPDEventMultiParallelSymbolSupplement extends TACreateBPMNBPDEventTypeSymbolSupplement {
	/**
	 * The superclass takes the figure, role and filled or hollow appearance from the event; only
	 * the XML type is chosen here.
	 */
	public TACreateBPMNBPDEventMultiParallelSymbolSupplement(final IPMPlanElementBPMNBPDEventRW event, final ActionParameters actionParameters, final Points points) {
		super(event, actionParameters, points, PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol.XML_TYPE);
	}
}
