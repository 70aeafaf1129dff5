/*
 * Draws a small fixed-size icon near the upper-left of the symbol's bounds, using the fill and
 * line settings of the inherited symbolAppearance. A 5 by 4 box is drawn as two stacked polygons,
 * a top band in a fixed grey and a body in the appearance's fill colour, and the body is then
 * split by one vertical and one horizontal line.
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

public class PVGraphicalSupplementActivityBusinessSymbol extends PVGraphicalSupplementActivityTypeSymbol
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
		
		// The icon is inset 1.2 units from the bounds corner, so for an upper-left of (10, 20) the
		// box starts at (11.2, 21.2).
		double leftBound = bounds.upperLeft.x + 1.2;
		double upperBound = bounds.upperLeft.y + 1.2;
		
		// The icon keeps this size whatever the size of the bounds.
		double height = 4;
		double width = 5;
		
		Corners corners = new Corners();
		corners.add(new Corner(leftBound, upperBound, 0)); 
		corners.add(new Corner(leftBound + width, upperBound, 0)); 
		corners.add(new Corner(leftBound + width, upperBound + height * 0.3, 0)); 
		corners.add(new Corner(leftBound, upperBound + height * 0.3, 0));
		// The top band takes 30% of the height (1.2 of 4) and is always filled grey 180,180,180;
		// only its fill style comes from the appearance.
		device.polygon(corners, new FillColor(180, 180, 180), fillStyle, thickness, lineColor, LineStyle.SOLID);

		corners = new Corners();
		corners.add(new Corner(leftBound, upperBound + height * 0.3, 0)); 
		corners.add(new Corner(leftBound + width, upperBound + height * 0.3, 0)); 
		corners.add(new Corner(leftBound + width, upperBound + height, 0)); 
		corners.add(new Corner(leftBound, upperBound + height, 0));
		// The body starts where the band ends, so both polygons share the edge at 0.3 of the
		// height.
		device.polygon(corners, fillColor, fillStyle, thickness, lineColor, LineStyle.SOLID);
		
		corners = new Corners();
		// The vertical divider sits at a third of the width and runs through the body only; with
		// leftBound 11.2 it lies at x 12.85.
		corners.add(new Corner(leftBound + width * 0.33, upperBound + height * 0.3)); 
		corners.add(new Corner(leftBound + width * 0.33, upperBound + height)); 
		device.polyline(corners, thickness, lineColor, LineStyle.SOLID);
		
		corners = new Corners();
		// The horizontal divider lies 2.6 below the top (65% of 4), at y 23.8 in the example
		// above.
		corners.add(new Corner(leftBound, upperBound + height * 0.65)); 
		corners.add(new Corner(leftBound + width, upperBound + height * 0.65)); 
		device.polyline(corners, thickness, lineColor, LineStyle.SOLID);
	}
}
