/*
 * Draws an arrowhead with a notched base, centered in the symbol's bounds, as one filled
 * four-corner polygon with the inherited fill and line appearance. The box is 65% of the bounds
 * high and 90% of that wide. The line thickness follows the mean of the two sizes.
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

public class PVGraphicalSupplementEventEscalationSymbol extends PVGraphicalSupplementEventTypeSymbol {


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
		
		double marginX = 0.65 * bounds.w() * 0.90;
		double marginY = 0.65 * bounds.h();
		
		double lineThicknessScale = (marginX+marginY)*0.5;
		// For 20 by 20 bounds marginX is 11.7 and marginY is 13, so the scale is 12.35 and the
		// base thickness is multiplied by 2.47.
		lineThickness *= lineThicknessScale * 0.2;

		//compute quadrat in center
		double offsetX = center.x-marginX/2.0;
		double offsetY = center.y-marginY/2.0;
		
		Corners path = new Corners();
		
		// The tip sits at the middle of the offsetY edge, and the two base corners lie on either
		// side at 90% of the height.
		path.add(new Corner(offsetX+0.5*marginX, offsetY+0.0*marginY, 0));
		path.add(new Corner(offsetX+1.0*marginX, offsetY+0.9*marginY, 0));
		// Using the center as the third corner cuts a notch into the base. Between the two base
		// corners the outline turns back to the middle of the box instead of running straight
		// across.
		path.add(new Corner(center, 0));
		path.add(new Corner(offsetX+0.0*marginX, offsetY+0.9*marginY, 0));
		
		device.polygon(path, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);

	}

}
