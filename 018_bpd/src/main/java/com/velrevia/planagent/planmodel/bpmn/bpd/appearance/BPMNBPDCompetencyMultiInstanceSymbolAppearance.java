/*
 * Appearance of a competency's multi-instance symbol, built on the line-and-fill symbol appearance
 * under its own interface class.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

/**
 * Appearance of the multi-instance symbol of a competency.
 */
public class BPMNBPDCompetencyMultiInstanceSymbolAppearance extends BPMNBPDLineAndFillSymbolAppearance implements IBPMNBPDCompetencyMultiInstanceSymbolAppearance {

	public BPMNBPDCompetencyMultiInstanceSymbolAppearance() {
		// The interface class passed up here is the one the copy constructor inherits through
		// this().
		super(IBPMNBPDCompetencyMultiInstanceSymbolAppearance.class);
	}

	public BPMNBPDCompetencyMultiInstanceSymbolAppearance(final IBPMNBPDCompetencyMultiInstanceSymbolAppearance source) {
		this();
		// Defaults come first, then the source's settings replace them.
		setAppearanceFrom(source);
	}

	public IAppearanceRO getAppearanceAsCopy() {
		// The copy is built through the copy constructor and returned as read-only.
		return new BPMNBPDCompetencyMultiInstanceSymbolAppearance(this);
	}
}
