/*
 * Shared base for the activity type symbols. It holds the size, the border offset and the
 * appearance that subclasses read in drawFigure.
 */
package com.velrevia.planagent.planview.bpmn.bpd.view;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public abstract class PVGraphicalSupplementActivityTypeSymbol extends PVGraphicalSupplement {
	protected final double SIZE = 5;
	protected final double BORDER_DISTANCE = 1.2;

	/**
	 * Starts non-null so the subclasses' drawFigure assertions hold before setSymbolAppearance is
	 * called. The setter stores a new instance built from its argument.
	 */
	protected BPMNBPDActivityTypeSymbolAppearance symbolAppearance = new BPMNBPDActivityTypeSymbolAppearance();

	public PVGraphicalSupplementActivityTypeSymbol() {
		super();
	}

	public void setSymbolAppearance(final BPMNBPDActivityTypeSymbolAppearance symbolAppearance) {
		this.symbolAppearance = new BPMNBPDActivityTypeSymbolAppearance(symbolAppearance);
	}
	public Rectangle getOuterBoundsWithoutChildren() {
		return this.getOuterBoundsWithoutChildrenByDrawing();
	}
}
