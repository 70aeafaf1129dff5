/*
 * Draws an X-shaped outline with twelve corners inside the symbol's bounds, using the inherited
 * appearance and points. drawFigure reads the fill and line settings from symbolAppearance and
 * sizes a box at 65% of the bounds around their center. It builds one arm end of three corners,
 * turns copies of it about the center and joins them into one polygon, which it hands to the
 * device in a single call. The line thickness grows with the box size, so the stroke stays in
 * proportion when the symbol is scaled.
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

public class PVGraphicalSupplementEventAbortSymbol extends PVGraphicalSupplementEventTypeSymbol {


	public void drawFigure(Device device){
		// These asserts run only when the JVM has assertions enabled; without them a null
		// appearance fails at the next getter call instead.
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
		// Example: bounds of 20 by 20 give margins of 13, a scale of 13 and a factor of 2.6, so a
		// base thickness of 1 becomes 2.6.
		lineThickness *= lineThicknessScale * 0.2;
		
		//compute quadrat in center
		double offsetX = center.x-marginX*0.5;
		double offsetY = center.y-marginY*0.5;
		
		Corners path = new Corners();
		
		Corners standardTooth = new Corners();
		// Relative to the center, for margin m, the three corners sit at (0.1m, 0.1m), (0.5m,
		// 0.1m) and (0.5m, -0.1m). Together they form the end of an arm 0.2m wide that reaches
		// 0.5m out.
		standardTooth.add(new Corner(offsetX+marginX*0.60, offsetY+marginY*0.60, 0));
		standardTooth.add(new Corner(offsetX+marginX*1.00, offsetY+marginY*0.60, 0));
		standardTooth.add(new Corner(offsetX+marginX*1.00, offsetY+marginY*0.40, 0));
		
		for(int i=0; i<4; i++){
			// Turning by 45, 135, 225 and 315 degrees puts the arms on the diagonals, and
			// appending the four turned teeth in order gives the twelve corners of the X.
			path.addAll(standardTooth.turnCorners(center, i*90+45));
		}
		
		device.polygon(path, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);

	}

}
