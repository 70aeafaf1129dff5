/*
 * Exclusive event gateway symbol supplement holding a fixed type string and a matching persistent
 * data class, and reading its appearance as the logical operator appearance type.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol extends PMGraphicalSupplementBPMNBPDLogicalOperatorSymbol {
	/**
	 * Type string passed up whenever a new symbol is built from nothing.
	 */
	public static final String XML_TYPE = "bpmn.bpd.gatewayexclusiveeventsymbol";

	/**
	 * New symbol: XML_TYPE with a freshly constructed exclusive event gateway data object.
	 */
	public PMGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol());
	}

	/**
	 * Rebuilds around an existing record, with no type string passed.
	 */
	public PMGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Narrows getData() to the exclusive event gateway data class and returns its logical operator
	 * appearance; the data must be of this class, or the cast throws ClassCastException before any
	 * appearance is read.
	 */
	public IBPMNBPDLogicalOperatorSymbolAppearance getSymbolAppearance() {
		return ((EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol) getData()).getLogicalOperatorSymbolAppearance();
	}
}
