/*
 * Keeps a stickman figure in the plan view in step with its read-only model supplement.
 * createPlanViewPart installs the stickman view. Each refresh builds a stickman appearance from
 * the model and recolours its line for any highlight. It then gives that appearance to the view
 * and calls the superclass refresh last.
 */
package com.velrevia.planagent.planview.cm.outputupdater;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementStickmanRO;
import com.velrevia.planagent.planmodel.cm.appearance.StickmanAppearance;
import com.velrevia.planagent.planview.cm.view.PVGraphicalSupplementStickman;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementStickman extends POGraphicalSupplement {
	
	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementStickman());
		return getPVGraphicalSupplement();
	}
	
	
	/**
	 * This accessor is protected rather than private, so subclasses can reach the typed model as
	 * well.
	 */
	protected IPMGraphicalSupplementStickmanRO getPMGraphicalSupplementStickmanRO() {
		return (IPMGraphicalSupplementStickmanRO) getPMGraphicalSupplementRO();
	}
	
	
	/**
	 * This casts the stored view, so it needs createPlanViewPart to have run first.
	 */
	protected PVGraphicalSupplementStickman getPVGraphicalSupplementStickman() {
		return (PVGraphicalSupplementStickman) getPVGraphicalSupplement();
	}
	
	
	@Override
	public void refreshVisuals(IHighlightHint highlight) {
		IPMGraphicalSupplementStickmanRO modelGraphicalSupplementStickman = getPMGraphicalSupplementStickmanRO();
		PVGraphicalSupplementStickman viewFigure = getPVGraphicalSupplementStickman();

		assert modelGraphicalSupplementStickman != null : "modelGraphicalSupplementStickman is NULL.";
		assert viewFigure != null : "viewFigure is NULL";
		assert modelGraphicalSupplementStickman.getStickmanAppearanceRO() != null : "getStickmanAppearance is NULL.";

		// A writable appearance is built from the read-only one, so the highlight can change its
		// line colour before the view sees it.
		StickmanAppearance appearance = new StickmanAppearance(modelGraphicalSupplementStickman.getStickmanAppearanceRO());
		applyHighlight(highlight, appearance);
		viewFigure.setStickmanAppearance(appearance);
		
		super.refreshVisuals(highlight);
	}

	/**
	 * Only the line colour changes, through the general applyHighlightToLineColor helper; with a
	 * null highlight the model colour stays.
	 */
	private static void applyHighlight(IHighlightHint highlight, StickmanAppearance appearance) {
		if (highlight != null) {
			// The new colour is set on the line appearance taken from this stickman appearance.
			ILineAppearance lineAppearance = appearance.getLineAppearance();
			Color newColor = applyHighlightToLineColor(highlight, lineAppearance.getLineColor());
			lineAppearance.setLineColor(newColor);
		}
		
	}	
	
}
