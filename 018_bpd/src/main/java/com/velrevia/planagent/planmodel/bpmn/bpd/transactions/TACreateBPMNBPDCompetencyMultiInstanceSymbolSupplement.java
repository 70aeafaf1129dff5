/*
 * Sets the multi-instance symbol of a pool or lane. The symbol supplement base gets the
 * competency's multi-instance figure and role, the caller's points and appearance, and the
 * multi-instance symbol type. The competency's current multi-instance symbol is reported as the
 * one to replace.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDCompetencyRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDCompetencyMultiInstanceSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol;

/**
 * Sets the multi-instance symbol of a pool or lane.
 */
public class TACreateBPMNBPDCompetencyMultiInstanceSymbolSupplement extends TACreateBPMNBPDSymbolSupplement {
	private final IPMPlanElementBPMNBPDCompetencyRW competency;

	public TACreateBPMNBPDCompetencyMultiInstanceSymbolSupplement(final IPMPlanElementBPMNBPDCompetencyRW competency, final ActionParameters actionParameters, final Points points, final IBPMNBPDCompetencyMultiInstanceSymbolAppearance appearance) {
		// Figure and role are fetched from the competency before the field is set, since super
		// must come first.
		super(competency, actionParameters, competency.getFigureForMultiInstanceSymbol(), competency.getMultiInstanceSymbolRole(), points, appearance, PMGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol.XML_TYPE);
		this.competency = competency;
	}

	@Override
	protected IPMGraphicalSupplementRW getReplacedSymbol() {
		// Reports the competency's multi-instance symbol at the time of the call, not at
		// construction.
		return competency.getMultiInstanceSymbolRW();
	}
}
