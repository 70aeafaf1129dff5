/*
 * Abstract base for the event-type symbols. It holds the size factor and the appearance that
 * subclasses read in drawFigure, and reports outer bounds through the drawing-based helper.
 */
package com.velrevia.planagent.planview.bpmn.bpd.view;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDEventTypeSymbolAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public abstract class PVGraphicalSupplementEventTypeSymbol extends
	PVGraphicalSupplement {

	/**
	 * This is a fraction, not a percentage: subclasses multiply bound sizes by it, so the symbol
	 * spans 65 % of the bounds.
	 */
	protected final double RELATIVE_SIZE_IN_PERCENTAGE = 0.65;
    
    /**
     * Starts with a default appearance, so the non-null assertion in drawFigure holds even if the
     * setter is never called.
     */
    protected BPMNBPDEventTypeSymbolAppearance symbolAppearance = new BPMNBPDEventTypeSymbolAppearance();
    
    
	public void setSymbolAppearance(final BPMNBPDEventTypeSymbolAppearance symbolAppearance) {
		// Stores a newly constructed appearance built from the argument, not the argument object
		// itself.
		this.symbolAppearance = new BPMNBPDEventTypeSymbolAppearance(symbolAppearance);
	}
	

	
	/* (Kein Javadoc)
	 * @see com.velrevia.planagent.planview.view.PVGraphicalSupplement#getOuterBoundsWithoutChildren()
	 */
	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}
	

}
