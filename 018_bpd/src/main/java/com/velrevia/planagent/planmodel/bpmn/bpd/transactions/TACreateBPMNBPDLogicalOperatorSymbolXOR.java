/*
 * Builds a transaction that replaces a gateway's logical operator symbol with the exclusive (XOR)
 * symbol, passing PMGraphicalSupplementBPMNBPDGatewayXORSymbol.XML_TYPE to the gateway superclass.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDGatewayXORSymbol;

/**
 * Gives a gateway the exclusive (XOR) symbol.
 */
public class TACreateBPMNBPDLogicalOperatorSymbolXOR extends TACreateBPMNBPDLogicalOperatorSymbol {
	public TACreateBPMNBPDLogicalOperatorSymbolXOR(final IPMPlanElementBPMNBPDGatewayRO gateway, final ActionParameters actionParameters, final Points points, final IBPMNBPDLogicalOperatorSymbolAppearance appearance) {
		// The gateway must also be read-write, because the superclass casts it; the caller's
		// appearance is used as given.
		super(gateway, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDGatewayXORSymbol.XML_TYPE);
	}
}
