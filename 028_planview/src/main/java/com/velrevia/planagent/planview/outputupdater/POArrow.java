/*
 * Renders a PMArrow model as a line shape view. createPlanViewPart builds the view and stores it,
 * and refreshVisuals copies the model's points, line appearance and start and end marker
 * appearances onto that view. refreshVisuals needs createPlanViewPart to have run first, because
 * it casts the stored view.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.nonpermanent.PMArrow;
import com.velrevia.planagent.planview.view.PVFigureLineShape;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POArrow extends POPlanEditPart {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		// The view is stored in the base updater before it is returned, so the getter cast in
		// refreshVisuals finds it.
		setView(new PVFigureLineShape());
		
		return getPVFigureLineShape();
	}

	@Override
	public void refreshVisuals(final IHighlightHint highlightHint) {
		final PMArrow mArrow = getPMArrow();
		final PVFigureLineShape pvFigure = getPVFigureLineShape();

		pvFigure.setPoints(mArrow.getPosition().getPoints());
		pvFigure.setLineAppearance(new LineAppearance(mArrow.getLineAppearance()));
		pvFigure.setLineStartMarkerAppearance(new LineMarkerAppearance(mArrow.getLineStartMarkerAppearance()));
		pvFigure.setLineEndMarkerAppearance(new LineMarkerAppearance(mArrow.getLineEndMarkerAppearance()));
		
		// The POPlanEditPart refresh is empty, so this call only keeps the chain of refreshes
		// intact.
		super.refreshVisuals(highlightHint);
	}

	private PMArrow getPMArrow() {
		return (PMArrow) getModel();
	}

	private PVFigureLineShape getPVFigureLineShape() {
		return (PVFigureLineShape) getPVPlanViewPart();
	}
}
