/*
 * Draws an envelope in the middle of the symbol's bounds from two filled polygons that share the
 * inherited fill and line appearance. The box is 65% of the bounds wide; for square bounds its
 * height is two thirds of its width. The first polygon is the envelope body with a V cut into one
 * long edge down to the center. The second fills that V as the flap.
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

public class PVGraphicalSupplementEventMessageSymbol extends PVGraphicalSupplementEventTypeSymbol {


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
		double marginY = 0.65 * bounds.h() * (2.0/3.0);
		
		double lineThicknessScale = (marginX+marginY)*0.5;
		// For 20 by 20 bounds the box is 13 wide and about 8.67 high, so the scale is about 10.83
		// and the base thickness is multiplied by about 2.17.
		lineThickness *= lineThicknessScale * 0.2;

		//compute quadrat in center
		double offsetX = center.x-marginX/2.0;
		double offsetY = center.y-marginY/2.0;
		
		Corners path = new Corners();
		path.add(new Corner(offsetX, offsetY, 0));
		path.add(new Corner(offsetX, offsetY+marginY, 0));
		path.add(new Corner(offsetX+marginX, offsetY+marginY, 0));
		path.add(new Corner(offsetX+marginX, offsetY, 0));
		// This fifth corner at the box center makes the outline run from the last outer corner in
		// to the center and back out to the first. That leaves a V notch where a straight edge
		// would otherwise be.
		path.add(new Corner(offsetX+marginX/2.0, offsetY+marginY/2.0, 0));
		
		device.polygon(path, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
		
		path = new Corners();
		path.add(new Corner(offsetX, offsetY, 0));
		path.add(new Corner(offsetX+marginX/2.0, offsetY+marginY/2.0, 0));
		// These three corners trace exactly the V left open by the body, so the flap is drawn
		// after the body with the same fill and stroke.
		path.add(new Corner(offsetX+marginX, offsetY, 0));
		
		device.polygon(path, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);

	}

}
