/*
 * Builds the view for an active radio-button supplement and redraws it from the plan model. A
 * refresh takes the model's line-and-fill appearance and builds new line and fill parts from its
 * read-only pieces. Those parts are highlighted according to the given hint and placed into the
 * appearance, which the view then receives. createPlanViewPart must have installed the
 * radio-button view beforehand, and the superclass refresh runs after the view is updated.
 */
package com.velrevia.planagent.planview.gui.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIRadioButtonActiveSupplementRO;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planview.gui.view.PVGraphicalSupplementGUIRadioButtonActive;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementGUIRadioButtonActive extends POGraphicalSupplement {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementGUIRadioButtonActive());
		// The view set here is the object that refreshVisuals later reads and casts to the
		// radio-button view type.
		return getPVGraphicalSupplement();
	}

	@Override
	public void refreshVisuals(final IHighlightHint highlight) {
		final IPMGraphicalSupplementGUIRadioButtonActiveSupplementRO supplementModel = (IPMGraphicalSupplementGUIRadioButtonActiveSupplementRO) this
				.getPMGraphicalSupplementRO();
		assert supplementModel != null : "supplementModel is NULL.";
		final PVGraphicalSupplementGUIRadioButtonActive supplementView = (PVGraphicalSupplementGUIRadioButtonActive) this
				.getPVGraphicalSupplement();
		assert supplementView != null : "supplementView is NULL.";

		assert supplementModel.getAppearanceRO() != null : "getAppearanceRO() returned NULL.";

		final IAppearanceRO tmpAppearance = supplementModel.getAppearanceRO().getAppearanceAsCopy();

		// The casts in this method fail when the model, view or appearance type does not match,
		// even with assertions off.
		assert tmpAppearance instanceof GUILineAndFillSupplementAppearance : "getAppearanceAsCopy() has to return class of type GUILineAndFillSupplementAppearance";
		final GUILineAndFillSupplementAppearance appearance = (GUILineAndFillSupplementAppearance) tmpAppearance;

		final LineAppearance lineAppearance = new LineAppearance(supplementModel.getAppearanceRO().getLineAppearanceRO());
		final FillAppearance fillAppearance = new FillAppearance(supplementModel.getAppearanceRO().getFillAppearanceRO());

		// Line and fill are highlighted separately, both from the same hint, before they are
		// combined.
		this.applyHighlight(highlight, lineAppearance);
		this.applyHighlight(highlight, fillAppearance);

		appearance.setLineAppearance(lineAppearance);
		appearance.setFillAppearance(fillAppearance);

		supplementView.setSymbolAppearance(appearance);

		// Runs last, so it sees a view that already has the highlighted symbol appearance.
		super.refreshVisuals(highlight);
	}

}
