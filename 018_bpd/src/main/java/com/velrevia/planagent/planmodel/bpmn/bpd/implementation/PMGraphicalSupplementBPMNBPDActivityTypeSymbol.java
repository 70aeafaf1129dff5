/*
 * Common base of the activity type symbol supplements, reading the symbol appearance from the
 * persistent data; subclasses only pick the XML type and the persistent class.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDActivityTypeSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

/**
 * Base of the activity type symbols; the concrete class gives the symbol drawn.
 */
public abstract class PMGraphicalSupplementBPMNBPDActivityTypeSymbol extends PMGraphicalSupplementBPMNBPDSymbol implements IPMGraphicalSupplementBPMNBPDActivityTypeSymbolRO {

	/**
	 * Used for fresh supplements: type is the subclass's XML type and data its new persistent
	 * object.
	 */
	protected PMGraphicalSupplementBPMNBPDActivityTypeSymbol(final PlanModelMgr planModelMgr, final String type, final EOData data) {
		super(planModelMgr, type, data);
	}

	protected PMGraphicalSupplementBPMNBPDActivityTypeSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * The cast needs the data to be an activity type symbol persistent object; otherwise it throws
	 * ClassCastException.
	 */
	public IBPMNBPDActivityTypeSymbolAppearance getSymbolAppearance() {
		return ((EOGraphicalSupplementBPMNBPDActivityTypeSymbol) getData()).getSymbolAppearance();
	}
}
