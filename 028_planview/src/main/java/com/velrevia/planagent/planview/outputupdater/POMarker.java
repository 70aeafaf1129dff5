/*
 * Updater for markers: it creates a PVMarker view. On refresh it copies the model's position and
 * then passes its style, colour, fill colour, size and angle in one setMarkerStyle call.
 * refreshVisuals needs both the model and the view to be set first, since both getters cast stored
 * fields.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.nonpermanent.PMMarker;
import com.velrevia.planagent.planview.view.PVMarker;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POMarker extends POPlanEditPart {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVMarker());
		
		return getPVMarker();
	}

	@Override
	public void refreshVisuals(final IHighlightHint highlightHint) {
		final PMMarker mMarker = getPMMarker();
		final PVMarker pvMarker = getPVMarker();

		pvMarker.setPosition(mMarker.getPosition());
		pvMarker.setMarkerStyle(mMarker.getMarkerStyle(),mMarker.getColor(),mMarker.getFillColor(),mMarker.getSize(),mMarker.getAngle());
		
		super.refreshVisuals(highlightHint);
	}

	private PMMarker getPMMarker() {
		return (PMMarker) getModel();
	}

	private PVMarker getPVMarker() {
		return (PVMarker) getPVPlanViewPart();
	}
}
