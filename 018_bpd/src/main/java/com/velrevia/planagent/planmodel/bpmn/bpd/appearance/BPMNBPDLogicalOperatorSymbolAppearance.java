/*
 * Gateway logical operator appearance with a line only and no fill, copyable from another
 * appearance of the same interface.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

/**
 * Appearance of the gateway logical operator symbol.
 */
public class BPMNBPDLogicalOperatorSymbolAppearance extends BPMNBPDLineSymbolAppearance implements IBPMNBPDLogicalOperatorSymbolAppearance {

	public BPMNBPDLogicalOperatorSymbolAppearance() {
		super(IBPMNBPDLogicalOperatorSymbolAppearance.class);
	}

	public BPMNBPDLogicalOperatorSymbolAppearance(final IBPMNBPDLogicalOperatorSymbolAppearance source) {
		this();
		// Only the line is copied, since this class extends the line-only base.
		setAppearanceFrom(source);
	}

	public IAppearanceRO getAppearanceAsCopy() {
		return new BPMNBPDLogicalOperatorSymbolAppearance(this);
	}
}
