package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLineAndFillSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDSymbol;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;

/**
 * Output updater for the BPMN symbols with line and fill: hands a copy of the model's symbol
 * appearance, highlighted, to the view figure.
 */
public abstract class POGraphicalSupplementLineAndFillSymbol extends POGraphicalSupplement {

	/**
	 * A fresh copy is taken on every refresh, so highlights from earlier refreshes do not pile up
	 * on it.
	 */
	@Override
	public void refreshVisuals(final IHighlightHint highlightHint) {
		// A copy, so the highlight never reaches the model.
		final BPMNBPDLineAndFillSymbolAppearance appearance = (BPMNBPDLineAndFillSymbolAppearance) ((PMGraphicalSupplementBPMNBPDSymbol) getPMGraphicalSupplementRO()).getAppearanceAsCopy();
		applyHighlight(highlightHint, appearance.getLineAppearanceRO());
		applyHighlight(highlightHint, appearance.getFillAppearanceRO());
		setSymbolAppearance(appearance);
		// Runs last, after the subclass has received the new appearance.
		super.refreshVisuals(highlightHint);
	}

	/**
	 * Called once per refresh, before the superclass refresh, with the copy that has both its line
	 * and its fill highlighted.
	 */
	protected abstract void setSymbolAppearance(BPMNBPDLineAndFillSymbolAppearance appearance);
}
