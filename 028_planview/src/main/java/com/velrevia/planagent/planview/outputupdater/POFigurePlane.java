/*
 * Updater for plane figures: it creates a PVFigurePlane view. On each refresh it builds a fill
 * appearance from the model, highlights it when allowed and a hint exists, and sets it on the view
 * before POFigure handles the outline.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planview.view.PVFigurePlane;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POFigurePlane extends POFigure {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVFigurePlane());
		
		return getPVFigurePlane();
	}

	protected PVFigurePlane getPVFigurePlane() {
		return (PVFigurePlane) getPVFigure();
	}

	protected IPMFigurePlaneRO getPMFigurePlaneRO() {
		return (IPMFigurePlaneRO) getPMFigureRO();
	}

	@Override
	public void refreshVisuals(final IHighlightHint highlightHint) {
		final IPMFigurePlaneRO mFigurePlane = getPMFigurePlaneRO();
		final PVFigurePlane pvFigurePlane = getPVFigurePlane();
		
		final FillAppearance fillAppearance = new FillAppearance(mFigurePlane.getFillAppearanceRO());

		// This is the same test POFigure applies to the outline, so the fill and the outline take
		// a highlight together.
		if (this.isHighlightable() && highlightHint != null) {
			this.applyHighlight(highlightHint, fillAppearance);
		}
		
		pvFigurePlane.setFillAppearance(fillAppearance);

		super.refreshVisuals(highlightHint);
	}
}
