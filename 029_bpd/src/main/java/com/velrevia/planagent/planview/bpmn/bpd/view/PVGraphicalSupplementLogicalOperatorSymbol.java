/*
 * Base for operator symbols: it holds the appearance that subclasses read in drawFigure, and it
 * takes its outer bounds from what is drawn.
 */
package com.velrevia.planagent.planview.bpmn.bpd.view;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public abstract class PVGraphicalSupplementLogicalOperatorSymbol extends
		PVGraphicalSupplement {

	protected final double RELATIVE_SIZE_IN_PERCENTAGE = 0.55;
	
	protected BPMNBPDLogicalOperatorSymbolAppearance symbolAppearance;

	public void setLogicalOpeartorSymbolAppearance(
			IBPMNBPDLogicalOperatorSymbolAppearance symbolAppearance) {
		// Wraps the argument in a new BPMNBPDLogicalOperatorSymbolAppearance, giving subclasses
		// the concrete type. Call this before drawing.
		this.symbolAppearance = new BPMNBPDLogicalOperatorSymbolAppearance(
				symbolAppearance);
	}

	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}
}
