/*
 * Draws a filled triangle centered in the supplement's bounds. The fill and line settings come
 * from the inherited symbolAppearance, and the stroke width is scaled by the symbol's size so it
 * grows with the figure.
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

public class PVGraphicalSupplementEventSignalSymbol extends
		PVGraphicalSupplementEventTypeSymbol {


	/* (Kein Javadoc)
	 * @see com.velrevia.planagent.planview.view.PVGraphicalSupplement#drawFigure(com.velrevia.lib.graphics.device.Device)
	 */
	@Override
	public void drawFigure(final Device device) {
		assert symbolAppearance != null : "symbolAppearance is NULL"; //$NON-NLS-1$

		final IFillAppearanceRO fillAppearance = symbolAppearance.getFillAppearanceRO();
		assert fillAppearance != null : "fillAppearance is null.";

		final ILineAppearanceRO lineAppearance = symbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null : "lineAppearance is null.";

		final FillStyle fillStyle = fillAppearance.getFillStyle();
		final FillColor fillColor = fillAppearance.getFillColor();
		final Color lineColor = lineAppearance.getLineColor();
		double lineThickness = lineAppearance.getLineThickness();

		final Rectangle bounds = getPoints().getBounds();
		assert bounds != null : "bounds is NULL."; //$NON-NLS-1$

		final Point center = bounds.center();

		// The shorter side limits the size, so the triangle stays inside non-square bounds. For
		// example, bounds of 40 by 30 give radius 30 * 0.65 = 19.5, and a stored thickness of 1
		// becomes 19.5 * 0.2 = 3.9 on the next line.
		final double radius = Math.min(bounds.w(), bounds.h()) * RELATIVE_SIZE_IN_PERCENTAGE;
		lineThickness *= radius * 0.2;

		// The apex lies radius / 2 above the center. The other two vertices are this apex turned
		// about the center by 120 and 240, so all three sit at the same distance from it.
		final double yNorth = center.y - radius / 2.0;

		final Corner cornerNorth = new Corner(center.x, yNorth, 0);
		Corners points = new Corners();

		points.add(cornerNorth);
		points.add(cornerNorth.turnCorner(center, 120));
		points.add(cornerNorth.turnCorner(center, 240));

		device.polygon(points, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
	}
}
