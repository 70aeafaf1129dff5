/*
 * Draws a small fixed-size square with a plus sign inside it, centred horizontally just above the
 * lower edge of the element's bounds. The square is filled and outlined from the stored
 * sub-process appearance, then the two strokes of the plus are drawn over it with the same line
 * settings. setSubProcessSymbolAppearance must be called before drawFigure, which asserts that the
 * appearance is set.
 */
package com.velrevia.planagent.planview.bpmn.bpd.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.IFillAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDSubProcessSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDSubProcessSymbolAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public class PVGraphicalSupplementSubProcessSymbol extends PVGraphicalSupplement {

	/**
	 * Side length of the square, in the same units as the bounds; unlike the XOR symbol, it does
	 * not scale with the element.
	 */
	private final double SIZE = 3;
	/**
	 * Gap between the square's lower edge and the lower edge of the bounds.
	 */
	private final double BORDER_DISTANCE = 1.0;
	
	private BPMNBPDSubProcessSymbolAppearance subProcessSymbolAppearance;

	public void setSubProcessSymbolAppearance(
			IBPMNBPDSubProcessSymbolAppearance subProcessSymbolAppearance) {
		this.subProcessSymbolAppearance = new BPMNBPDSubProcessSymbolAppearance(
				subProcessSymbolAppearance);
	}

	@Override
	public void drawFigure(Device device) {
		assert subProcessSymbolAppearance != null : "subProcessSymbolAppearance is NULL";
		IFillAppearance fillAppearance = subProcessSymbolAppearance.getFillAppearanceRO();
		assert fillAppearance != null: "fillAppearance is null.";
		FillStyle fillStyle = fillAppearance.getFillStyle();
		FillColor fillColor = fillAppearance.getFillColor();

		ILineAppearance lineAppearance = subProcessSymbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null: "lineAppearance is null.";
		Color color = lineAppearance.getLineColor();
		double thickness = lineAppearance.getLineThickness();

		Rectangle bounds = this.getPoints().getBounds();
		assert bounds != null : "bounds is NULL.";
		
		Point center = bounds.center();
		double xC = center.x;
		double x1 = xC - SIZE / 2;
		double x2 = xC + SIZE / 2;
		
		// the symbol sits centered horizontally, just above the lower border
		double y2 = bounds.lowerRight.y - BORDER_DISTANCE;
		// Example: a center x of 20 and a lowerRight.y of 50 give x1 18.5, x2 21.5, y2 49, yC 47.5
		// and y1 46.
		double yC = y2 - SIZE / 2;
		double y1 = y2 - SIZE;
		
		Corners corners = new Corners();
		corners.add(new Corner(x1, y1, 0));
		corners.add(new Corner(x2, y1, 0));
		corners.add(new Corner(x2, y2, 0));
		corners.add(new Corner(x1, y2, 0));
		// The square is drawn first, so the two lines drawn after it stay visible on top of its
		// fill.
		device.polygon(corners, fillColor, fillStyle, thickness, color, LineStyle.SOLID);
		
		corners = new Corners();
		// Horizontal stroke through the middle, spanning the full width of the square.
		corners.add(new Corner(x1, yC, 0));
		corners.add(new Corner(x2, yC, 0));
		device.polyline(corners, thickness, color, LineStyle.SOLID);
		
		corners = new Corners();
		// Vertical stroke through the center, spanning the full height of the square.
		corners.add(new Corner(xC, y1, 0));
		corners.add(new Corner(xC, y2, 0));
		device.polyline(corners, thickness, color, LineStyle.SOLID);

	}
	
	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}
}
