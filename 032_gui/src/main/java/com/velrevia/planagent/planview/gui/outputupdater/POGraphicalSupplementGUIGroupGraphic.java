/*
 * Creates and refreshes the view for a group graphic supplement. Like the other GUI supplements,
 * it rebuilds the line and fill parts from the model's appearance, applies the highlight hint to
 * them and sets the result on the view. It also passes the owning plan element's name text and its
 * text appearance to the view for space calculation. createPlanViewPart must install the view
 * before the first refresh.
 */
package com.velrevia.planagent.planview.gui.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameSupplementRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIGroupGraphicRO;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planview.gui.view.PVGraphicalSupplementGUIGroupGraphic;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementGUIGroupGraphic extends POGraphicalSupplement {

	public PVPlanViewPart createPlanViewPart() {
		this.setView(new PVGraphicalSupplementGUIGroupGraphic());		
		// Returns the part just set, which refreshVisuals later casts to the group view type.
		return this.getPVPlanViewPart();
	}
	
	@Override
	public void refreshVisuals(IHighlightHint highlight) {
		
		IPMGraphicalSupplementGUIGroupGraphicRO supplementModel = (IPMGraphicalSupplementGUIGroupGraphicRO) this.getPMGraphicalSupplementRO();
		assert supplementModel != null : "supplementModel is NULL.";
		PVGraphicalSupplementGUIGroupGraphic supplementView = (PVGraphicalSupplementGUIGroupGraphic) this.getPVGraphicalSupplement();
		assert supplementView != null : "supplementView is NULL.";
		
		assert supplementModel.getAppearanceRO() != null : "getAppearanceRO() returned NULL.";

		// The appearance and its line and fill parts all come from the same getAppearanceRO
		// source, so the view's symbol stays consistent with a single model state.
		IAppearanceRO tmpAppearance = supplementModel.getAppearanceRO().getAppearanceAsCopy();		
		assert tmpAppearance instanceof GUILineAndFillSupplementAppearance : "getAppearanceAsCopy() has to return class of type GUILineAndFillSupplementAppearance";
		GUILineAndFillSupplementAppearance appearance = (GUILineAndFillSupplementAppearance) tmpAppearance;
		
		
		LineAppearance lineAppearance = new LineAppearance(supplementModel.getAppearanceRO().getLineAppearanceRO());		
		FillAppearance fillAppearance = new FillAppearance(supplementModel.getAppearanceRO().getFillAppearanceRO());
		
		// The highlight is applied to the new line and fill objects before they go into the
		// appearance handed to the view.
		this.applyHighlight(highlight, lineAppearance);
		this.applyHighlight(highlight, fillAppearance);

		
		appearance.setLineAppearance(lineAppearance);
		appearance.setFillAppearance(fillAppearance);

		supplementView.setSymbolAppearance(appearance);
		
		
		{
			// The plan element comes from the supplement model, the same source that supplied the
			// appearance above.
			IPMPlanElementRO pe = getPMGraphicalSupplementRO().getPlanElementRO();
			// If the plan element has no name supplement type, the view's text for space
			// calculation is left as it was by earlier refreshes.
			if (pe instanceof IPMPlanElementWithNameSupplementRO) {
				IPMPlanElementWithNameSupplementRO pe2 = (IPMPlanElementWithNameSupplementRO) pe; 
				
				IPMGraphicalSupplementTextRO nameSupplement = pe2.getNameSupplementRO();
				// With a name supplement present, both its text and its text appearance are passed
				// to the view together.
				if (nameSupplement != null) {
					supplementView.setTextForSpaceCalculation(nameSupplement.getText(), nameSupplement.getTextAppearanceRO());
				} else {
					// A missing name supplement clears both values, so the view does not keep text
					// from an earlier refresh.
					supplementView.setTextForSpaceCalculation(null, null);
				}
			}
		}
		

		// The superclass refresh runs after both the appearance and the text for space calculation
		// are set on the view.
		super.refreshVisuals(highlight);
	}

}
