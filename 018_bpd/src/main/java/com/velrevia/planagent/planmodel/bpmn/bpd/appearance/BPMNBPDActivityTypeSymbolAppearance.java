/*
 * Appearance of the activity type symbol, built on the line-and-fill symbol appearance under its
 * own interface class.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

/**
 * Appearance of the activity type symbol.
 */
public class BPMNBPDActivityTypeSymbolAppearance extends BPMNBPDLineAndFillSymbolAppearance implements IBPMNBPDActivityTypeSymbolAppearance {

	public BPMNBPDActivityTypeSymbolAppearance() {
		super(IBPMNBPDActivityTypeSymbolAppearance.class);
	}

	/**
	 * Runs the default constructor first, then takes every setting from the source.
	 */
	public BPMNBPDActivityTypeSymbolAppearance(final IBPMNBPDActivityTypeSymbolAppearance source) {
		this();
		setAppearanceFrom(source);
	}

	public IAppearanceRO getAppearanceAsCopy() {
		// New instance built by the copy constructor.
		return new BPMNBPDActivityTypeSymbolAppearance(this);
	}
}
