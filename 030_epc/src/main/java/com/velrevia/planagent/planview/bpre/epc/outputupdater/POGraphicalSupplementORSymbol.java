/*
 * Drives the view of an OR logical-operator symbol. createPlanViewPart installs a
 * PVGraphicalSupplementORSymbol as the view. refreshVisuals then builds an OR appearance, applies
 * any highlight to its color, passes it to that view and runs the superclass refresh last.
 * refreshVisuals depends on createPlanViewPart having run first, since it casts the installed view
 * to the OR view type.
 */
package com.velrevia.planagent.planview.bpre.epc.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.BPREEPCORSymbolAppearance;
import com.velrevia.planagent.planview.bpre.epc.view.PVGraphicalSupplementORSymbol;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementORSymbol extends POGraphicalSupplement {

	public POGraphicalSupplementORSymbol() {
		super();
	}

	/**
	 * Replaces any previously installed view with a new one and returns it via the inherited
	 * getter.
	 */
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementORSymbol());
		return getPVGraphicalSupplement();		
	}
		
	public void refreshVisuals(IHighlightHint highlightHint) {
		final IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO modelGraphicalSupplementORSymbol = getPMGraphicalSupplementORSymbolRO();
		// These asserts are checked only when assertions are enabled at runtime.
		assert modelGraphicalSupplementORSymbol != null : "modelGraphicalSupplementORSymbol is NULL."; //$NON-NLS-1$

		final PVGraphicalSupplementORSymbol viewFigure = getPVGraphicalSupplementORSymbol();
		assert viewFigure != null : "viewFigure is NULL."; //$NON-NLS-1$
		
		assert modelGraphicalSupplementORSymbol.getSymbolAppearanceRO() != null : "getORSymbolAppearanceRO() returned NULL."; //$NON-NLS-1$
		// The model appearance is asserted non-null above, but the view receives a newly
		// constructed OR appearance with its default values.
		final BPREEPCORSymbolAppearance orSymbolAppearance = new BPREEPCORSymbolAppearance();
		POGraphicalSupplementORSymbol.applyHighlight(highlightHint, orSymbolAppearance);

		viewFigure.setORSymbolAppearance(orSymbolAppearance);

		// The base refresh runs last, after the view has been given its appearance.
		super.refreshVisuals(highlightHint);
	}

	private PVGraphicalSupplementORSymbol getPVGraphicalSupplementORSymbol() {
		return (PVGraphicalSupplementORSymbol) getPVGraphicalSupplement();
	}
	

	private IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO getPMGraphicalSupplementORSymbolRO() {
		return (IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO) getPMGraphicalSupplementRO();
	}
	
	
	/**
	 * When the hint is null the color stays as constructed; otherwise the inherited helper's
	 * returned color is set back on the same object.
	 */
	private static void applyHighlight(final IHighlightHint highlightHint, final BPREEPCORSymbolAppearance orSymbolAppearance) {
		if(highlightHint != null){
			orSymbolAppearance.setColor(applyHighlightToLineColor(highlightHint, orSymbolAppearance.getColor()));
		}
	}		
}
