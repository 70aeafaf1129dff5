/*
 * Builds a transaction that replaces a gateway's logical operator symbol with the event-based
 * symbol, passing PMGraphicalSupplementBPMNBPDGatewayEventSymbol.XML_TYPE to the gateway
 * superclass.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDGatewayEventSymbol;

/**
 * Gives a gateway the event-based symbol.
 */
public class TACreateBPMNBPDLogicalOperatorSymbolEvent extends TACreateBPMNBPDLogicalOperatorSymbol {
	public TACreateBPMNBPDLogicalOperatorSymbolEvent(final IPMPlanElementBPMNBPDGatewayRO gateway, final ActionParameters actionParameters, final Points points, final IBPMNBPDLogicalOperatorSymbolAppearance appearance) {
		// The gateway must also be read-write, because the superclass casts it; the caller's
		// appearance is used as given.
		super(gateway, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDGatewayEventSymbol.XML_TYPE);
	}
}
