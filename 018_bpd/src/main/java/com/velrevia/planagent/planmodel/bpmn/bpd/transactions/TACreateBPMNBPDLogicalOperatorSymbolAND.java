/*
 * Builds a transaction that replaces a gateway's logical operator symbol with the parallel (AND)
 * symbol, passing PMGraphicalSupplementBPMNBPDGatewayANDSymbol.XML_TYPE to the gateway superclass.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDGatewayANDSymbol;

/**
 * Gives a gateway the parallel (AND) symbol.
 */
public class TACreateBPMNBPDLogicalOperatorSymbolAND extends TACreateBPMNBPDLogicalOperatorSymbol {
	public TACreateBPMNBPDLogicalOperatorSymbolAND(final IPMPlanElementBPMNBPDGatewayRO gateway, final ActionParameters actionParameters, final Points points, final IBPMNBPDLogicalOperatorSymbolAppearance appearance) {
		// The read-only gateway is cast to read-write in the superclass; the caller's appearance
		// is used as given and must not be null.
		super(gateway, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDGatewayANDSymbol.XML_TYPE);
	}
}
