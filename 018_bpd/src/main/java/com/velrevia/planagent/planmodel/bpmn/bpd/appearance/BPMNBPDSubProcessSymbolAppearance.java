/*
 * Sub-process symbol appearance holding a line and a fill, each copied into its own objects rather
 * than shared with the source.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

/**
 * Appearance of the sub-process symbol.
 */
public class BPMNBPDSubProcessSymbolAppearance extends BPMNBPDLineAndFillSymbolAppearance implements IBPMNBPDSubProcessSymbolAppearance {

	public BPMNBPDSubProcessSymbolAppearance() {
		super(IBPMNBPDSubProcessSymbolAppearance.class);
	}

	public BPMNBPDSubProcessSymbolAppearance(final IBPMNBPDSubProcessSymbolAppearance source) {
		this();
		setAppearanceFrom(source);
	}

	public IAppearanceRO getAppearanceAsCopy() {
		// The copy owns separate line and fill objects.
		return new BPMNBPDSubProcessSymbolAppearance(this);
	}
}
