/*
 * Keeps a line shape in the plan view in step with its read-only model supplement.
 * createPlanViewPart installs the line-shape view. Each refresh copies three things from the model
 * into the view: the line appearance, the start-marker appearance and the end-marker appearance.
 * This class applies no highlight of its own; the highlight is only passed on to the superclass
 * refresh, which runs last.
 */
package com.velrevia.planagent.planview.cm.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementLineShapeRO;
import com.velrevia.planagent.planview.cm.view.PVGraphicalSupplementLineShape;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementLineShape extends POGraphicalSupplement {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementLineShape());
		// This returns the view through the general supplement getter rather than the typed one,
		// so the caller receives it uncast.
		return getPVGraphicalSupplement();
	}
	
	private IPMGraphicalSupplementLineShapeRO getPMGraphicalSupplementLineShapeRO() {
		return (IPMGraphicalSupplementLineShapeRO) getPMGraphicalSupplementRO();
	}
	
	private PVGraphicalSupplementLineShape getPVGraphicalSupplementLineShape() {
		return (PVGraphicalSupplementLineShape) getPVGraphicalSupplement();
	}
	
	public void refreshVisuals(IHighlightHint highlight) {
		final IPMGraphicalSupplementLineShapeRO modelGraphicalSupplementLineShape = getPMGraphicalSupplementLineShapeRO();
		final PVGraphicalSupplementLineShape viewFigure = getPVGraphicalSupplementLineShape();
		
		assert modelGraphicalSupplementLineShape != null;
		assert viewFigure != null;
		
		// Writable appearance objects are built from the read-only model values before they are
		// handed to the view.
		LineAppearance lineAppearance = new LineAppearance(modelGraphicalSupplementLineShape.getLineAppearanceRO());
		viewFigure.setLineAppearance(lineAppearance);

		// The start and end markers are built separately from their own read-only appearances, so
		// each end of the line can look different.
		LineMarkerAppearance lineStartMarkerAppearance = new LineMarkerAppearance(modelGraphicalSupplementLineShape.getLineStartMarkerAppearanceRO());
		viewFigure.setLineStartMarkerAppearance(lineStartMarkerAppearance);

		LineMarkerAppearance lineEndMarkerAppearance = new LineMarkerAppearance(modelGraphicalSupplementLineShape.getLineEndMarkerAppearanceRO());
		viewFigure.setLineEndMarkerAppearance(lineEndMarkerAppearance);
		
		// The superclass runs after the line-specific settings.
		super.refreshVisuals(highlight);
	}

}
