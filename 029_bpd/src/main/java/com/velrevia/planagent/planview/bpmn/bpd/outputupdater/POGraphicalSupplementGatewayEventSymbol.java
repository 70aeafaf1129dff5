/*
 * Keeps an event gateway symbol figure in step with its read-only model. createPlanViewPart sets a
 * PVGraphicalSupplementGatewayEventSymbol as the view, and refreshVisuals relies on that type when
 * it casts the view back. Each refresh builds a new symbol appearance and line appearance from the
 * model, highlights the line, and passes them to the figure.
 */
package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementGatewayEventSymbol;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementGatewayEventSymbol extends POGraphicalSupplement {

	public PVPlanViewPart createPlanViewPart() {
		this.setView(new PVGraphicalSupplementGatewayEventSymbol());
		return getPVGraphicalSupplement();
	}

	@Override
	public void refreshVisuals(IHighlightHint highlightHint) {
		IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO modelGraphicalSupplement = (IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO) getPMGraphicalSupplementRO();
		assert modelGraphicalSupplement != null : "modelGraphicalSupplement is NULL.";

		// Throws ClassCastException if the view is of another type; a null view passes the cast
		// and is caught only by the assertion below when assertions are enabled.
		PVGraphicalSupplementGatewayEventSymbol viewFigure = (PVGraphicalSupplementGatewayEventSymbol) getPVGraphicalSupplement();
		assert viewFigure != null : "viewFigure is NULL.";

		assert modelGraphicalSupplement.getSymbolAppearanceRO() != null : "getSymbolAppearanceRO() returned NULL.";

		BPMNBPDLogicalOperatorSymbolAppearance apperance = new BPMNBPDLogicalOperatorSymbolAppearance(modelGraphicalSupplement.getSymbolAppearanceRO());

		LineAppearance lineAppearance = new LineAppearance(modelGraphicalSupplement.getSymbolAppearanceRO().getLineAppearanceRO());
		applyHighlight(highlightHint, lineAppearance);

		apperance.setLineAppearance(lineAppearance);
		viewFigure.setLogicalOpeartorSymbolAppearance(apperance);
		// Superclass refresh comes after the figure has its new appearance.
		super.refreshVisuals(highlightHint);
	}

}
