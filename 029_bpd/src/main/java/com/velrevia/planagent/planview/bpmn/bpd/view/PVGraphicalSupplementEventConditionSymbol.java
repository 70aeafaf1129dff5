/*
 * Draws a narrow framed sheet with four parallel lines inside it, centered in the symbol's bounds.
 * The frame is a four-corner polygon. Each line is a two-corner polygon passed to the same device
 * call with the same fill and stroke, then reused at three further vertical offsets. The width is
 * cut to three quarters of the usual 65% box, so for square bounds the sheet is taller than it is
 * wide.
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

public class PVGraphicalSupplementEventConditionSymbol extends PVGraphicalSupplementEventTypeSymbol {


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
		
		// For 20 by 20 bounds this gives a box 9.75 wide and 13 high.
		double marginX = 0.65 * bounds.w() * 0.75;
		double marginY = 0.65 * bounds.h();
		
		double lineThicknessScale = (marginX+marginY)*0.5;
		// The scale averages the narrowed width with the height: for 20 by 20 bounds it is 11.375,
		// so the base thickness is multiplied by 2.275.
		lineThickness *= lineThicknessScale * 0.2;

		//compute quadrat in center
		double offsetX = center.x-marginX/2.0;
		double offsetY = center.y-marginY/2.0;
		
		Corners path = new Corners();
		// The corners go around the box starting at (offsetX, offsetY), so the polygon is the full
		// frame with no inset.
		path.add(new Corner(offsetX+0.0*marginX, offsetY+0.0*marginY, 0));
		path.add(new Corner(offsetX+0.0*marginX, offsetY+1.0*marginY, 0));
		path.add(new Corner(offsetX+1.0*marginX, offsetY+1.0*marginY, 0));
		path.add(new Corner(offsetX+1.0*marginX, offsetY+0.0*marginY, 0));
		
		device.polygon(path, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);

		path = new Corners();
		// A two-corner path is a single segment at 10% of the height. It runs from 10% to 90% of
		// the width, so it is inset from the frame on both sides.
		path.add(new Corner(offsetX+0.1*marginX, offsetY+0.1*marginY, 0));
		path.add(new Corner(offsetX+0.9*marginX, offsetY+0.1*marginY, 0));
		
		device.polygon(path, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);

		GeoVector centerVector = new GeoVector(0, 0.25*marginY);
		// The segment is redrawn at 35%, 60% and 85% of the height. Each call offsets the path
		// built above by its own vector, which spaces the four lines a quarter of the height
		// apart.
		device.polygon(path.moveCorners(centerVector), fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);

		centerVector = new GeoVector(0, 0.5*marginY);
		device.polygon(path.moveCorners(centerVector), fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);

		centerVector = new GeoVector(0, 0.75*marginY);
		device.polygon(path.moveCorners(centerVector), fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
	}

}
