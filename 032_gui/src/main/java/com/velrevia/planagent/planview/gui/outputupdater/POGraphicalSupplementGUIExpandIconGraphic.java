/*
 * Builds the view for an expand-icon supplement and keeps it in step with the model. A refresh
 * rebuilds the line and fill parts from the model's appearance, passes them through the highlight
 * hint and sets the combined appearance on the view. It then copies the model's expanded flag to
 * the view. createPlanViewPart must have set the view before refreshVisuals is called, because the
 * refresh casts that view to the expand-icon type.
 */
package com.velrevia.planagent.planview.gui.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIExpandIconGraphicRO;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planview.gui.view.PVGraphicalSupplementGUIExpandIconGraphic;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementGUIExpandIconGraphic extends POGraphicalSupplement {

	public PVPlanViewPart createPlanViewPart() {
		this.setView(new PVGraphicalSupplementGUIExpandIconGraphic());		
		// Reads back the view just passed to setView.
		return getPVGraphicalSupplement();
	}
	
	public void refreshVisuals(IHighlightHint highlight) {
		IPMGraphicalSupplementGUIExpandIconGraphicRO supplementModel = 
			(IPMGraphicalSupplementGUIExpandIconGraphicRO) this.getPMGraphicalSupplementRO();
		assert supplementModel != null : "supplementModel is NULL.";		
		PVGraphicalSupplementGUIExpandIconGraphic supplementView = 
			(PVGraphicalSupplementGUIExpandIconGraphic) this.getPVGraphicalSupplement();
		assert supplementView != null : "supplementView is NULL.";		
		
		assert supplementModel.getAppearanceRO() != null : "getAppearanceRO() returned NULL.";
		
		IAppearanceRO tmpAppearance = supplementModel.getAppearanceRO().getAppearanceAsCopy();
				
		
		// Only GUILineAndFillSupplementAppearance carries the setLineAppearance and
		// setFillAppearance calls used below; any other type fails at the cast when assertions are
		// off.
		assert tmpAppearance instanceof GUILineAndFillSupplementAppearance : "getAppearanceAsCopy() has to return class of type GUILineAndFillSupplementAppearance";
		GUILineAndFillSupplementAppearance appearance = 
			(GUILineAndFillSupplementAppearance) tmpAppearance;
		
		
		LineAppearance lineAppearance = new LineAppearance(supplementModel.getAppearanceRO().getLineAppearanceRO());		
		FillAppearance fillAppearance = new FillAppearance(supplementModel.getAppearanceRO().getFillAppearanceRO());
		
		// Both highlight calls finish before the parts are stored, so the appearance never reaches
		// the view half-highlighted.
		this.applyHighlight(highlight, lineAppearance);
		this.applyHighlight(highlight, fillAppearance);

		
		appearance.setLineAppearance(lineAppearance);
		appearance.setFillAppearance(fillAppearance);

		supplementView.setSymbolAppearance(appearance);
		
		// The expanded flag is read again on every refresh, so the view follows each change in the
		// model without keeping its own copy of the state.
		supplementView.setExpanded(supplementModel.isExpanded());
		
		super.refreshVisuals(highlight);
	}

}
