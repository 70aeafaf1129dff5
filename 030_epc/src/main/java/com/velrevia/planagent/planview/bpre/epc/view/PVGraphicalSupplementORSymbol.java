/*
 * Draws an OR logical-operator symbol as the text "OR" inside the bounding rectangle of the
 * figure's points. The color, alignment, text style and line height all come from the stored
 * appearance. setORSymbolAppearance has to run before drawFigure; the output updater calls it
 * during refresh.
 */
package com.velrevia.planagent.planview.bpre.epc.view;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.planagent.planmodel.appearance.ITextAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.BPREEPCORSymbolAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCORSymbolAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public class PVGraphicalSupplementORSymbol extends PVGraphicalSupplement {

	private BPREEPCORSymbolAppearance orSymbolAppearance;
	
	public PVGraphicalSupplementORSymbol() {
		super();
	}
	
	
	/**
	 * Keeps a newly constructed appearance made from the argument rather than the caller's own
	 * object.
	 */
	public void setORSymbolAppearance(final IBPREEPCORSymbolAppearance orSymbolAppearance) {
		this.orSymbolAppearance = new BPREEPCORSymbolAppearance(orSymbolAppearance);
	}
	
	
	public void drawFigure(final Device device) {
		// If no appearance has been set, this assert fails, or with assertions disabled the next
		// line throws a NullPointerException.
		assert orSymbolAppearance != null : "orSymbolAppearance is NULL"; //$NON-NLS-1$
		
		final ITextAppearance textAppearance = (ITextAppearance) orSymbolAppearance.getTextAppearanceRO();
		assert textAppearance != null : "textAppearance is null."; //$NON-NLS-1$
		
		final Rectangle bounds = getPoints().getBounds();
		assert bounds != null : "bounds is NULL."; //$NON-NLS-1$
		
		final Color color = orSymbolAppearance.getColor();
		assert color != null : "color is NULL."; //$NON-NLS-1$
		
		final Alignment alignment = textAppearance.getAlignment();
		final TextStyle textStyle = textAppearance.getTextStyle();
		
		// The line height from the text appearance serves as the label's text size.
		final double textSize = textAppearance.getTextLineHeight();
		
		device.text(bounds, alignment, "OR", textStyle, textSize, color, false); //$NON-NLS-1$
	}

	
	/**
	 * Bounds are produced by the inherited drawing-based measurement.
	 */
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}
}
