/*
 * Drives the view of an XOR logical-operator symbol. createPlanViewPart installs a
 * PVGraphicalSupplementXORSymbol as the view. refreshVisuals then builds an XOR appearance,
 * recolors it when a highlight hint is present, gives it to the view and calls the superclass
 * refresh. createPlanViewPart has to run first, because refreshVisuals casts the installed view to
 * the XOR view type.
 */
package com.velrevia.planagent.planview.bpre.epc.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.BPREEPCXORSymbolAppearance;
import com.velrevia.planagent.planview.bpre.epc.view.PVGraphicalSupplementXORSymbol;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementXORSymbol extends POGraphicalSupplement {

	public POGraphicalSupplementXORSymbol() {
		super();
	}

	/**
	 * Every call installs a fresh view in place of any earlier one and returns it through the
	 * inherited getter.
	 */
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementXORSymbol());
		return getPVGraphicalSupplement();		
	}
		
	public void refreshVisuals(final IHighlightHint highlightHint) {
		final IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO modelGraphicalSupplementXORSymbol = getPMGraphicalSupplementXORSymbolRO();
		// Assertions run only when they are enabled in the JVM; without them a null shows up later
		// as a NullPointerException.
		assert modelGraphicalSupplementXORSymbol != null : "modelGraphicalSupplementXORSymbol is NULL."; //$NON-NLS-1$

		final PVGraphicalSupplementXORSymbol viewFigure = getPVGraphicalSupplementXORSymbol();
		assert viewFigure != null : "viewFigure is NULL."; //$NON-NLS-1$
		
		assert modelGraphicalSupplementXORSymbol.getSymbolAppearanceRO() != null : "getXORSymbolAppearanceRO() returned NULL."; //$NON-NLS-1$
		// After the non-null check on the model appearance, the view is given a newly constructed
		// XOR appearance with default values.
		final BPREEPCXORSymbolAppearance xorSymbolAppearance = new BPREEPCXORSymbolAppearance();
		
		POGraphicalSupplementXORSymbol.applyHighlight(highlightHint, xorSymbolAppearance);

		viewFigure.setXORSymbolAppearance(xorSymbolAppearance);

		// The superclass refresh comes after the view has its new appearance and receives the same
		// hint.
		super.refreshVisuals(highlightHint);
	}

	private PVGraphicalSupplementXORSymbol getPVGraphicalSupplementXORSymbol() {
		return (PVGraphicalSupplementXORSymbol) getPVGraphicalSupplement();
	}
	

	private IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO getPMGraphicalSupplementXORSymbolRO() {
		return (IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO) getPMGraphicalSupplementRO();
	}
	
	
	/**
	 * A null hint keeps the constructed color; any other hint makes the inherited helper's
	 * returned color replace it in place.
	 */
	private static void applyHighlight(final IHighlightHint highlightHint, final BPREEPCXORSymbolAppearance xorSymbolAppearance) {
		if(highlightHint != null){
			xorSymbolAppearance.setColor(applyHighlightToLineColor(highlightHint, xorSymbolAppearance.getColor()));
		}
	}		
}
