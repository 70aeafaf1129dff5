/*
 * Draws a square outline and, inside it, a white-filled pentagon, both centered in the bounds.
 * Only line colour and thickness come from symbolAppearance and the fills are fixed. The thickness
 * is scaled by the square's mean side, and both shapes share it.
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
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;

public class PVGraphicalSupplementGatewayEventSymbol extends PVGraphicalSupplementLogicalOperatorSymbol {


	/* (Kein Javadoc)
	 * @see com.velrevia.planagent.planview.view.PVGraphicalSupplement#drawFigure(com.velrevia.lib.graphics.device.Device)
	 */
	@Override
	public void drawFigure(final Device device) {
		assert symbolAppearance != null : "symbolAppearance is NULL"; //$NON-NLS-1$

		final ILineAppearance lineAppearance = (ILineAppearance) symbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null : "lineAppearance is null."; //$NON-NLS-1$

		final Color lineColor = lineAppearance.getLineColor();
		double lineThickness = lineAppearance.getLineThickness();

		final Rectangle bounds = getPoints().getBounds();
		assert bounds != null : "bounds is NULL."; //$NON-NLS-1$

		final Point center = bounds.center();

		final double xRadius = bounds.w() * 0.55;
		final double yRadius = bounds.h() * 0.55;

		// With bounds of 40 by 40 both sides are 22, so a stored thickness of 1 becomes 22 * 0.2 =
		// 4.4.
		lineThickness = lineThickness * (xRadius + yRadius) * 0.5 * 0.2;

		final double xWest = center.x - xRadius * 0.5;
		final double yNorth = center.y - yRadius * 0.5;

		final double xEast = xWest + xRadius;
		final double ySouth = yNorth + yRadius;



		// draw corners
		Corners points = new Corners();
		points.add(new Corner(xWest,yNorth));
		points.add(new Corner(xEast,yNorth));
		points.add(new Corner(xEast,ySouth));
		points.add(new Corner(xWest,ySouth));
		// The square has a transparent fill and is the only shape here drawn with
		// LineStyle.DOUBLESTROKE.
		device.polygon(points, FillColor.TRANSPARENT, FillStyle.SOLID, lineThickness, lineColor, LineStyle.DOUBLESTROKE);


		// The first vertex sits on the vertical center line, 12 % of the height below the square's
		// top. With the numbers above that is y = 11.64, which is 8.36 above the center.
		final Corner startCorner = new Corner(center.x, yNorth + yRadius*0.12, 0);
		points = new Corners();
		points.add(startCorner);
		// Turning by multiples of 72 places five vertices at equal angles and equal distance from
		// the center, which gives a regular pentagon.
		points.add(startCorner.turnCorner(center, 72));
		points.add(startCorner.turnCorner(center, 144));
		points.add(startCorner.turnCorner(center, 216));
		points.add(startCorner.turnCorner(center, 288));
		device.polygon(points, FillColor.WHITE, FillStyle.SOLID, lineThickness, lineColor, LineStyle.SOLID);

	}


}
