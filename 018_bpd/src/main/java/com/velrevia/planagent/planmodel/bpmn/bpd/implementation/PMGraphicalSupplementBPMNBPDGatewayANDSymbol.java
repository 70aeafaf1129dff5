/*
 * AND gateway symbol supplement: a fixed type string, a matching persistent data class, and an
 * appearance read that narrows to the logical operator appearance type.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDGatewayANDSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDGatewayANDSymbol extends PMGraphicalSupplementBPMNBPDLogicalOperatorSymbol {
	/**
	 * Type string passed up when a new symbol is built.
	 */
	public static final String XML_TYPE = "bpmn.bpd.andsymbol";

	/**
	 * New symbol: XML_TYPE paired with a freshly constructed AND gateway data object.
	 */
	public PMGraphicalSupplementBPMNBPDGatewayANDSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDGatewayANDSymbol());
	}

	/**
	 * Rebuilds around an existing record; no type string is passed.
	 */
	public PMGraphicalSupplementBPMNBPDGatewayANDSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Casts getData() to the AND gateway data class and asks it for the logical operator
	 * appearance; data of any other class makes the cast throw ClassCastException.
	 */
	public IBPMNBPDLogicalOperatorSymbolAppearance getSymbolAppearance() {
		return ((EOGraphicalSupplementBPMNBPDGatewayANDSymbol) getData()).getLogicalOperatorSymbolAppearance();
	}
}
