/*
 * Competency multi-instance symbol supplement, created fresh with a new persistent object under
 * its XML type or wrapped around an existing one, whose appearance it reads from the persistent
 * data.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDCompetencyMultiInstanceSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol extends PMGraphicalSupplementBPMNBPDSymbol {
	public static final String XML_TYPE = "bpmn.bpd.competencymultiinstancesymbol";

	public PMGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol());
	}

	public PMGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Unlike the activity type symbols, the appearance comes from a differently named getter on
	 * its own persistent class; data of another class makes the cast throw ClassCastException.
	 */
	public IBPMNBPDCompetencyMultiInstanceSymbolAppearance getSymbolAppearance() {
		return ((EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol) getData()).getCompetencyMultiInstanceSymbolAppearance();
	}
}
