/*
 * Draws an eight-armed star centered in the bounds from four black bars. One horizontal bar passes
 * through the center, and the same bar is turned about it by 45-degree steps, each drawn as its
 * own filled polygon. Line colour and thickness come from symbolAppearance; the thickness is used
 * as stored.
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

public class PVGraphicalSupplementGatewayComplexSymbol extends PVGraphicalSupplementLogicalOperatorSymbol {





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

		final double xWest = center.x - xRadius * 0.5;
		final double yNorth = center.y - yRadius * 0.5;


		Corners toothShaft1 = new Corners();
		// The bar spans the full symbol width and runs from 0.43 to 0.57 of its height, so it is
		// 14 % thick and centred on center.y. With bounds of 40 by 40 it covers x 9 to 31 and y
		// about 18.5 to 21.5.
		toothShaft1.add(new Corner(xWest, yNorth + yRadius * 0.43, 0));
		toothShaft1.add(new Corner(xWest + xRadius, yNorth + yRadius * 0.43, 0));
		toothShaft1.add(new Corner(xWest + xRadius, yNorth + yRadius * 0.57, 0));
		toothShaft1.add(new Corner(xWest, yNorth + yRadius * 0.57, 0));



		device.polygon(toothShaft1, FillColor.BLACK, FillStyle.SOLID, lineThickness, lineColor, LineStyle.SOLID);


		// the same bar turned by 45, 90 and 135 degrees
		for(int i=1;i<4;i++) {
			// Four bars at 45-degree steps give eight arm ends. The loop starts at 1 because the
			// unturned bar is already drawn above.
			device.polygon(toothShaft1.turnCorners(center, i*45), FillColor.BLACK, FillStyle.SOLID, lineThickness, lineColor, LineStyle.SOLID);
		}


	}
}
