/*
 * Creates the request symbol view, then on each refresh gives it an appearance built from the
 * model's, with the colour tinted when highlighted, before the superclass refresh runs.
 */
package com.velrevia.planagent.planview.fmc.bd.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMGraphicalSupplementFMCBDRequestSymbolRO;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.FMCBDRequestSymbolAppearance;
import com.velrevia.planagent.planview.fmc.bd.view.PVGraphicalSupplementRequestSymbol;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

/**
 * Output updater that copies a channel's request symbol appearance into its view figure, tinting
 * its colour for highlights.
 */
public class POGraphicalSupplementRequestSymbol extends POGraphicalSupplement {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementRequestSymbol());
		return getPVGraphicalSupplement();
	}

	@Override
	public void refreshVisuals(IHighlightHint highlight) {
		// A new appearance object is built from the model's, and only this object receives the
		// highlight colour.
		FMCBDRequestSymbolAppearance appearance = new FMCBDRequestSymbolAppearance(
				((IPMGraphicalSupplementFMCBDRequestSymbolRO) getPMGraphicalSupplementRO()).getRequestSymbolAppearanceRO());
		// With no highlight, the model colour passes through unchanged.
		if (highlight != null) {
			appearance.setColor(applyHighlightToLineColor(highlight, appearance.getColor()));
		}
		((PVGraphicalSupplementRequestSymbol) getPVGraphicalSupplement()).setRequestSymbolAppearance(appearance);

		// The superclass refresh runs only after the symbol appearance has been set on the view.
		super.refreshVisuals(highlight);
	}
}
