/*
 * Line and fill appearance shared by the data input and output symbols.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

/**
 * Appearance of the data input or output symbol.
 */
public class BPMNBPDInputOutputSymbolAppearance extends BPMNBPDLineAndFillSymbolAppearance implements IBPMNBPDInputOutputSymbolAppearance {

	public BPMNBPDInputOutputSymbolAppearance() {
		super(IBPMNBPDInputOutputSymbolAppearance.class);
	}

	public BPMNBPDInputOutputSymbolAppearance(final IBPMNBPDInputOutputSymbolAppearance source) {
		this();
		setAppearanceFrom(source);
	}

	/**
	 * A copy of a subclass instance is of this class, though it carries the same line and fill.
	 */
	public IAppearanceRO getAppearanceAsCopy() {
		return new BPMNBPDInputOutputSymbolAppearance(this);
	}
}
