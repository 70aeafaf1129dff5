/*
 * Builds a transaction that removes the type symbol from each event in the list, skipping events
 * without one, through the shared removal loop in TADeleteBPMNBPDSymbolSupplement.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;

import java.util.List;

/**
 * Removes the type symbol of events.
 */
public class TADeleteBPMNBPDEventTypeSymbolSupplement extends TADeleteBPMNBPDSymbolSupplement<IPMPlanElementBPMNBPDEventRW> {
	public TADeleteBPMNBPDEventTypeSymbolSupplement(final List<IPMPlanElementBPMNBPDEventRW> planElements, final ActionParameters actionParameters) {
		// The list must hold at least one event; the first becomes the transaction's related
		// object.
		super(planElements, actionParameters);
	}

	@Override
	protected IPMGraphicalSupplementRW getSymbol(final IPMPlanElementBPMNBPDEventRW planElement) {
		// Returning null leaves this event out of the removal actions.
		return planElement.getEventTypeSymbolRW();
	}
}
