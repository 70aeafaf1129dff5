/*
 * Abstract base of the gateway operator symbol supplements. It leaves getSymbolAppearance to the
 * subclasses, which cast their own persistent data, and answers the read-only interface by calling
 * that same method, so read-only and writable callers get the same appearance object.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

/**
 * Base of the gateway logical operator symbols; each concrete class reads its own persistent data.
 */
public abstract class PMGraphicalSupplementBPMNBPDLogicalOperatorSymbol extends PMGraphicalSupplementBPMNBPDSymbol implements IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO {

	protected PMGraphicalSupplementBPMNBPDLogicalOperatorSymbol(final PlanModelMgr planModelMgr, final String type, final EOData data) {
		super(planModelMgr, type, data);
	}

	protected PMGraphicalSupplementBPMNBPDLogicalOperatorSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Narrows the base's abstract appearance getter to the logical operator appearance type, so
	 * getSymbolAppearanceRO can return the result without a cast.
	 */
	public abstract IBPMNBPDLogicalOperatorSymbolAppearance getSymbolAppearance();

	public IBPMNBPDLogicalOperatorSymbolAppearance getSymbolAppearanceRO() {
		return getSymbolAppearance();
	}
}
