/*
 * Draws a six-corner zigzag bolt running diagonally across a box of about 58.5% of the symbol's
 * bounds, using the inherited fill and line appearance. The corners trace one jagged edge out and
 * the other back. The shape is point-symmetric about the box center, so it closes into one polygon
 * drawn with a single device call.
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
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;

public class PVGraphicalSupplementEventErrorSymbol extends PVGraphicalSupplementEventTypeSymbol{

	/**
	 * This factor is applied to both the width and the height of the bounds, replacing the 0.65
	 * used by the neighboring symbols. It also feeds the line-thickness scale.
	 */
	private final double NEW_RELATIVE_SIZE_IN_PERCENTAGE = 0.5850000000000001;


	public void drawFigure(Device device){
		assert (this.symbolAppearance != null) : "symbolAppearance is NULL";
		
		IFillAppearanceRO fillAppearance = this.symbolAppearance.getFillAppearanceRO();
		assert (fillAppearance != null) : "fillAppearance is null.";
		ILineAppearanceRO lineAppearance = this.symbolAppearance.getLineAppearanceRO();
		assert (lineAppearance != null) : "lineAppearance is null.";

		
		FillStyle fillStyle = fillAppearance.getFillStyle();
		FillColor fillColor = fillAppearance.getFillColor();
		Color lineColor = lineAppearance.getLineColor();
		double lineThickness = lineAppearance.getLineThickness();

		Rectangle bounds = getPoints().getBounds();
		assert (bounds != null) : "bounds is NULL.";
		Point center = bounds.center();
		
		double marginX = NEW_RELATIVE_SIZE_IN_PERCENTAGE * bounds.w();
		double marginY = NEW_RELATIVE_SIZE_IN_PERCENTAGE * bounds.h();
		
		double lineThicknessScale = (marginX+marginY)*0.5;
		// For 20 by 20 bounds the margins are 11.7, so the base thickness is multiplied by 2.34.
		lineThickness *= lineThicknessScale * 0.2;

		//compute quadrat in center
		double offsetX = center.x-marginX/2.0;
		double offsetY = center.y-marginY/2.0;
		
		Corners path = new Corners();
		
		// The corners run from the (0, 1) end of the box to the (1, 0) end along one edge and back
		// along the other. Each corner pairs with its mirror through the center, such as (0.25,
		// 0.15) with (0.75, 0.85).
		path.add(new Corner(offsetX+0.0*marginX, offsetY+1.0*marginY, 0));
		path.add(new Corner(offsetX+0.25*marginX, offsetY+0.15*marginY, 0));
		path.add(new Corner(offsetX+0.66*marginX, offsetY+0.5*marginY, 0));
		path.add(new Corner(offsetX+1.0*marginX, offsetY+0.0*marginY, 0));
		path.add(new Corner(offsetX+0.75*marginX, offsetY+0.85*marginY, 0));
		// The corners at (0.66, 0.5) and (0.33, 0.5) are the inner steps of the bolt, where both
		// edges cross the middle row of the box.
		path.add(new Corner(offsetX+0.33*marginX, offsetY+0.5*marginY, 0));
		
		device.polygon(path, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);

	}
}
