/*
 * Writable view of the activity marking symbols bar, adding the editable appearance and a setter
 * for the markings shown.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityMarkingSymbolsBarAppearance;
import java.util.EnumSet;

/**
 * Writable activity marking symbols bar.
 */
public interface IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRW extends IPMGraphicalSupplementRW, IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO {
	IBPMNBPDActivityMarkingSymbolsBarAppearance getSymbolAppearance();

	/**
	 * Takes an EnumSet, so each marking type appears at most once; the create action passes in a
	 * copy of its own set.
	 */
	void setActiveMarkingSymbols(EnumSet<ActivityMarkingSymbolType> activeMarkingSymbols);
}
