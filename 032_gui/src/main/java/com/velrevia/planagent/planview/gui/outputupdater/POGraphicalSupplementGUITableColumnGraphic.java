/*
 * Keeps a table-column supplement view in step with its plan-model supplement. createPlanViewPart
 * installs a new table-column view. refreshVisuals takes the model appearance, builds new line and
 * fill parts, applies the highlight hint to both and stores them back in the appearance. It passes
 * the appearance to the view and finally defers to the inherited refresh. Both casts in
 * refreshVisuals expect the table-column model and the view installed by createPlanViewPart.
 */
package com.velrevia.planagent.planview.gui.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUITableColumnGraphicRO;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planview.gui.view.PVGraphicalSupplementGUITableColumnGraphic;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementGUITableColumnGraphic extends POGraphicalSupplement {

    public POGraphicalSupplementGUITableColumnGraphic() {
	super();
    }

    public PVPlanViewPart createPlanViewPart() {

	// The view is registered first, so that getPVPlanViewPart returns it.
	setView(new PVGraphicalSupplementGUITableColumnGraphic());
	return getPVPlanViewPart();
    }

    @Override
    public void refreshVisuals(IHighlightHint highlightHint) {

	// A model supplement of another type fails at this cast with a ClassCastException, even when
	// assertions are off.
	IPMGraphicalSupplementGUITableColumnGraphicRO supplementModel = (IPMGraphicalSupplementGUITableColumnGraphicRO) getPMGraphicalSupplementRO();
	assert supplementModel != null : "supplementModel is NULL.";

	PVGraphicalSupplementGUITableColumnGraphic supplementView = (PVGraphicalSupplementGUITableColumnGraphic) getPVGraphicalSupplement();
	assert supplementView != null : "supplementView is NULL.";

	assert supplementModel.getAppearanceRO() != null : "getAppearanceRO() returned NULL.";
	// The appearance must be a GUILineAndFillSupplementAppearance, because the line and fill
	// setters used below exist only on that type.
	IAppearanceRO tmpAppearance = supplementModel.getAppearanceRO().getAppearanceAsCopy();
	assert tmpAppearance instanceof GUILineAndFillSupplementAppearance : "getAppearanceAsCopy() has to return class of type GUILineAndFillSupplementAppearance";
	GUILineAndFillSupplementAppearance appearance = (GUILineAndFillSupplementAppearance) tmpAppearance;

	// New line and fill objects are built from the read-only parts so that highlighting changes
	// them, not the read-only sources.
	LineAppearance lineAppearance = new LineAppearance(supplementModel.getAppearanceRO().getLineAppearanceRO());
	FillAppearance fillAppearance = new FillAppearance(supplementModel.getAppearanceRO().getFillAppearanceRO());
	applyHighlight(highlightHint, lineAppearance);
	applyHighlight(highlightHint, fillAppearance);

	// The highlighted parts replace the line and fill held by the appearance before the view gets
	// it.
	appearance.setLineAppearance(lineAppearance);
	appearance.setFillAppearance(fillAppearance);
	supplementView.setSymbolAppearance(appearance);

	// The base refresh comes after the view has its new appearance.
	super.refreshVisuals(highlightHint);
    }
}
