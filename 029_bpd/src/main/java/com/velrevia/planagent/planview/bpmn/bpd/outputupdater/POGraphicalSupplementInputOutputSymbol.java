package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDInputOutputSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDInputOutputSymbolAppearance;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementDataInputOutputSymbol;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

/**
 * Output updater for the BPMN input/output symbol supplement; it owns the view figure created
 * below and pushes the model's appearance, with highlighting applied, into it on each refresh.
 */
public class POGraphicalSupplementInputOutputSymbol extends POGraphicalSupplement 
{
	/**
	 * Sets the view first, so the getter returns the figure just created; refreshVisuals casts
	 * that figure back to PVGraphicalSupplementDataInputOutputSymbol.
	 */
	public PVPlanViewPart createPlanViewPart() 
	{
		setView(new PVGraphicalSupplementDataInputOutputSymbol());
		return getPVGraphicalSupplement();
	}

	public void refreshVisuals(IHighlightHint highlight) 
	{
		/* The model instance which contains the data */
		IPMGraphicalSupplementBPMNBPDInputOutputSymbolRO modelGraphicalSupplementInputOutputSymbol = (IPMGraphicalSupplementBPMNBPDInputOutputSymbolRO)getPMGraphicalSupplementRO();
		assert(modelGraphicalSupplementInputOutputSymbol != null ) : "modelGraphicalSupplementInputOutputSymbol is NULL.";

		/* The view figure object which will be used by PlanView for the display */
		PVGraphicalSupplementDataInputOutputSymbol viewFigure = (PVGraphicalSupplementDataInputOutputSymbol)getPVGraphicalSupplement();
		assert(viewFigure!= null) : "viewFigure is NULL.";

		/* Transfer the model information into the view figure by using the specific
		 * methods of the model and view class.
		 * For each information which the shape object will use, a method has to be
		 * invoked on the figure.
		 */
		assert(modelGraphicalSupplementInputOutputSymbol.getSymbolAppearanceRO() != null) : "getInputOutputSymbolAppearanceRO() returned NULL.";
		// Works on a copy, so setting line and fill below never writes back into the model's
		// appearance.
		IAppearanceRO tmpAppearance = modelGraphicalSupplementInputOutputSymbol.getSymbolAppearanceRO().getAppearanceAsCopy();
		assert(tmpAppearance instanceof BPMNBPDInputOutputSymbolAppearance) : "getAppearanceAsCopy() has to return class of type BPMNBPDInputOutputSymbolAppearance";
		BPMNBPDInputOutputSymbolAppearance appearance = (BPMNBPDInputOutputSymbolAppearance)tmpAppearance;

		// Line and fill are copied separately so highlighting changes only these copies, never the
		// model.
		LineAppearance lineAppearance = new LineAppearance(modelGraphicalSupplementInputOutputSymbol.getSymbolAppearanceRO().getLineAppearanceRO());
		FillAppearance fillAppearance = new FillAppearance(modelGraphicalSupplementInputOutputSymbol.getSymbolAppearanceRO().getFillAppearanceRO());

		// Highlight must be applied before the copies are set on the appearance and handed to the
		// figure, or the figure shows unhighlighted colours.
		applyHighlight(highlight, lineAppearance);
		applyHighlight(highlight, fillAppearance);

		appearance.setLineAppearance(lineAppearance);
		appearance.setFillAppearance(fillAppearance);
		viewFigure.setInputOutputSymbolAppearance(appearance);

		// Called last, after the figure holds the new appearance.
		super.refreshVisuals(highlight);
	}
}
