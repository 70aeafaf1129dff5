/*
 * Shared base for the event symbols: it routes both kinds of construction to the symbol base and
 * reads the appearance out of the persistent data. Subclasses supply only the type string and the
 * data class.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDEventTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDEventTypeSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

/**
 * Base of the event type symbols; the concrete class gives the symbol drawn.
 */
public abstract class PMGraphicalSupplementBPMNBPDEventTypeSymbol extends PMGraphicalSupplementBPMNBPDSymbol implements IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO {

	/**
	 * Used for new symbols; the caller supplies both the type string and a data object of its own
	 * concrete class.
	 */
	protected PMGraphicalSupplementBPMNBPDEventTypeSymbol(final PlanModelMgr planModelMgr, final String type, final EOData data) {
		super(planModelMgr, type, data);
	}

	/**
	 * Used for existing records; the record alone is handed up, with no type string.
	 */
	protected PMGraphicalSupplementBPMNBPDEventTypeSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Casts getData() to the event type symbol data class and returns that object's appearance;
	 * data of any other class makes the cast throw ClassCastException, so subclasses must
	 * construct matching data.
	 */
	public IBPMNBPDEventTypeSymbolAppearance getSymbolAppearance() {
		return ((EOGraphicalSupplementBPMNBPDEventTypeSymbol) getData()).getSymbolAppearance();
	}
}
