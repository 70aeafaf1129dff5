/*
 * Draws a block arrow pointing toward increasing x, made of a rectangular shaft joined to a
 * triangular head, as one seven-corner polygon in the middle of the symbol's bounds. The fill and
 * line settings come from the inherited appearance. The box is 65% of the bounds in each
 * direction, and the stroke scales with the mean of the two margins.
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

public class PVGraphicalSupplementEventLinkSymbol extends PVGraphicalSupplementEventTypeSymbol {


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
		
		double marginX = 0.65 * bounds.w();
		double marginY = 0.65 * bounds.h();
		
		double lineThicknessScale = (marginX+marginY)*0.5;
		// For 20 by 20 bounds both margins are 13, so the base thickness is multiplied by 2.6.
		lineThickness *= lineThicknessScale * 0.2;

		//compute quadrat in center
		double offsetX = center.x-marginY/2.0;
		double offsetY = center.y-marginX/2.0;
		
		Corners path = new Corners();
		
		// The shaft spans the first half of the width, between 25% and 75% of the height. The head
		// starts at the half-width line, widens to the full height and meets at the tip on the far
		// edge, halfway across the height.
		path.add(new Corner(offsetX+0.0*marginX, offsetY+0.25*marginY, 0));
		path.add(new Corner(offsetX+0.5*marginX, offsetY+0.25*marginY, 0));
		path.add(new Corner(offsetX+0.5*marginX, offsetY+0.0*marginY, 0));
		path.add(new Corner(offsetX+1.0*marginX, offsetY+0.5*marginY, 0));
		path.add(new Corner(offsetX+0.5*marginX, offsetY+1.0*marginY, 0));
		path.add(new Corner(offsetX+0.5*marginX, offsetY+0.75*marginY, 0));
		// The polygon closes from this last shaft corner back to the first one, which forms the
		// tail end of the shaft.
		path.add(new Corner(offsetX+0.0*marginX, offsetY+0.75*marginY, 0));
		
		device.polygon(path, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);

	}

}
