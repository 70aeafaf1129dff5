/*
 * Draws a black plus sign centered in the bounds as one filled polygon. A three-point arm outline
 * is turned about the center in 90-degree steps, and the copies are joined into a single corner
 * list. Only line colour and thickness come from symbolAppearance, and the thickness is used as
 * stored, not scaled by size.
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

public class PVGraphicalSupplementGatewayANDSymbol extends PVGraphicalSupplementLogicalOperatorSymbol {





	/* (Kein Javadoc)
	 * @see com.velrevia.planagent.planview.view.PVGraphicalSupplement#drawFigure(com.velrevia.lib.graphics.device.Device)
	 */
	@Override
	public void drawFigure(final Device device) {
		assert symbolAppearance != null : "andSymbolAppearance is NULL"; //$NON-NLS-1$

		final ILineAppearance lineAppearance = (ILineAppearance) symbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null : "lineAppearance is null."; //$NON-NLS-1$

		final Color lineColor = lineAppearance.getLineColor();
		double lineThickness = lineAppearance.getLineThickness();

		final Rectangle bounds = getPoints().getBounds();
		assert bounds != null : "bounds is NULL."; //$NON-NLS-1$

		final Point center = bounds.center();

		// The 0.55 factor sets the symbol's square. For example, bounds of 40 by 40 with center
		// (20, 20) give xRadius 22, xWest 9 and yNorth 9.
		final double xRadius = bounds.w() * 0.55;
		final double yRadius = bounds.h() * 0.55;

		final double xWest = center.x - xRadius * 0.5;
		final double yNorth = center.y - yRadius * 0.5;




		Corners points = new Corners();

		Corners toothShaft = new Corners();
		// With those numbers the arm points are (22.2, 22.2), (31, 22.2) and (31, 17.8). These are
		// an inner corner and the two tip corners of an arm that ends 11 from the center and is
		// 2.2 wide on each side of the axis.
		toothShaft.add(new Corner(xWest + xRadius * 0.6, yNorth + yRadius * 0.6, 0));
		toothShaft.add(new Corner(xWest + xRadius, yNorth + yRadius * 0.6, 0));
		toothShaft.add(new Corner(xWest + xRadius, yNorth + yRadius * 0.4, 0));



		//draw corners
		for(int i=0;i<4;i++) {
			// The four turned copies are appended one after another, giving twelve corners in one
			// polygon.
			points.addAll(toothShaft.turnCorners(center, i*90));
		}

		// The fill is fixed black with a solid style, regardless of the appearance's fill
		// settings.
		device.polygon(points, FillColor.BLACK, FillStyle.SOLID, lineThickness, lineColor, LineStyle.SOLID);

	}
}
