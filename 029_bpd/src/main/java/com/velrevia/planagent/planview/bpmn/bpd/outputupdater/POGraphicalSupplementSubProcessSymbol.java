package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDSubProcessSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDSubProcessSymbolAppearance;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementSubProcessSymbol;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

/**
 * Output updater for the BPMN sub-process symbol supplement; it copies the model appearance,
 * applies highlighting and hands the result to its view figure.
 */
public class POGraphicalSupplementSubProcessSymbol extends POGraphicalSupplement 
{
	/**
	 * The figure made here is the one the typed getter below casts to
	 * PVGraphicalSupplementSubProcessSymbol.
	 */
	public PVPlanViewPart createPlanViewPart() 
	{
		setView(new PVGraphicalSupplementSubProcessSymbol());
		return getPVGraphicalSupplement();
	}

	public void refreshVisuals(IHighlightHint highlight) 
	{
		/* The model instance which contains the data */
		IPMGraphicalSupplementBPMNBPDSubProcessSymbolRO modelGraphicalSupplementSubProcessSymbol = getPMGraphicalSupplementSubProcessSymbolRO();
		assert(modelGraphicalSupplementSubProcessSymbol != null ) : "modelGraphicalSupplementSubProcessSymbol is NULL.";

		/* The view figure object which will be used by PlanView for the display */
		PVGraphicalSupplementSubProcessSymbol viewFigure = getPVGraphicalSupplementSubProcessSymbol();
		assert(viewFigure!= null) : "viewFigure is NULL.";

		/* Transfer the model information into the view figure by using the specific
		 * methods of the model and view class.
		 * For each information which the shape object will use, a method has to be
		 * invoked on the figure.
		 */
		assert(modelGraphicalSupplementSubProcessSymbol.getSymbolAppearanceRO() != null) : "getSubProcessSymbolAppearanceRO() returned NULL.";

		// Unlike the input/output updater, this builds a new appearance from the read-only one.
		BPMNBPDSubProcessSymbolAppearance appearance = new BPMNBPDSubProcessSymbolAppearance(modelGraphicalSupplementSubProcessSymbol.getSymbolAppearanceRO());
		// Line and fill are copied so that highlighting never changes the model's own appearance
		// objects.
		LineAppearance lineAppearance = new LineAppearance(modelGraphicalSupplementSubProcessSymbol.getSymbolAppearanceRO().getLineAppearanceRO());
		FillAppearance fillAppearance = new FillAppearance(modelGraphicalSupplementSubProcessSymbol.getSymbolAppearanceRO().getFillAppearanceRO());

		// Highlight goes onto the copies before they are set on the appearance and passed to the
		// figure.
		applyHighlight(highlight, lineAppearance);
		applyHighlight(highlight, fillAppearance);

		appearance.setLineAppearance(lineAppearance);
		appearance.setFillAppearance(fillAppearance);
		viewFigure.setSubProcessSymbolAppearance(appearance);

		// Runs after the figure has received its appearance.
		super.refreshVisuals(highlight);
	}

	/**
	 * The cast holds only because createPlanViewPart installed this figure type.
	 */
	private PVGraphicalSupplementSubProcessSymbol getPVGraphicalSupplementSubProcessSymbol() {
		return (PVGraphicalSupplementSubProcessSymbol)getPVGraphicalSupplement();
	}

	private IPMGraphicalSupplementBPMNBPDSubProcessSymbolRO getPMGraphicalSupplementSubProcessSymbolRO() {
		return (IPMGraphicalSupplementBPMNBPDSubProcessSymbolRO)getPMGraphicalSupplementRO();
	}
}
