/*
 * Creates the view figure for an active check-box supplement and redraws it from the plan model.
 * refreshVisuals takes the model's line-and-fill appearance and builds new line and fill parts
 * from it. It passes both parts through the highlight hint, puts them back into the appearance,
 * and hands that to the view before the superclass refresh runs. createPlanViewPart has to run
 * before any refresh, because refreshVisuals casts and uses the view installed by setView.
 */
package com.velrevia.planagent.planview.gui.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUICheckBoxActiveSupplementRO;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planview.gui.view.PVGraphicalSupplementGUICheckBoxActive;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementGUICheckBoxActive extends POGraphicalSupplement {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		// The view goes in through setView and is read back through the getter, so the returned
		// part is the same object that later refreshes cast and update.
		setView(new PVGraphicalSupplementGUICheckBoxActive());
		return getPVGraphicalSupplement();
	}

	@Override
	public void refreshVisuals(final IHighlightHint highlight) {
		final IPMGraphicalSupplementGUICheckBoxActiveSupplementRO supplementModel = (IPMGraphicalSupplementGUICheckBoxActiveSupplementRO) this
				.getPMGraphicalSupplementRO();
		assert supplementModel != null : "supplementModel is NULL.";
		final PVGraphicalSupplementGUICheckBoxActive supplementView = (PVGraphicalSupplementGUICheckBoxActive) this
				.getPVGraphicalSupplement();
		assert supplementView != null : "supplementView is NULL.";

		assert supplementModel.getAppearanceRO() != null : "getAppearanceRO() returned NULL.";

		final IAppearanceRO tmpAppearance = supplementModel.getAppearanceRO().getAppearanceAsCopy();

		// With assertions disabled, a different appearance type gets past this check and fails at
		// the cast below with a ClassCastException.
		assert tmpAppearance instanceof GUILineAndFillSupplementAppearance : "getAppearanceAsCopy() has to return class of type GUILineAndFillSupplementAppearance";
		final GUILineAndFillSupplementAppearance appearance = (GUILineAndFillSupplementAppearance) tmpAppearance;

		final LineAppearance lineAppearance = new LineAppearance(supplementModel.getAppearanceRO().getLineAppearanceRO());
		final FillAppearance fillAppearance = new FillAppearance(supplementModel.getAppearanceRO().getFillAppearanceRO());

		// The highlight is applied to the separate line and fill parts before they are set into
		// the appearance, so the view receives the highlighted values in one setSymbolAppearance
		// call.
		this.applyHighlight(highlight, lineAppearance);
		this.applyHighlight(highlight, fillAppearance);

		appearance.setLineAppearance(lineAppearance);
		appearance.setFillAppearance(fillAppearance);

		supplementView.setSymbolAppearance(appearance);

		// The superclass refresh runs only after the view already holds the new symbol appearance.
		super.refreshVisuals(highlight);
	}

}
