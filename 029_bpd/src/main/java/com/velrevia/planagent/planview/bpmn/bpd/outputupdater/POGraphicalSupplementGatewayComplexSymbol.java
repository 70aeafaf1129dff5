/*
 * Refreshes a complex gateway symbol figure from its read-only model, in the same way as the other
 * gateway updaters in this package. createPlanViewPart installs the figure as the view.
 * refreshVisuals builds a symbol appearance and a highlighted line appearance from the model and
 * hands them to the figure before the superclass refresh.
 */
package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementGatewayComplexSymbol;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementGatewayComplexSymbol extends POGraphicalSupplement {

	public PVPlanViewPart createPlanViewPart() {
		this.setView(new PVGraphicalSupplementGatewayComplexSymbol());
		return getPVGraphicalSupplement();
	}

	@Override
	public void refreshVisuals(IHighlightHint highlightHint) {
		// Cast inline; it throws ClassCastException if the model is not a logical operator symbol.
		IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO modelGraphicalSupplement = (IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO) getPMGraphicalSupplementRO();
		assert modelGraphicalSupplement != null : "modelGraphicalSupplement is NULL.";

		PVGraphicalSupplementGatewayComplexSymbol viewFigure = (PVGraphicalSupplementGatewayComplexSymbol) getPVGraphicalSupplement();
		assert viewFigure != null : "viewFigure is NULL.";

		assert modelGraphicalSupplement.getSymbolAppearanceRO() != null : "getSymbolAppearanceRO() returned NULL.";

		BPMNBPDLogicalOperatorSymbolAppearance apperance = new BPMNBPDLogicalOperatorSymbolAppearance(modelGraphicalSupplement.getSymbolAppearanceRO());

		LineAppearance lineAppearance = new LineAppearance(modelGraphicalSupplement.getSymbolAppearanceRO().getLineAppearanceRO());
		applyHighlight(highlightHint, lineAppearance);

		// The highlighted line must be set on the appearance before the figure gets it, so the
		// figure draws the highlighted line and not a plain one.
		apperance.setLineAppearance(lineAppearance);
		viewFigure.setLogicalOpeartorSymbolAppearance(apperance);
		// Base refresh runs last, once the figure already holds the new appearance.
		super.refreshVisuals(highlightHint);
	}

}
