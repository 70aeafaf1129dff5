/*
 * Refreshes an AND gateway symbol figure from its read-only model. createPlanViewPart installs the
 * figure as the view. Each refreshVisuals call builds a new symbol appearance and a new line
 * appearance from the model, lets applyHighlight adjust the line, and passes the combined
 * appearance to the figure before the superclass refresh.
 */
package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementGatewayANDSymbol;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementGatewayANDSymbol extends POGraphicalSupplement {

	/**
	 * The view is set before it is read back, so the part returned is the figure that the casts
	 * later in this class expect.
	 */
	public PVPlanViewPart createPlanViewPart() {
		this.setView(new PVGraphicalSupplementGatewayANDSymbol());
		return getPVGraphicalSupplement();
	}

	@Override
	public void refreshVisuals(IHighlightHint highlightHint) {
		IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO modelGraphicalSupplementANDSymbol = getPMGraphicalSupplementANDSymbolRO();
		// Asserts run only when assertions are enabled; otherwise a null model surfaces as a
		// NullPointerException at the appearance calls below.
		assert modelGraphicalSupplementANDSymbol != null : "modelGraphicalSupplementANDSymbol is NULL.";

		PVGraphicalSupplementGatewayANDSymbol viewFigure = getPVGraphicalSupplementANDSymbol();
		assert viewFigure != null : "viewFigure is NULL.";

		assert modelGraphicalSupplementANDSymbol.getSymbolAppearanceRO() != null : "getANDSymbolAppearanceRO() returned NULL.";

		BPMNBPDLogicalOperatorSymbolAppearance apperance = new BPMNBPDLogicalOperatorSymbolAppearance(modelGraphicalSupplementANDSymbol.getSymbolAppearanceRO());

		LineAppearance lineAppearance = new LineAppearance(modelGraphicalSupplementANDSymbol.getSymbolAppearanceRO().getLineAppearanceRO());
		// Highlighting is applied to this local line appearance before it is attached, so the
		// figure receives it already highlighted.
		applyHighlight(highlightHint, lineAppearance);

		apperance.setLineAppearance(lineAppearance);
		viewFigure.setLogicalOpeartorSymbolAppearance(apperance);
		super.refreshVisuals(highlightHint);
	}

	private PVGraphicalSupplementGatewayANDSymbol getPVGraphicalSupplementANDSymbol() {
		// Throws ClassCastException when the installed view is not an AND symbol figure.
		return (PVGraphicalSupplementGatewayANDSymbol) getPVGraphicalSupplement();
	}

	private IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO getPMGraphicalSupplementANDSymbolRO() {
		return (IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO) getPMGraphicalSupplementRO();
	}


}
