/*
 * Builds a transaction that removes the multi-instance symbol from each pool or lane in the list,
 * skipping those without one, through the shared removal loop in TADeleteBPMNBPDSymbolSupplement.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDCompetencyRW;

import java.util.List;

/**
 * Removes the multi-instance symbol of pools and lanes.
 */
public class TADeleteBPMNBPDCompetencyMultiInstanceSymbolSupplement extends TADeleteBPMNBPDSymbolSupplement<IPMPlanElementBPMNBPDCompetencyRW> {
	public TADeleteBPMNBPDCompetencyMultiInstanceSymbolSupplement(final List<IPMPlanElementBPMNBPDCompetencyRW> planElements, final ActionParameters actionParameters) {
		// The list must not be empty, because the superclass takes its first element as the
		// related object.
		super(planElements, actionParameters);
	}

	@Override
	protected IPMGraphicalSupplementRW getSymbol(final IPMPlanElementBPMNBPDCompetencyRW planElement) {
		// A null result skips this element, so no removal action is created for it.
		return planElement.getMultiInstanceSymbolRW();
	}
}
