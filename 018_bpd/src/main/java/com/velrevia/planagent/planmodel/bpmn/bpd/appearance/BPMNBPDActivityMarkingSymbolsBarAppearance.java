/*
 * Appearance of the activity marking symbols bar; it reuses the line-and-fill symbol appearance
 * and registers under its own interface class.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

/**
 * Appearance of the activity marking symbols bar.
 */
public class BPMNBPDActivityMarkingSymbolsBarAppearance extends BPMNBPDLineAndFillSymbolAppearance implements IBPMNBPDActivityMarkingSymbolsBarAppearance {

	public BPMNBPDActivityMarkingSymbolsBarAppearance() {
		// Hands its interface class to the superclass; the copy constructor relies on this through
		// this().
		super(IBPMNBPDActivityMarkingSymbolsBarAppearance.class);
	}

	public BPMNBPDActivityMarkingSymbolsBarAppearance(final IBPMNBPDActivityMarkingSymbolsBarAppearance source) {
		this();
		// Starts from the defaults set by this() and then overwrites them from the source.
		setAppearanceFrom(source);
	}

	public IAppearanceRO getAppearanceAsCopy() {
		// Copy made through the copy constructor, returned as the read-only interface.
		return new BPMNBPDActivityMarkingSymbolsBarAppearance(this);
	}
}
