/*
 * Builds a transaction that replaces a gateway's logical operator symbol with the inclusive (OR)
 * symbol, passing PMGraphicalSupplementBPMNBPDGatewayORSymbol.XML_TYPE to the gateway superclass.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDGatewayORSymbol;

/**
 * Gives a gateway the inclusive (OR) symbol.
 */
public class TACreateBPMNBPDLogicalOperatorSymbolOR extends TACreateBPMNBPDLogicalOperatorSymbol {
	public TACreateBPMNBPDLogicalOperatorSymbolOR(final IPMPlanElementBPMNBPDGatewayRO gateway, final ActionParameters actionParameters, final Points points, final IBPMNBPDLogicalOperatorSymbolAppearance appearance) {
		// The gateway is cast to read-write in the superclass; the caller's appearance is used as
		// given and must not be null.
		super(gateway, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDGatewayORSymbol.XML_TYPE);
	}
}
