/*
 * Builds a transaction that replaces a gateway's logical operator symbol with the parallel
 * event-based symbol, passing PMGraphicalSupplementBPMNBPDGatewayParallelEventSymbol.XML_TYPE to
 * the gateway superclass.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDGatewayParallelEventSymbol;

/**
 * Gives a gateway the parallel event-based symbol.
 */
public class TACreateBPMNBPDLogicalOperatorSymbolParallelEvent extends TACreateBPMNBPDLogicalOperatorSymbol {
	public TACreateBPMNBPDLogicalOperatorSymbolParallelEvent(final IPMPlanElementBPMNBPDGatewayRO gateway, final ActionParameters actionParameters, final Points points, final IBPMNBPDLogicalOperatorSymbolAppearance appearance) {
		// The superclass casts the gateway to read-write and reads its figure and role; the
		// appearance passes through unchanged and must not be null.
		super(gateway, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDGatewayParallelEventSymbol.XML_TYPE);
	}
}
