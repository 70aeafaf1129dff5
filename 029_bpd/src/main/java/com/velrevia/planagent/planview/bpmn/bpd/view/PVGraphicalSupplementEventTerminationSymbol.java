/*
 * Draws a filled rectangle centered in the supplement's bounds, sized by the inherited size factor
 * on each axis. Fill style, fill colour, line colour and thickness come from symbolAppearance, and
 * the thickness is scaled by the mean of the rectangle's two sides.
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

public class PVGraphicalSupplementEventTerminationSymbol extends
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

		// Width and height scale independently, so the rectangle follows the aspect ratio of the
		// bounds rather than staying square; bounds of 40 by 20 give 26 by 13.
		final double xRadius = bounds.w() * RELATIVE_SIZE_IN_PERCENTAGE;
		final double yRadius = bounds.h() * RELATIVE_SIZE_IN_PERCENTAGE;

		// This uses the mean of the two sides times 0.2. For 26 and 13 that is 19.5 * 0.2 = 3.9,
		// so a stored thickness of 1 is drawn 3.9 wide.
		lineThickness *= (xRadius + yRadius) * 0.5 * 0.2;

		// xRadius and yRadius are full side lengths here: the rectangle runs from center - r/2 to
		// center + r/2 on each axis.
		final double xWest = center.x - xRadius / 2.0;
		final double yNorth = center.y - yRadius / 2.0;
		final double xEast = xWest + xRadius;
		final double ySouth = yNorth + yRadius;
		
		
		
		//draw corners
		Corners points = new Corners();
		// Corners are added north-west, south-west, south-east, north-east, so consecutive points
		// share a side.
		points.add(new Corner(xWest,yNorth));
		points.add(new Corner(xWest,ySouth));
		points.add(new Corner(xEast,ySouth));
		points.add(new Corner(xEast,yNorth));

		device.polygon(points, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
	}
}
