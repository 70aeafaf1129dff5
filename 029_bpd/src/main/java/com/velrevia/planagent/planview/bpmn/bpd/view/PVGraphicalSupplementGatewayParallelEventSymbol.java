/*
 * Draws a square outline with a transparent fill and, inside it, a white-filled plus sign. Both
 * are centered in the bounds and share one size-scaled stroke width. The plus is a three-point arm
 * outline turned about the center in 90-degree steps and joined into one polygon. Only line colour
 * and thickness come from symbolAppearance.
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

public class PVGraphicalSupplementGatewayParallelEventSymbol extends PVGraphicalSupplementLogicalOperatorSymbol {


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
		lineThickness *= (xRadius + yRadius) * 0.5 * 0.2;

		final double xWest = center.x - xRadius * 0.5;
		final double yNorth = center.y - yRadius * 0.5;

		final double xEast = xWest + xRadius;
		final double ySouth = yNorth + yRadius;



		Corners points = new Corners();

	//draw corners
		points.add(new Corner(xWest,yNorth));
		points.add(new Corner(xEast,yNorth));
		points.add(new Corner(xEast,ySouth));
		points.add(new Corner(xWest,ySouth));

		
		device.polygon(points, FillColor.TRANSPARENT, FillStyle.SOLID, lineThickness, lineColor, LineStyle.SOLID);


		
		// A fresh list is needed here so the square's four corners do not end up in the plus
		// polygon.
		points = new Corners();

		Corners toothShaft1 = new Corners();
		// Arms end at 0.9 of the side instead of 1.0. With bounds of 40 by 40 the tips sit at x =
		// 28.8, which is 8.8 from the center and inside the square's edge at 31.
		toothShaft1.add(new Corner(xWest + xRadius * 0.6, yNorth + yRadius * 0.6, 0));
		toothShaft1.add(new Corner(xWest + xRadius * 0.9, yNorth + yRadius * 0.6, 0));
		toothShaft1.add(new Corner(xWest + xRadius * 0.9, yNorth + yRadius * 0.4, 0));



		//draw corners
		for(int i=0;i<4;i++) {
			points.addAll(toothShaft1.turnCorners(center, i*90));
		}
		// The plus gets a fixed white fill and is drawn after the square.
		device.polygon(points, FillColor.WHITE, FillStyle.SOLID, lineThickness, lineColor, LineStyle.SOLID);

	
	
	}
}
