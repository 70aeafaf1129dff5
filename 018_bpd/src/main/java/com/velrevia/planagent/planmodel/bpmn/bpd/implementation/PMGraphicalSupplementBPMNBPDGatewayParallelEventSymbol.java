/*
 * Parallel event gateway symbol supplement consisting of a fixed type string, a matching
 * persistent data class, and an appearance read typed as the logical operator appearance.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDGatewayParallelEventSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDGatewayParallelEventSymbol extends PMGraphicalSupplementBPMNBPDLogicalOperatorSymbol {
	/**
	 * Type string given to the base whenever a symbol is created from scratch.
	 */
	public static final String XML_TYPE = "bpmn.bpd.gatewayparalleleventsymbol";

	/**
	 * New symbol: XML_TYPE with a freshly constructed parallel event gateway data object.
	 */
	public PMGraphicalSupplementBPMNBPDGatewayParallelEventSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDGatewayParallelEventSymbol());
	}

	/**
	 * Rebuilds around an existing record, passing no type string.
	 */
	public PMGraphicalSupplementBPMNBPDGatewayParallelEventSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Narrows getData() to the parallel event gateway data class and returns its logical operator
	 * appearance; the data must be of this class, otherwise the cast throws ClassCastException
	 * first.
	 */
	public IBPMNBPDLogicalOperatorSymbolAppearance getSymbolAppearance() {
		return ((EOGraphicalSupplementBPMNBPDGatewayParallelEventSymbol) getData()).getLogicalOperatorSymbolAppearance();
	}
}
