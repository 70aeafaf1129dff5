/*
 * Draws a filled block arrow pointing right in the top-left of the supplement's bounds. It uses
 * the fill and line settings from the input/output symbol appearance, including its line
 * thickness. drawFigure places the origin BORDER_DISTANCE inside the upper-left corner and draws
 * one seven-corner polygon.
 */
package com.velrevia.planagent.planview.bpmn.bpd.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDInputOutputSymbolAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public class PVGraphicalSupplementDataInputOutputSymbol extends PVGraphicalSupplement {
	private final double SIZE = 5;
	private final double BORDER_DISTANCE = 1;

	/**
	 * Non-null by default so drawFigure's assertions hold before the setter is called. The setter
	 * stores a new instance built from its argument.
	 */
	private BPMNBPDInputOutputSymbolAppearance inputOutputSymbolAppearance = new BPMNBPDInputOutputSymbolAppearance();

	public PVGraphicalSupplementDataInputOutputSymbol() {
		super();
	}

	public void setInputOutputSymbolAppearance(final BPMNBPDInputOutputSymbolAppearance inputOutputSymbolAppearance) {
		this.inputOutputSymbolAppearance = new BPMNBPDInputOutputSymbolAppearance(inputOutputSymbolAppearance);
	}

	@Override
	public void drawFigure(final Device device) {
		assert this.inputOutputSymbolAppearance != null : "inputOutputSymbolAppearance is NULL";
		final IFillAppearanceRO fillAppearance = this.inputOutputSymbolAppearance.getFillAppearanceRO();
		assert fillAppearance != null : "fillAppearance is null.";

		final FillStyle fillStyle = fillAppearance.getFillStyle();
		final FillColor fillColor = fillAppearance.getFillColor();

		final ILineAppearanceRO lineAppearance = this.inputOutputSymbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null : "lineAppearance is null.";
		final Color color = lineAppearance.getLineColor();
		final double thickness = lineAppearance.getLineThickness();

		final Rectangle bounds = this.getPoints().getBounds();
		assert bounds != null : "bounds is NULL.";

		// With upperLeft at (10,20), the arrow starts at (11,21) and fills the square to (16,26).
		final double x = bounds.upperLeft.x + this.BORDER_DISTANCE;
		final double y = bounds.upperLeft.y + this.BORDER_DISTANCE;

		// The shaft is half the height, from SIZE/4 to 3·SIZE/4 (1.25 to 3.75), and reaches the
		// middle. The head spans the full height, from x + 2.5 to its tip at (x + 5, y + 2.5).
		final Corners corners = new Corners();
		corners.add(new Corner(x, y + this.SIZE / 4, 0));
		corners.add(new Corner(x + this.SIZE / 2, y + this.SIZE / 4, 0));
		corners.add(new Corner(x + this.SIZE / 2, y, 0));
		corners.add(new Corner(x + this.SIZE, y + this.SIZE / 2, 0));
		corners.add(new Corner(x + this.SIZE / 2, y + this.SIZE, 0));
		corners.add(new Corner(x + this.SIZE / 2, y + this.SIZE * 3 / 4, 0));
		corners.add(new Corner(x, y + this.SIZE * 3 / 4, 0));
		device.polygon(corners, fillColor, fillStyle, thickness, color, LineStyle.SOLID);
	}

	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		return this.getOuterBoundsWithoutChildrenByDrawing();
	}
}
