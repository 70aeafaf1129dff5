/*
 * Draws a plus-shaped outline with twelve corners, centered in the symbol's bounds, using the
 * inherited fill and line appearance. One arm end of three corners is built to the high-x side of
 * the center and turned about the center in quarter steps. The four copies are joined in order
 * into a single polygon drawn with one device call. The box is 65% of the bounds, and the stroke
 * thickness follows its mean size.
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

public class PVGraphicalSupplementEventMultiParallelSymbol extends PVGraphicalSupplementEventTypeSymbol {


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
		// For 20 by 20 bounds the margins are 13, so the base thickness is multiplied by 2.6.
		lineThickness *= lineThicknessScale * 0.2;
		
		//compute quadrat in center
		double offsetX = center.x-marginX*0.5;
		double offsetY = center.y-marginY*0.5;
		
		Corners path = new Corners();
		
		Corners standardTooth = new Corners();
		// Relative to the center, for margin m, these corners are (0.1m, 0.1m), (0.5m, 0.1m) and
		// (0.5m, -0.1m): the end of an arm 0.2m wide reaching 0.5m out.
		standardTooth.add(new Corner(offsetX+marginX*0.60, offsetY+marginY*0.60, 0));
		standardTooth.add(new Corner(offsetX+marginX*1.00, offsetY+marginY*0.60, 0));
		standardTooth.add(new Corner(offsetX+marginX*1.00, offsetY+marginY*0.40, 0));
		
		for(int i=0; i<4; i++){
			// Turns of 0, 90, 180 and 270 degrees keep the arms on the axes, and appending the
			// four teeth in order gives the twelve corners of the plus.
			path.addAll(standardTooth.turnCorners(center, i*90));
		}
		
		device.polygon(path, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);

	}
}
