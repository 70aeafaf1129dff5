/*
 * Draws a clock face. First comes a filled rectangle centered in the bounds, then twelve tick
 * marks made by turning one short stroke about the center, then two hands starting at the center.
 * All strokes share symbolAppearance's line colour and the size-scaled thickness; only the
 * rectangle uses the fill settings.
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

public class PVGraphicalSupplementEventTimeSymbol extends
	PVGraphicalSupplementEventTypeSymbol {

	
	/* (Kein Javadoc)
	 * @see com.velrevia.planagent.planview.view.PVGraphicalSupplement#drawFigure(com.velrevia.lib.graphics.device.Device)
	 */
	@Override
	public void drawFigure(final Device device) {
		assert symbolAppearance != null : "symbolAppearance is NULL"; //$NON-NLS-1$

		final IFillAppearanceRO fillAppearance = symbolAppearance.getFillAppearanceRO();
		assert fillAppearance != null : "fillAppearance is null."; //$NON-NLS-1$

		final ILineAppearanceRO lineAppearance = symbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null : "lineAppearance is null."; //$NON-NLS-1$

		final FillStyle fillStyle = fillAppearance.getFillStyle();
		final FillColor fillColor = fillAppearance.getFillColor();
		final Color lineColor = lineAppearance.getLineColor();
		double lineThickness = lineAppearance.getLineThickness();

		final Rectangle bounds = getPoints().getBounds();
		assert bounds != null : "bounds is NULL."; //$NON-NLS-1$

		final Point center = bounds.center();

		final double xRadius = bounds.w() * RELATIVE_SIZE_IN_PERCENTAGE;
		final double yRadius = bounds.h() * RELATIVE_SIZE_IN_PERCENTAGE;

		// For bounds of 40 by 40 both sides are 26, so the factor is 26 * 0.2 = 5.2. The ticks and
		// hands below reuse this same width.
		lineThickness *= (xRadius + yRadius) * 0.5 * 0.2;

		final double xWest = center.x - xRadius / 2.0;
		final double yNorth = center.y - yRadius / 2.0;
		final double xEast = xWest + xRadius;
		final double ySouth = yNorth + yRadius;
		
		
		
		//draw corners
		Corners points = new Corners();
		points.add(new Corner(xWest,yNorth));
		points.add(new Corner(xWest,ySouth));
		points.add(new Corner(xEast,ySouth));
		points.add(new Corner(xEast,yNorth));

		device.polygon(points, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);


		// Drawing the clock ticks: Every 30 degrees another tick is drawn
		Corners standardHourTick = new Corners();
		// The base tick is a short vertical stroke at the top middle of the rectangle, because
		// xWest + xRadius/2 equals center.x. It reaches down 10 % of the rectangle height, 2.6 for
		// a side of 26.
		standardHourTick.add(new Corner(xWest + xRadius/2.0, yNorth));
		standardHourTick.add(new Corner(xWest + xRadius/2.0, yNorth + yRadius*0.1));
		
		final int clockTicks = 12;
		// Both operands are cast, so this is floating-point division: 360 / 12 = 30 degrees
		// between ticks.
		double anglePerTooth = (double) 360/(double)clockTicks;
		for(int i=0;i<clockTicks;i++){
			// Each pass turns the unchanged base tick by the full angle i * 30 (0, 30, ... 330)
			// rather than turning the previous result.
			points = standardHourTick.turnCorners(center, i*anglePerTooth);
			device.polyline(points,lineThickness,lineColor,LineStyle.SOLID);
		}
		
		
		
		// draw clock hands (small)
		
		points = new Corners();
		// This hand points straight up, 0.45 of yRadius long (11.7 for a side of 26), and is then
		// turned by -8 degrees about the center.
		points.add(new Corner(center,0));
		points.add(new Corner(center.x,center.y - yRadius*0.45));
		points = points.turnCorners(center, -8);
		device.polyline(points,lineThickness,lineColor,LineStyle.SOLID);


		// draw clock hands (large)
		points = new Corners();
		// This hand points straight right, xRadius / 3 long (about 8.7 for a side of 26), and is
		// not turned.
		points.add(new Corner(center,0));
		points.add(new Corner(center.x + xRadius/3.0,center.y));
		
		device.polyline(points,lineThickness,lineColor,LineStyle.SOLID);


	}
}
