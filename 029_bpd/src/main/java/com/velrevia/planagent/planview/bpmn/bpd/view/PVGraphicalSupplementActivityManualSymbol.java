/*
 * Draws a fixed-size outline near the upper-left of the symbol's bounds as one polygon, filled and
 * stroked with the inherited symbolAppearance's fill and line settings. The outline is traced top
 * to bottom as five horizontal finger bars, with fingerY holding the current vertical offset below
 * upperBound. It then runs down to the left edge and back up to close the shape.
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

public class PVGraphicalSupplementActivityManualSymbol extends PVGraphicalSupplementActivityTypeSymbol
{
	@Override
	public void drawFigure(Device device) 
	{
		assert(symbolAppearance != null) : "symbolAppearance is NULL";

		IFillAppearanceRO fillAppearance = symbolAppearance.getFillAppearanceRO();
		assert(fillAppearance != null) : "fillAppearance is null.";
		
		ILineAppearanceRO lineAppearance = symbolAppearance.getLineAppearanceRO();
		assert(lineAppearance != null) : "lineAppearance is null.";
		
		FillStyle fillStyle = fillAppearance.getFillStyle();
		FillColor fillColor = fillAppearance.getFillColor();

		Color lineColor = lineAppearance.getLineColor();
		double thickness = lineAppearance.getLineThickness();
	
		Rectangle bounds = getPoints().getBounds();
		assert(bounds != null) : "bounds is NULL.";
		
		// Same 1.2 inset as the other activity type symbols, so the icon keeps its place relative
		// to the bounds corner.
		double leftBound = bounds.upperLeft.x + 1.2;
		double upperBound = bounds.upperLeft.y + 1.2;
		double fingerHeight = 0.6; // Height of one finger
		double fingerDistance = 0.1; // Gap between two fingers
		// Each bar adds fingerHeight and each gap adds fingerDistance, so after five bars and four
		// gaps fingerY reaches 5 × 0.6 + 4 × 0.1 = 3.4.
		double fingerY = 0;
		
		Corners corners = new Corners();
		// For each bar the corners go along its top edge to the right, down its right end, and
		// back left to where the next bar begins, so the outline stays one connected path.
		corners.add(new Corner(leftBound + 1, upperBound + fingerY, 0.2)); 
		corners.add(new Corner(leftBound+3, upperBound + fingerY)); 
		fingerY += fingerHeight;
		corners.add(new Corner(leftBound + 3, upperBound + fingerY));
		corners.add(new Corner(leftBound + 1.25, upperBound + fingerY));
		// This gap step moves the next top edge 0.1 lower and leaves a short vertical step between
		// two bars.
		fingerY += fingerDistance;
		
		corners.add(new Corner(leftBound + 1.25, upperBound + fingerY));
		corners.add(new Corner(leftBound + 4.75, upperBound + fingerY)); 
		fingerY += fingerHeight;
		corners.add(new Corner(leftBound+4.75, upperBound + fingerY)); 
		corners.add(new Corner(leftBound + 2.25, upperBound + fingerY));
		fingerY += fingerDistance;

		corners.add(new Corner(leftBound + 2.25, upperBound + fingerY));
		// The third bar reaches leftBound + 5, the widest point of the outline.
		corners.add(new Corner(leftBound + 5, upperBound + fingerY)); 
		fingerY += fingerHeight;
		corners.add(new Corner(leftBound + 5, upperBound + fingerY)); 
		corners.add(new Corner(leftBound + 2.25, upperBound + fingerY));
		fingerY += fingerDistance;
		
		corners.add(new Corner(leftBound + 2.5, upperBound + fingerY)); 
		corners.add(new Corner(leftBound + 4.75, upperBound + fingerY)); 
		fingerY += fingerHeight;
		corners.add(new Corner(leftBound + 4.75, upperBound + fingerY)); 
		corners.add(new Corner(leftBound + 2.25, upperBound + fingerY));
		fingerY += fingerDistance;
		
		corners.add(new Corner(leftBound + 2.25, upperBound + fingerY)); 
		corners.add(new Corner(leftBound + 4.5, upperBound + fingerY)); 
		fingerY += fingerHeight;
		corners.add(new Corner(leftBound + 4.5, upperBound + fingerY)); 
		corners.add(new Corner(leftBound + 2.25, upperBound + fingerY));

		// After the last bar, at offset 3.4, the path goes to the left edge and up to offset 0.5,
		// which closes the shape near the first corner.
		corners.add(new Corner(leftBound, upperBound + fingerY, 0.5));
		corners.add(new Corner(leftBound, upperBound + 0.5, 0.5));
		// Everything is drawn in one polygon call, so the whole outline uses the appearance's own
		// fill colour; no part of this icon uses a fixed colour.
		device.polygon(corners, fillColor, fillStyle, thickness, lineColor, LineStyle.SOLID);
	}
}
