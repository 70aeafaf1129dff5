/*
 * Draws a regular pentagon centered in the symbol's bounds as one filled polygon with the
 * inherited fill and line appearance. Unlike its neighbors, it sizes itself from the shorter side
 * of the bounds alone. The pentagon therefore stays regular in non-square bounds, and the stroke
 * thickness scales with that one size.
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

public class PVGraphicalSupplementEventMultiSymbol extends PVGraphicalSupplementEventTypeSymbol {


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
		
		// For 20 by 30 bounds the margin is 13, giving a pentagon of radius 6.5 and a thickness
		// factor of 2.6.
		double margin = 0.65 * Math.min(bounds.w(), bounds.h());
		
		lineThickness *= margin * 0.2;
		
		//compute quadrat in center
		double offsetY = center.y-margin*0.5;
		
		// The first corner sits half a margin from the center along the y axis. No x offset is
		// needed because it shares the center's x.
		Corner startPoint = new Corner(center.x, offsetY, 0);
		
		Corners pentagon = new Corners();
		pentagon.add(startPoint);
		// Turning the start corner about the center by multiples of 72 degrees spaces the five
		// corners evenly on a circle of radius margin/2.
		pentagon.add(startPoint.turnCorner(center, 72));
		pentagon.add(startPoint.turnCorner(center, 144));
		pentagon.add(startPoint.turnCorner(center, 216));
		pentagon.add(startPoint.turnCorner(center, 288));
		
		device.polygon(pentagon, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
	}
}
