/*
 * Extends the text updater for text that also has a frame line and a fill. createPlanViewPart
 * installs a plane-text view instead of the plain text view. Each refresh first sets the line and
 * fill appearances from the model. It then calls the text refresh, which applies the text
 * appearance, the highlight and the text before reaching the general supplement refresh.
 */
package com.velrevia.planagent.planview.cm.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementPlaneTextRO;
import com.velrevia.planagent.planview.cm.view.PVGraphicalSupplementPlaneText;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementPlaneText extends POGraphicalSupplementText {
	
	@Override
	public PVPlanViewPart createPlanViewPart() {
		// This replaces the parent's view creation, so the parent's refresh works on this
		// plane-text view.
		setView(new PVGraphicalSupplementPlaneText());
		return getPVGraphicalSupplementPlaneText();		
	}
	
	
	private IPMGraphicalSupplementPlaneTextRO getPMGraphicalSupplementPlaneTextRO() {
		return (IPMGraphicalSupplementPlaneTextRO) getPMGraphicalSupplementRO();
	}
	
	private PVGraphicalSupplementPlaneText getPVGraphicalSupplementPlaneText() {
		return (PVGraphicalSupplementPlaneText) getPVGraphicalSupplement();
	}	
	
	
	@Override
	public void refreshVisuals(IHighlightHint highlight) {
		IPMGraphicalSupplementPlaneTextRO modelGraphicalSupplementText = getPMGraphicalSupplementPlaneTextRO();
		PVGraphicalSupplementPlaneText viewFigure = getPVGraphicalSupplementPlaneText();
		
		assert modelGraphicalSupplementText != null : "modelGraphicalSupplementText is NULL.";
		assert viewFigure != null : "viewFigure is NULL.";
		
		LineAppearance lineAppearance = new LineAppearance(modelGraphicalSupplementText.getLineAppearanceRO());
		viewFigure.setLineAppearance(lineAppearance);
		
		FillAppearance fillAppearance = new FillAppearance(modelGraphicalSupplementText.getFillAppearanceRO());
		viewFigure.setFillAppearance(fillAppearance);
		
		// Calling the text refresh here adds the text, its colour and any highlight on top of the
		// line and fill just set.
		super.refreshVisuals(highlight);
	}

}
