/*
 * Drives the view of an AND logical-operator symbol. createPlanViewPart installs a
 * PVGraphicalSupplementANDSymbol as the view. refreshVisuals then builds an AND appearance, lets a
 * highlight hint recolor it, hands it to that view and finally runs the superclass refresh.
 * createPlanViewPart must run before refreshVisuals, because refreshVisuals casts the installed
 * view to the AND view type.
 */
package com.velrevia.planagent.planview.bpre.epc.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.BPREEPCANDSymbolAppearance;
import com.velrevia.planagent.planview.bpre.epc.view.PVGraphicalSupplementANDSymbol;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementANDSymbol extends POGraphicalSupplement {

	public POGraphicalSupplementANDSymbol() {
		super();
	}

	/**
	 * Each call installs a new view, replacing any earlier one, and returns that view through the
	 * inherited getter.
	 */
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementANDSymbol());
		return getPVGraphicalSupplement();		
	}
		
	public void refreshVisuals(final IHighlightHint highlightHint) {
		final IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO modelGraphicalSupplementANDSymbol = getPMGraphicalSupplementANDSymbolRO();
		// Asserts only fire when the JVM runs with assertions enabled; otherwise a null here
		// surfaces later as a NullPointerException.
		assert modelGraphicalSupplementANDSymbol != null : "modelGraphicalSupplementANDSymbol is NULL."; //$NON-NLS-1$

		final PVGraphicalSupplementANDSymbol viewFigure = getPVGraphicalSupplementANDSymbol();
		assert viewFigure != null : "viewFigure is NULL."; //$NON-NLS-1$
		
		assert modelGraphicalSupplementANDSymbol.getSymbolAppearanceRO() != null : "getANDSymbolAppearanceRO() returned NULL."; //$NON-NLS-1$
		// The model appearance is only asserted non-null above; the appearance given to the view
		// is a newly constructed instance holding its default values.
		final BPREEPCANDSymbolAppearance andSymbolAppearance = new BPREEPCANDSymbolAppearance();
		
		POGraphicalSupplementANDSymbol.applyHighlight(highlightHint, andSymbolAppearance);

		viewFigure.setANDSymbolAppearance(andSymbolAppearance);

		// The superclass refresh runs with the same hint after the view already holds its new
		// appearance.
		super.refreshVisuals(highlightHint);
	}

	private PVGraphicalSupplementANDSymbol getPVGraphicalSupplementANDSymbol() {
		return (PVGraphicalSupplementANDSymbol) getPVGraphicalSupplement();
	}
	

	private IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO getPMGraphicalSupplementANDSymbolRO() {
		return (IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO) getPMGraphicalSupplementRO();
	}
	
	
	/**
	 * A null hint leaves the constructed color unchanged; otherwise the color returned by the
	 * inherited helper replaces it on the same appearance object.
	 */
	private static void applyHighlight(final IHighlightHint highlightHint, final BPREEPCANDSymbolAppearance andSymbolAppearance) {
		if(highlightHint != null){
			andSymbolAppearance.setColor(applyHighlightToLineColor(highlightHint, andSymbolAppearance.getColor()));
		}
	}
}
