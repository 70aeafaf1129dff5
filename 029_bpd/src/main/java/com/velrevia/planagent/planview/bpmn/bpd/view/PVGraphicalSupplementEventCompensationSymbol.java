/*
 * Draws two identical triangles side by side in the middle of the symbol's bounds, each pointing
 * toward the low-x edge, as filled outlines with the inherited fill and line appearance. One
 * triangle is built by turning a start corner about a point just left of the center. The device
 * then draws it once in place and once shifted by half the box width.
 */
package com.velrevia.planagent.planview.bpmn.bpd.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;

public class PVGraphicalSupplementEventCompensationSymbol extends PVGraphicalSupplementEventTypeSymbol {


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
		// Scaling by the mean margin keeps the stroke in proportion; 20 by 20 bounds multiply the
		// base thickness by 2.6.
		lineThickness *= lineThicknessScale * 0.2;

		//compute quadrat in center
		double offsetX = center.x-marginX/2.0;
		double offsetY = center.y-marginY/2.0;
		
		Corner startPoint = new Corner(offsetX, offsetY+marginY*0.5, 0);
		// For margin m the start corner lies 0.32m from this point, so 0.32m is the triangle's
		// circumradius. The other two corners land 0.02m short of the center in x and about 0.277m
		// to either side of the center line.
		Point rotationPoint = new Point(center.x-0.18*marginX, center.y);
		
		Corners triangle = new Corners();
		triangle.add(startPoint);
		triangle.add(startPoint.turnCorner(rotationPoint, 120));
		triangle.add(startPoint.turnCorner(rotationPoint, 240));
		
		device.polygon(triangle, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
		// Shifting by 0.5m moves the second triangle's tip to the center. That is just past the
		// first triangle's base at -0.02m, so the two barely avoid overlapping.
		device.polygon(triangle.moveCorners(new GeoVector(marginX*0.5, 0)), fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);

	}

}
