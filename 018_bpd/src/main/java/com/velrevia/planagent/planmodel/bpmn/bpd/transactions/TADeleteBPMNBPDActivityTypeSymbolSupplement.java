/*
 * Builds a transaction that removes the activity type symbol from each activity in the list,
 * skipping those without one, through the shared removal loop in TADeleteBPMNBPDSymbolSupplement.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;

import java.util.List;

/**
 * Removes the type symbol of activities.
 */
public class TADeleteBPMNBPDActivityTypeSymbolSupplement extends TADeleteBPMNBPDSymbolSupplement<IPMPlanElementBPMNBPDActivityRW> {
	public TADeleteBPMNBPDActivityTypeSymbolSupplement(final List<IPMPlanElementBPMNBPDActivityRW> planElements, final ActionParameters actionParameters) {
		// The list must contain at least one activity; the first becomes the transaction's related
		// object.
		super(planElements, actionParameters);
	}

	@Override
	protected IPMGraphicalSupplementRW getSymbol(final IPMPlanElementBPMNBPDActivityRW planElement) {
		// Returning null leaves that activity out of the removal actions.
		return planElement.getActivityTypeSymbolRW();
	}
}
