/*
 * XOR gateway symbol supplement. The one-argument constructor makes a new one typed XML_TYPE with
 * fresh XOR persistent data, and the other wraps a loaded object. The appearance is read back from
 * that persistent data.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDGatewayXORSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDGatewayXORSymbol extends PMGraphicalSupplementBPMNBPDLogicalOperatorSymbol {
	public static final String XML_TYPE = "bpmn.bpd.xorsymbol";

	public PMGraphicalSupplementBPMNBPDGatewayXORSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDGatewayXORSymbol());
	}

	public PMGraphicalSupplementBPMNBPDGatewayXORSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Casts the data at index 0 to the XOR persistent class, so a loaded object whose first data
	 * is of another class makes this throw ClassCastException.
	 */
	public IBPMNBPDLogicalOperatorSymbolAppearance getSymbolAppearance() {
		return ((EOGraphicalSupplementBPMNBPDGatewayXORSymbol) getData()).getLogicalOperatorSymbolAppearance();
	}
}
