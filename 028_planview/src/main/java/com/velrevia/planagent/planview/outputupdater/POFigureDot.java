/*
 * Updater for dot figures: it creates a PVFigureDot view and adds no refresh steps of its own, so
 * refreshing runs POFigure's line appearance and highlight logic unchanged.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planview.view.PVFigureDot;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POFigureDot extends POFigure {

	@Override
	public void refreshVisuals(final IHighlightHint highlightHint) {
		super.refreshVisuals(highlightHint);
	}

	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVFigureDot());
		
		return getPVFigureDot();
	}

	private PVFigureDot getPVFigureDot() {
		return (PVFigureDot) getPVFigure();
	}
}
