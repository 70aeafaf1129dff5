/*
 * Keeps a marker figure in the plan view in step with its read-only model supplement.
 * createPlanViewPart installs the marker view. Each refresh builds a marker appearance from the
 * model, passes it to the view, and then calls the superclass refresh. No highlight recolouring
 * happens at this level.
 */
package com.velrevia.planagent.planview.cm.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementMarkerRO;
import com.velrevia.planagent.planview.cm.view.PVGraphicalSupplementMarker;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementMarker extends POGraphicalSupplement {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementMarker());
		return getPVGraphicalSupplement();
	}

	private IPMGraphicalSupplementMarkerRO getPMGraphicalSupplementMarkerRO() {
		return (IPMGraphicalSupplementMarkerRO) getPMGraphicalSupplementRO();
	}

	private PVGraphicalSupplementMarker getPVGraphicalSupplementMarker() {
		return (PVGraphicalSupplementMarker) getPVGraphicalSupplement();
	}

	public void refreshVisuals(IHighlightHint highlight) {
		final IPMGraphicalSupplementMarkerRO modelGraphicalSupplementMarker = getPMGraphicalSupplementMarkerRO();
		final PVGraphicalSupplementMarker viewFigure = getPVGraphicalSupplementMarker();
		
		assert modelGraphicalSupplementMarker != null;
		assert viewFigure != null;
		
		assert modelGraphicalSupplementMarker.getMarkerAppearanceRO() != null;
		
		// The marker reuses the line-marker appearance type, built from the model's read-only
		// marker appearance.
		LineMarkerAppearance markerAppearance = new LineMarkerAppearance(modelGraphicalSupplementMarker.getMarkerAppearanceRO());
		viewFigure.setMarkerAppearance(markerAppearance);
		
		super.refreshVisuals(highlight);
	}

}
