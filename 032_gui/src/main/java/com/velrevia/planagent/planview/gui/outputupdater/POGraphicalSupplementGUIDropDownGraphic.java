/*
 * Creates and refreshes the view for a drop-down graphic supplement. On refresh it reads the
 * model's line-and-fill appearance and rebuilds the line and fill parts from their read-only
 * sources. It passes those parts through the current highlight hint, stores them in the appearance
 * and gives the result to the view. The refresh depends on createPlanViewPart having installed a
 * view of the matching type beforehand.
 */
package com.velrevia.planagent.planview.gui.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIDropDownGraphicRO;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planview.gui.view.PVGraphicalSupplementGUIDropDownGraphic;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementGUIDropDownGraphic extends POGraphicalSupplement {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementGUIDropDownGraphic());
		// Returns the part just registered with setView, which refreshVisuals later reads back
		// through getPVGraphicalSupplement and casts to the drop-down view type.
		return getPVPlanViewPart();
	}
	
	@Override
	public void refreshVisuals(IHighlightHint highlight) {
		
		IPMGraphicalSupplementGUIDropDownGraphicRO supplementModel = (IPMGraphicalSupplementGUIDropDownGraphicRO) getPMGraphicalSupplementRO();
		// A null model passes the cast above, so without this assertion the first failure would be
		// a NullPointerException at getAppearanceRO.
		assert supplementModel != null : "supplementModel is NULL.";
		PVGraphicalSupplementGUIDropDownGraphic supplementView = (PVGraphicalSupplementGUIDropDownGraphic) getPVGraphicalSupplement();
		assert supplementView != null : "supplementView is NULL.";
		
		assert supplementModel.getAppearanceRO() != null : "getAppearanceRO() returned NULL.";

		IAppearanceRO tmpAppearance = supplementModel.getAppearanceRO().getAppearanceAsCopy();
				
		assert tmpAppearance instanceof GUILineAndFillSupplementAppearance : "getAppearanceAsCopy() has to return class of type GUILineAndFillSupplementAppearance";
		GUILineAndFillSupplementAppearance appearance = (GUILineAndFillSupplementAppearance) tmpAppearance;
		
		
		// The line and fill parts are built fresh from the read-only parts rather than taken from
		// the appearance object, and highlighting is applied to these new objects.
		LineAppearance lineAppearance = new LineAppearance(supplementModel.getAppearanceRO().getLineAppearanceRO());		
		FillAppearance fillAppearance = new FillAppearance(supplementModel.getAppearanceRO().getFillAppearanceRO());
		
		applyHighlight(highlight, lineAppearance);
		applyHighlight(highlight, fillAppearance);

		appearance.setLineAppearance(lineAppearance);
		appearance.setFillAppearance(fillAppearance);
		

		// The view receives one complete appearance, with line and fill already highlighted; the
		// superclass refresh follows.
		supplementView.setSymbolAppearance(appearance);
				
		super.refreshVisuals(highlight);
	}
	
}
