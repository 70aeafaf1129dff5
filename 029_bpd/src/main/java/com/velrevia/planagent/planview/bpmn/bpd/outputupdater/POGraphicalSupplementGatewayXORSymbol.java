/*
 * Refreshes an XOR gateway symbol figure from its read-only model. createPlanViewPart installs the
 * figure as the view, and the private getters cast view and model to the types refreshVisuals
 * needs. Each refresh builds a new symbol appearance, builds and highlights a line appearance,
 * attaches it, and gives the result to the figure before the superclass refresh.
 */
package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementGatewayXORSymbol;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementGatewayXORSymbol extends POGraphicalSupplement {

	/**
	 * The view is set before it is read back, so the part returned is the XOR figure later cast by
	 * getPVGraphicalSupplementXORSymbol.
	 */
	public PVPlanViewPart createPlanViewPart() {
		this.setView(new PVGraphicalSupplementGatewayXORSymbol());
		return getPVGraphicalSupplement();
	}

	@Override
	public void refreshVisuals(IHighlightHint highlightHint) {
		IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO modelGraphicalSupplementXORSymbol = getPMGraphicalSupplementXORSymbolRO();
		// Assertions are active only when enabled at run time; without them, a null model fails
		// with NullPointerException at the appearance calls.
		assert modelGraphicalSupplementXORSymbol != null : "modelGraphicalSupplementXORSymbol is NULL.";

		PVGraphicalSupplementGatewayXORSymbol viewFigure = getPVGraphicalSupplementXORSymbol();
		assert viewFigure != null : "viewFigure is NULL.";

		assert modelGraphicalSupplementXORSymbol.getSymbolAppearanceRO() != null : "getXORSymbolAppearanceRO() returned NULL.";


		BPMNBPDLogicalOperatorSymbolAppearance apperance = new BPMNBPDLogicalOperatorSymbolAppearance(modelGraphicalSupplementXORSymbol.getSymbolAppearanceRO());

		LineAppearance lineAppearance = new LineAppearance(modelGraphicalSupplementXORSymbol.getSymbolAppearanceRO().getLineAppearanceRO());
		// The highlight is applied before attaching, so the appearance handed to the figure
		// already carries it.
		applyHighlight(highlightHint, lineAppearance);

		apperance.setLineAppearance(lineAppearance);
		viewFigure.setLogicalOpeartorSymbolAppearance(apperance);
		super.refreshVisuals(highlightHint);
	}

	private PVGraphicalSupplementGatewayXORSymbol getPVGraphicalSupplementXORSymbol() {
		// Throws ClassCastException if the installed view is not an XOR symbol figure.
		return (PVGraphicalSupplementGatewayXORSymbol) getPVGraphicalSupplement();
	}

	private IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO getPMGraphicalSupplementXORSymbolRO() {
		return (IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO) getPMGraphicalSupplementRO();
	}

}
