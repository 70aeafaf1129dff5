/*
 * Keeps a dots figure in the plan view in step with its read-only model supplement.
 * createPlanViewPart installs the dots view. Each refreshVisuals call then builds a dots
 * appearance from the model, recolours it for any highlight, and may switch the outline to a solid
 * guideline colour. It hands on to the superclass refresh last.
 */
package com.velrevia.planagent.planview.cm.outputupdater;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementDotsRO;
import com.velrevia.planagent.planmodel.cm.appearance.DotsAppearance;
import com.velrevia.planagent.planview.cm.view.PVGraphicalSupplementDots;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementDots extends POGraphicalSupplement {
	
	@Override
	public PVPlanViewPart createPlanViewPart() {
		// The view is stored first because the getter below reads it back through the superclass
		// and casts it.
		setView(new PVGraphicalSupplementDots());
		return getPVGraphicalSupplementDots();
	}
	
	
	private PVGraphicalSupplementDots getPVGraphicalSupplementDots() {
		return (PVGraphicalSupplementDots) getPVGraphicalSupplement();
	}
	
	
	private IPMGraphicalSupplementDotsRO getPMGraphicalSupplementDotsRO() {
		return (IPMGraphicalSupplementDotsRO) getPMGraphicalSupplementRO();
	}
	
	@Override
	public void refreshVisuals(IHighlightHint highlight) {
		final IPMGraphicalSupplementDotsRO modelGraphicalSupplementDots = getPMGraphicalSupplementDotsRO();
		final PVGraphicalSupplementDots viewFigure = getPVGraphicalSupplementDots();
		
		assert modelGraphicalSupplementDots != null : "modelGraphicalSupplementDots is NULL.";
		assert viewFigure != null : "viewFigure is NULL.";
		
		assert modelGraphicalSupplementDots.getDotsAppearanceRO() != null : "getDotsAppearance() returned NULL.";
		
		// A writable DotsAppearance is built from the read-only one, because applyHighlight needs
		// setColor.
		final DotsAppearance appearance = new DotsAppearance(modelGraphicalSupplementDots.getDotsAppearanceRO());
		applyHighlight(highlight, appearance);
		
		// The outline changes only when a highlight asks for guidelines and supplies a line
		// colour; otherwise it keeps its previous settings.
		if ((highlight != null) && highlight.showGuidelines()) {
			Color lineColor = highlight.getLineColor();
			if (lineColor != null) {
			    viewFigure.getOutlineLineAppearance().setLineColor(lineColor);
			    viewFigure.getOutlineLineAppearance().setLineStyle(LineStyle.SOLID);
			}
		}
		
		viewFigure.setDotsAppearance(appearance);
		
		super.refreshVisuals(highlight);
	}
	
	/**
	 * With a null highlight the dots keep the model's colour.
	 */
	private static void applyHighlight(IHighlightHint highlight, DotsAppearance appearance) {
		if (highlight != null) {
			Color newColor = applyHighlightToLineColor(highlight, appearance.getColor());
			appearance.setColor(newColor);
		}
	}	
	
	
}
