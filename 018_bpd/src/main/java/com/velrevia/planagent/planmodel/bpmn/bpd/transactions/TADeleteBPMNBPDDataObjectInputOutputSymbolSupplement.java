/*
 * Builds a transaction that removes the input or output symbol from each data object in the list,
 * whichever one it holds, skipping those without either, through the shared removal loop in
 * TADeleteBPMNBPDSymbolSupplement.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;

import java.util.List;

/**
 * Removes the input or output symbol of data objects.
 */
public class TADeleteBPMNBPDDataObjectInputOutputSymbolSupplement extends TADeleteBPMNBPDSymbolSupplement<IPMPlanElementBPMNBPDDataObjectNewRW> {
	public TADeleteBPMNBPDDataObjectInputOutputSymbolSupplement(final List<IPMPlanElementBPMNBPDDataObjectNewRW> planElements, final ActionParameters actionParameters) {
		// The list must not be empty, because the superclass takes its first element.
		super(planElements, actionParameters);
	}

	@Override
	protected IPMGraphicalSupplementRW getSymbol(final IPMPlanElementBPMNBPDDataObjectNewRW planElement) {
		// A single accessor covers both input and output markers; null means this data object is
		// skipped.
		return planElement.getInputOutputSymbolRW();
	}
}
