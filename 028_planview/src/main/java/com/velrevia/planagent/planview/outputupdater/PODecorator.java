/*
 * Renders a PMDecorator model through a PVDecorator view: on refresh it copies the model's
 * position and decorator onto the view, then runs the empty base refresh. The view cast in
 * refreshVisuals needs createPlanViewPart to have run first.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.nonpermanent.PMDecorator;
import com.velrevia.planagent.planview.view.PVDecorator;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class PODecorator extends POPlanEditPart {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVDecorator());
		
		return getPVDecorator();
	}

	@Override
	public void refreshVisuals(final IHighlightHint highlightHint) {
		final PMDecorator mMarker = getPMDecorator();
		final PVDecorator pvMarker = getPVDecorator();

		pvMarker.setPosition(mMarker.getPosition());
		pvMarker.setDecorator(mMarker.getDecorator());
		
		super.refreshVisuals(highlightHint);
	}

	private PMDecorator getPMDecorator() {
		return (PMDecorator) getModel();
	}

	private PVDecorator getPVDecorator() {
		return (PVDecorator) getPVPlanViewPart();
	}
}
