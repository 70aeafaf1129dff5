/*
 * Deprecated XOR symbol appearance, a line-only appearance copied from another XOR appearance.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

/**
 * Appearance of the XOR symbol.
 */
@Deprecated
public class BPMNBPDXORSymbolAppearance extends BPMNBPDLineSymbolAppearance implements IBPMNBPDXORSymbolAppearance {

	/**
	 * Passing the XOR interface makes setAppearanceFrom ignore appearances of any other kind.
	 */
	public BPMNBPDXORSymbolAppearance() {
		super(IBPMNBPDXORSymbolAppearance.class);
	}

	public BPMNBPDXORSymbolAppearance(final IBPMNBPDXORSymbolAppearance source) {
		this();
		setAppearanceFrom(source);
	}

	public IAppearanceRO getAppearanceAsCopy() {
		return new BPMNBPDXORSymbolAppearance(this);
	}
}
