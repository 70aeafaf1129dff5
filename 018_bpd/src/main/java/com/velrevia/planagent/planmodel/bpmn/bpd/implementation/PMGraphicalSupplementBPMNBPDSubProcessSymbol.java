/*
 * Sub-process marker supplement, the kind an activity returns for its subProcessSymbol role on the
 * outline. A new instance gets type XML_TYPE and fresh sub-process data. The appearance is read
 * from the data at index 0, and the read-only getter returns that same object.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDSubProcessSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDSubProcessSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDDataSubProcessSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDSubProcessSymbol extends PMGraphicalSupplementBPMNBPDSymbol implements IPMGraphicalSupplementBPMNBPDSubProcessSymbolRO {
	public static final String XML_TYPE = "bpmn.bpd.subprocesssymbol";

	public PMGraphicalSupplementBPMNBPDSubProcessSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDDataSubProcessSymbol());
	}

	public PMGraphicalSupplementBPMNBPDSubProcessSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Throws ClassCastException if the data at index 0 is not sub-process persistent data, as with
	 * a loaded object of another kind.
	 */
	public IBPMNBPDSubProcessSymbolAppearance getSymbolAppearance() {
		return ((EOGraphicalSupplementBPMNBPDDataSubProcessSymbol) getData()).getSubProcessSymbolAppearance();
	}

	public IBPMNBPDSubProcessSymbolAppearance getSymbolAppearanceRO() {
		return getSymbolAppearance();
	}
}
