/*
 * Complex gateway symbol supplement made of a fixed type string, a matching persistent data class,
 * and an appearance read that returns the logical operator appearance type.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDGatewayComplexSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDGatewayComplexSymbol extends PMGraphicalSupplementBPMNBPDLogicalOperatorSymbol {
	/**
	 * Type string handed up whenever a symbol is created from scratch.
	 */
	public static final String XML_TYPE = "bpmn.bpd.gatewaycomplexsymbol";

	/**
	 * New symbol: XML_TYPE with a freshly constructed complex gateway data object.
	 */
	public PMGraphicalSupplementBPMNBPDGatewayComplexSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDGatewayComplexSymbol());
	}

	/**
	 * Rebuilds around an existing record, passing no type string.
	 */
	public PMGraphicalSupplementBPMNBPDGatewayComplexSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Narrows getData() to the complex gateway data class and returns its logical operator
	 * appearance; any other data class makes the cast throw ClassCastException, so the data must
	 * be of exactly this family.
	 */
	public IBPMNBPDLogicalOperatorSymbolAppearance getSymbolAppearance() {
		return ((EOGraphicalSupplementBPMNBPDGatewayComplexSymbol) getData()).getLogicalOperatorSymbolAppearance();
	}
}
