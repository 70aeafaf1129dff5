/*
 * Specialises the two-step symbol transaction for gateways: the figure and role come from the
 * gateway, and step 0 removes the gateway's logical operator symbol as it stands when the
 * transaction runs. Callers pass a read-only gateway, which a private constructor casts to the
 * read-write type before calling the superclass.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;

/**
 * Sets the logical operator symbol of a gateway, replacing the one it has.
 */
public abstract class TACreateBPMNBPDLogicalOperatorSymbol extends TACreateBPMNBPDSymbolSupplement {
	/**
	 * Read-write view kept so getReplacedSymbol can look up the current symbol at step time.
	 */
	private final IPMPlanElementBPMNBPDGatewayRW gateway;

	protected TACreateBPMNBPDLogicalOperatorSymbol(final IPMPlanElementBPMNBPDGatewayRO gateway, final ActionParameters actionParameters, final Points points, final IBPMNBPDLogicalOperatorSymbolAppearance appearance, final String type) {
		// The cast throws ClassCastException if the gateway object does not also implement the
		// read-write interface; it happens here so the private constructor can use the RW methods
		// in its own super(...) call.
		this((IPMPlanElementBPMNBPDGatewayRW) gateway, actionParameters, points, appearance, type);
	}

	private TACreateBPMNBPDLogicalOperatorSymbol(final IPMPlanElementBPMNBPDGatewayRW gateway, final ActionParameters actionParameters, final Points points, final IBPMNBPDLogicalOperatorSymbolAppearance appearance, final String type) {
		// The figure and role are read from the gateway at construction; the appearance and type
		// are passed through unchanged.
		super(gateway, actionParameters, gateway.getFigureForLogicalOperatorSymbol(), gateway.getLogicalOperatorSymbolRole(), points, appearance, type);
		this.gateway = gateway;
	}

	@Override
	protected IPMGraphicalSupplementRW getReplacedSymbol() {
		// A null result makes step 0 a no-op instead of a removal.
		return gateway.getLogicalOperatorSymbolRW();
	}
}
