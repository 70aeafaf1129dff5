/*
 * Draws an unfilled rectangle outline centered in the bounds, using only the line colour and a
 * size-scaled thickness from symbolAppearance. It calls the polygon overload that takes no fill
 * arguments.
 */
package com.velrevia.planagent.planview.bpmn.bpd.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;

public class PVGraphicalSupplementGatewayORSymbol extends PVGraphicalSupplementLogicalOperatorSymbol {


	/* (Kein Javadoc)
	 * @see com.velrevia.planagent.planview.view.PVGraphicalSupplement#drawFigure(com.velrevia.lib.graphics.device.Device)
	 */
	@Override
	public void drawFigure(final Device device) {

		assert symbolAppearance != null : "symbolAppearance is NULL"; //$NON-NLS-1$
		
		final ILineAppearance lineAppearance = (ILineAppearance) symbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null : "lineAppearance is null."; //$NON-NLS-1$

		final Color color = lineAppearance.getLineColor();

		double thickness = lineAppearance.getLineThickness();
		final Rectangle bounds = getPoints().getBounds();
		assert bounds != null : "bounds is NULL."; //$NON-NLS-1$

		// line thickness scales with 25 % of the average size
		double s = (bounds.w() + bounds.h()) * 0.5;
		// For example, bounds of 40 by 20 give s = 30, so a stored thickness of 1 becomes 7.5.
		thickness = thickness * s * 0.25;

		final Point center = bounds.center();
		final double centerX = center.x;
		final double centerY = center.y;
		// Here the radii are true half-sides (0.55 * 0.5), so x1 to x2 spans 0.55 of the width.
		// For bounds of 40 by 20 the rectangle is 22 by 11.
		final double xRadius = bounds.w()*0.55*0.5;	
		final double yRadius = bounds.h()*0.55*0.5;	

		final double x1 = centerX-xRadius;
		final double y1 = centerY-yRadius;
		final double x2 = centerX+xRadius;
		final double y2 = centerY+yRadius;

		Corners points = new Corners();
		points.add(new Corner(x1, y1));
		points.add(new Corner(x2, y1));
		points.add(new Corner(x2, y2));
		points.add(new Corner(x1, y2));


		device.polygon(points, thickness, color, LineStyle.SOLID);

	}



}
