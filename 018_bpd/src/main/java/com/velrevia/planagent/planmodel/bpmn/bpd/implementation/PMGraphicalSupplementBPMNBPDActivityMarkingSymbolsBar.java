/*
 * Activity marking symbols bar supplement whose accessors pass straight through to its persistent
 * object, which holds the bar appearance and the set of active marking symbols. Nothing is cached
 * in this class, so each call reads or writes the current data.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityMarkingSymbolsBarAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;
import java.util.EnumSet;

public class PMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar extends PMGraphicalSupplementBPMNBPDSymbol implements IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRW {
	public static final String XML_TYPE = "bpmn.bpd.activitymarkingsymbolsbar";

	public PMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar(final PlanModelMgr planModelMgr) {
		// A fresh bar pairs XML_TYPE with a new bar persistent object.
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar());
	}

	public PMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	public IBPMNBPDActivityMarkingSymbolsBarAppearance getSymbolAppearance() {
		return getBar().getSymbolAppearance();
	}

	public EnumSet<ActivityMarkingSymbolType> getActiveMarkingSymbols() {
		return getBar().getActivityMarkingSymbols();
	}

	public void setActiveMarkingSymbols(final EnumSet<ActivityMarkingSymbolType> activeMarkingSymbols) {
		getBar().setActivityMarkingSymbols(activeMarkingSymbols);
	}

	/**
	 * The cast assumes the data is a bar persistent object, as the fresh constructor creates; data
	 * of another kind makes every accessor throw ClassCastException.
	 */
	private EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar getBar() {
		return (EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar) getData();
	}
}
