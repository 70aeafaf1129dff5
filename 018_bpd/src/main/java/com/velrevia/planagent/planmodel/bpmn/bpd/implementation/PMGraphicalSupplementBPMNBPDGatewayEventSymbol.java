/*
 * Event gateway symbol supplement combining a fixed type string, a matching persistent data class,
 * and an appearance read typed as the logical operator appearance.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDGatewayEventSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDGatewayEventSymbol extends PMGraphicalSupplementBPMNBPDLogicalOperatorSymbol {
	/**
	 * Type string given to the base for symbols built from scratch.
	 */
	public static final String XML_TYPE = "bpmn.bpd.gatewayeventsymbol";

	/**
	 * New symbol: XML_TYPE paired with a freshly constructed event gateway data object.
	 */
	public PMGraphicalSupplementBPMNBPDGatewayEventSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDGatewayEventSymbol());
	}

	/**
	 * Rebuilds around an existing record; no type string is given.
	 */
	public PMGraphicalSupplementBPMNBPDGatewayEventSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Casts getData() to the event gateway data class and fetches its logical operator appearance;
	 * the cast throws ClassCastException if the data belongs to another class.
	 */
	public IBPMNBPDLogicalOperatorSymbolAppearance getSymbolAppearance() {
		return ((EOGraphicalSupplementBPMNBPDGatewayEventSymbol) getData()).getLogicalOperatorSymbolAppearance();
	}
}
