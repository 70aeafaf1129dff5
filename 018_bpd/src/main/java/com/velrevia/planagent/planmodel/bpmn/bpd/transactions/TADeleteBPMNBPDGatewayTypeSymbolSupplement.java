/*
 * Builds a transaction that removes the logical operator symbol from each gateway in the list,
 * skipping gateways without one, through the shared removal loop in
 * TADeleteBPMNBPDSymbolSupplement.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;

import java.util.List;

/**
 * Removes the logical operator symbol of gateways.
 */
public class TADeleteBPMNBPDGatewayTypeSymbolSupplement extends TADeleteBPMNBPDSymbolSupplement<IPMPlanElementBPMNBPDGatewayRW> {
	public TADeleteBPMNBPDGatewayTypeSymbolSupplement(final List<IPMPlanElementBPMNBPDGatewayRW> planElements, final ActionParameters actionParameters) {
		// The list must not be empty, because the superclass takes its first element as the
		// related object.
		super(planElements, actionParameters);
	}

	@Override
	protected IPMGraphicalSupplementRW getSymbol(final IPMPlanElementBPMNBPDGatewayRW planElement) {
		// A null result skips this gateway, so no removal action is created for it.
		return planElement.getLogicalOperatorSymbolRW();
	}
}
