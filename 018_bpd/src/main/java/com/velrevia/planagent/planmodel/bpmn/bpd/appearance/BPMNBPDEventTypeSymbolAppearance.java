/*
 * Event type symbol appearance with a line and a fill, which the copy constructor and
 * getAppearanceAsCopy take over from another event type appearance.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

/**
 * Appearance of the event type symbol.
 */
public class BPMNBPDEventTypeSymbolAppearance extends BPMNBPDLineAndFillSymbolAppearance implements IBPMNBPDEventTypeSymbolAppearance {

	public BPMNBPDEventTypeSymbolAppearance() {
		super(IBPMNBPDEventTypeSymbolAppearance.class);
	}

	public BPMNBPDEventTypeSymbolAppearance(final IBPMNBPDEventTypeSymbolAppearance source) {
		this();
		// A null source fails the kind check, leaving the defaults.
		setAppearanceFrom(source);
	}

	public IAppearanceRO getAppearanceAsCopy() {
		return new BPMNBPDEventTypeSymbolAppearance(this);
	}
}
