/*
 * OR gateway symbol supplement: a fixed type string, a matching persistent data class, and an
 * appearance read narrowed to the logical operator appearance type.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDGatewayORSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDGatewayORSymbol extends PMGraphicalSupplementBPMNBPDLogicalOperatorSymbol {
	/**
	 * Type string handed up when a symbol is built from scratch.
	 */
	public static final String XML_TYPE = "bpmn.bpd.orsymbol";

	/**
	 * New symbol: XML_TYPE paired with a freshly constructed OR gateway data object.
	 */
	public PMGraphicalSupplementBPMNBPDGatewayORSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDGatewayORSymbol());
	}

	/**
	 * Rebuilds around an existing record; no type string is passed.
	 */
	public PMGraphicalSupplementBPMNBPDGatewayORSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Casts getData() to the OR gateway data class and asks it for the logical operator
	 * appearance; data of another class makes the cast throw ClassCastException.
	 */
	public IBPMNBPDLogicalOperatorSymbolAppearance getSymbolAppearance() {
		return ((EOGraphicalSupplementBPMNBPDGatewayORSymbol) getData()).getLogicalOperatorSymbolAppearance();
	}
}
