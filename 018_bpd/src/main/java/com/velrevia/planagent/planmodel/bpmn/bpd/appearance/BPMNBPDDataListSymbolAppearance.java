/*
 * Appearance of the data list symbol, built on the line-and-fill symbol appearance under its own
 * interface class.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

/**
 * Appearance of the data list symbol.
 */
public class BPMNBPDDataListSymbolAppearance extends BPMNBPDLineAndFillSymbolAppearance implements IBPMNBPDDataListSymbolAppearance {

	public BPMNBPDDataListSymbolAppearance() {
		super(IBPMNBPDDataListSymbolAppearance.class);
	}

	public BPMNBPDDataListSymbolAppearance(final IBPMNBPDDataListSymbolAppearance source) {
		this();
		// Settings are taken from the source after the defaults.
		setAppearanceFrom(source);
	}

	public IAppearanceRO getAppearanceAsCopy() {
		// New instance built through the copy constructor.
		return new BPMNBPDDataListSymbolAppearance(this);
	}
}
