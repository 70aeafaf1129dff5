/*
 * Builds a transaction that replaces an event's type symbol with the terminate symbol. The
 * inherited steps first remove the event's current type symbol, if one exists, and then create the
 * new symbol within four points.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventTerminationSymbol;

/**
 * Gives an event the terminate type symbol.
 */
public class TACreateBPMNBPDEventTerminationSymbolSupplement extends TACreateBPMNBPDEventTypeSymbolSupplement {
	/**
	 * The figure, role and fill come from the event in the superclass; this constructor supplies
	 * only the XML type.
	 */
	public TACreateBPMNBPDEventTerminationSymbolSupplement(final IPMPlanElementBPMNBPDEventRW event, final ActionParameters actionParameters, final Points points) {
		super(event, actionParameters, points, PMGraphicalSupplementBPMNBPDEventTerminationSymbol.XML_TYPE);
	}
}
