/*
 * Creates the view for a progress-bar graphic supplement and refreshes how it looks.
 * refreshVisuals builds line and fill parts from the model's line-and-fill appearance, lets the
 * highlight hint change them and writes them back into the appearance before passing it to the
 * view. The view installed by createPlanViewPart must exist and match the progress-bar type,
 * because the refresh casts it. The superclass refresh is the final step.
 */
package com.velrevia.planagent.planview.gui.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIProgressBarGraphicRO;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planview.gui.view.PVGraphicalSupplementGUIProgressBarGraphic;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementGUIProgressBarGraphic extends POGraphicalSupplement {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementGUIProgressBarGraphic());
		// Returns the same part that setView stored, which refreshVisuals then reads back.
		return getPVPlanViewPart();
	}

	@Override
	public void refreshVisuals(final IHighlightHint highlight) {

		final IPMGraphicalSupplementGUIProgressBarGraphicRO supplementModel = (IPMGraphicalSupplementGUIProgressBarGraphicRO) this
				.getPMGraphicalSupplementRO();
		// This assertion and the ones below run only when Java assertions are enabled; otherwise
		// these cases fail later with a ClassCastException or NullPointerException.
		assert supplementModel != null : "supplementModel is NULL.";
		final PVGraphicalSupplementGUIProgressBarGraphic supplementView = (PVGraphicalSupplementGUIProgressBarGraphic) this
				.getPVGraphicalSupplement();
		assert supplementView != null : "supplementView is NULL.";

		assert supplementModel.getAppearanceRO() != null : "getAppearanceRO() returned NULL.";

		final IAppearanceRO tmpAppearance = supplementModel.getAppearanceRO().getAppearanceAsCopy();

		assert tmpAppearance instanceof GUILineAndFillSupplementAppearance : "getAppearanceAsCopy() has to return class of type GUILineAndFillSupplementAppearance";
		final GUILineAndFillSupplementAppearance appearance = (GUILineAndFillSupplementAppearance) tmpAppearance;

		// New line and fill objects are built from the model's read-only parts and are the only
		// ones given to applyHighlight.
		final LineAppearance lineAppearance = new LineAppearance(supplementModel.getAppearanceRO().getLineAppearanceRO());
		final FillAppearance fillAppearance = new FillAppearance(supplementModel.getAppearanceRO().getFillAppearanceRO());

		this.applyHighlight(highlight, lineAppearance);
		this.applyHighlight(highlight, fillAppearance);

		appearance.setLineAppearance(lineAppearance);
		appearance.setFillAppearance(fillAppearance);

		// The appearance is handed over only after both parts have been highlighted and set into
		// it.
		supplementView.setSymbolAppearance(appearance);

		super.refreshVisuals(highlight);
	}

}
