/*
 * Builds a transaction that replaces a gateway's logical operator symbol with the complex symbol,
 * passing PMGraphicalSupplementBPMNBPDGatewayComplexSymbol.XML_TYPE to the gateway superclass.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDGatewayComplexSymbol;

/**
 * Gives a gateway the complex symbol.
 */
public class TACreateBPMNBPDLogicalOperatorSymbolComplex extends TACreateBPMNBPDLogicalOperatorSymbol {
	public TACreateBPMNBPDLogicalOperatorSymbolComplex(final IPMPlanElementBPMNBPDGatewayRO gateway, final ActionParameters actionParameters, final Points points, final IBPMNBPDLogicalOperatorSymbolAppearance appearance) {
		// The superclass casts the gateway to its read-write type; the appearance passes through
		// unchanged and must not be null.
		super(gateway, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDGatewayComplexSymbol.XML_TYPE);
	}
}
