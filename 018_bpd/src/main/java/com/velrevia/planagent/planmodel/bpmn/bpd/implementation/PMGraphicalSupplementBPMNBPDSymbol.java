package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.appearance.IAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

/**
 * Base of the BPMN symbol supplements. Each keeps its appearance in the single persistent data
 * object at index 0 of its datas, and is itself an appearance that reads and writes that one.
 */
public abstract class PMGraphicalSupplementBPMNBPDSymbol extends PMGraphicalSupplement implements IAppearance {

	/**
	 * Creates a new supplement of the given type with fresh data.
	 */
	protected PMGraphicalSupplementBPMNBPDSymbol(final PlanModelMgr planModelMgr, final String type, final EOData data) {
		super(planModelMgr);
		setType(type);
		// Exactly one data object is stored, because getData reads only index 0.
		setDatas(new EOData[] { data });
	}

	/**
	 * Wraps a loaded persistent object; type and datas come from eo.
	 */
	protected PMGraphicalSupplementBPMNBPDSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		// Datas are taken from eo as loaded. getData then needs at least one entry.
		super(planModelMgr, eo);
	}

	public abstract IAppearance getSymbolAppearance();

	/**
	 * Appearance writes go to the data object at index 0, so they persist with the supplement.
	 */
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		getSymbolAppearance().setAppearanceFrom(appearance);
	}

	public IAppearanceRO getAppearanceAsCopy() {
		return getSymbolAppearance().getAppearanceAsCopy();
	}

	protected EOData getData() {
		// An empty datas array throws ArrayIndexOutOfBoundsException here. Entries after index 0
		// are never read.
		return getDatas()[0];
	}
}
