/*
 * Keeps a text figure in the plan view in step with its read-only model supplement, and serves as
 * the base for plane text. createPlanViewPart installs the text view. Each refresh builds a text
 * appearance from the model and recolours its text for any highlight. It then sets that appearance
 * and the model's text on the view, and calls the superclass refresh last.
 */
package com.velrevia.planagent.planview.cm.outputupdater;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planview.cm.view.PVGraphicalSupplementText;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementText extends POGraphicalSupplement {
	
	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementText());
		return getPVGraphicalSupplementText();
	}
	
	
	private IPMGraphicalSupplementTextRO getPMGraphicalSupplementTextRO() {
		return (IPMGraphicalSupplementTextRO) getPMGraphicalSupplementRO();
	}
	
	
	private PVGraphicalSupplementText getPVGraphicalSupplementText() {
		return (PVGraphicalSupplementText) getPVGraphicalSupplement();
	}
	
	
	@Override
	public void refreshVisuals(IHighlightHint highlight) {
		final IPMGraphicalSupplementTextRO modelGraphicalSupplementText = getPMGraphicalSupplementTextRO();
		final PVGraphicalSupplementText viewFigure = getPVGraphicalSupplementText();
		
		assert modelGraphicalSupplementText != null : "modelGraphicalSupplementText is NULL.";
		assert viewFigure != null : "viewFigure is NULL.";
		
		// Both the appearance and the text must be present, because each is passed straight to the
		// view below.
		assert modelGraphicalSupplementText.getTextAppearanceRO() != null : "getTextAppearance returned NULL.";
		assert modelGraphicalSupplementText.getText() != null : "getText returned NULL.";

		final TextAppearance textAppearance = new TextAppearance(modelGraphicalSupplementText.getTextAppearanceRO());
		// The highlight changes the text colour before the appearance reaches the view, so the
		// view never shows the unhighlighted colour.
		applyHighlight(highlight, textAppearance);		
		viewFigure.setTextAppearance(textAppearance);
		viewFigure.setText(modelGraphicalSupplementText.getText());
		
		super.refreshVisuals(highlight);
	}

	/**
	 * The text colour goes through the same line-colour helper as the other supplements; with a
	 * null highlight the model's text colour stays.
	 */
	private static void applyHighlight(IHighlightHint highlight, TextAppearance appearance) {
		if (highlight != null) {
			Color newColor = applyHighlightToLineColor(highlight, appearance.getTextColor());
			appearance.setTextColor(newColor);
		}
	}
	
}
