/*
 * Shared base of the input and output symbol supplements: both subclasses keep their persistent
 * data at index 0 of their datas, and this class reads the input/output appearance from it. The
 * read-only getter delegates to the writable one, so both give callers the same appearance object.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDInputOutputSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDInputOutputSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDDataInputOutputSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

/**
 * Base of the data input and output symbols.
 */
public abstract class PMGraphicalSupplementBPMNBPDInputOutputSymbol extends PMGraphicalSupplementBPMNBPDSymbol implements IPMGraphicalSupplementBPMNBPDInputOutputSymbolRO {

	protected PMGraphicalSupplementBPMNBPDInputOutputSymbol(final PlanModelMgr planModelMgr, final String type, final EOData data) {
		super(planModelMgr, type, data);
	}

	protected PMGraphicalSupplementBPMNBPDInputOutputSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Throws ClassCastException when the data at index 0 is not an input/output persistent object,
	 * as with a loaded object of another kind.
	 */
	public IBPMNBPDInputOutputSymbolAppearance getSymbolAppearance() {
		return ((EOGraphicalSupplementBPMNBPDDataInputOutputSymbol) getData()).getInputOutputSymbolAppearance();
	}

	public IBPMNBPDInputOutputSymbolAppearance getSymbolAppearanceRO() {
		return getSymbolAppearance();
	}
}
