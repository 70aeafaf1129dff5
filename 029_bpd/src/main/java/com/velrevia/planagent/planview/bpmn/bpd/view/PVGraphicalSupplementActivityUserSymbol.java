/*
 * Draws a person figure in the top-left of the supplement's bounds. The parts are a head outline
 * (a rotated open polyline), a filled body polygon, two lines joining the body's upper inner
 * corners to the ends of the head, two short vertical lines near the bottom, and one more polyline
 * near the top. The head must be built and rotated first, because its first and last corners are
 * the end points of the joining lines.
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

public class PVGraphicalSupplementActivityUserSymbol extends PVGraphicalSupplementActivityTypeSymbol {

	public PVGraphicalSupplementActivityUserSymbol() {
		super();
	}

	@Override
	public void drawFigure(final Device device) {
		assert this.symbolAppearance != null : "symbolAppearance is NULL";
		final IFillAppearanceRO fillAppearance = this.symbolAppearance.getFillAppearanceRO();
		assert fillAppearance != null : "fillAppearance is null.";
		final ILineAppearanceRO lineAppearance = this.symbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null : "lineAppearance is null.";

		final FillStyle fillStyle = fillAppearance.getFillStyle();
		final FillColor fillColor = fillAppearance.getFillColor();
		final Color lineColor = lineAppearance.getLineColor();
		final double thickness = lineAppearance.getLineThickness();

		final Rectangle bounds = this.getPoints().getBounds();
		assert bounds != null : "bounds is NULL.";
		final double x = bounds.upperLeft.x + this.BORDER_DISTANCE;
		final double y = bounds.upperLeft.y + this.BORDER_DISTANCE;

		// The head template, in SIZE units, runs (0.5,0.5), (0.25,0.5), (0.25,0), (0.75,0),
		// (0.75,0.25). It is turned 315 degrees about (0.5,0.25) before drawing, so later code
		// must use the rotated corners, not these coordinates.
		Corners head = new Corners();
		head.add(new Corner(x + this.SIZE * 0.5, y + this.SIZE * 0.5));
		head.add(new Corner(x + this.SIZE * 0.25, y + this.SIZE * 0.5));
		head.add(new Corner(x + this.SIZE * 0.25, y));
		head.add(new Corner(x + this.SIZE * 0.75, y));
		head.add(new Corner(x + this.SIZE * 0.75, y + this.SIZE * 0.25));
		head = head.turnCorners(new Point(x + this.SIZE * 0.5, y + this.SIZE * 0.25), 315);
		device.polyline(head, thickness, lineColor, LineStyle.SOLID);
		// This is the first corner after rotation. It is joined below to the body's corner at 0.23
		// across.
		Corner arrowTip = head.get(0);

		// The body outline runs down the sides from 2/3 of SIZE to the bottom. Its upper edge goes
		// through (0.77,0.5), dips to (0.5,0.75) and rises to (0.23,0.5).
		Corners corners = new Corners(6);
		corners.add(new Corner(x, y + this.SIZE * 2 / 3, 0.5));
		corners.add(new Corner(x, y + this.SIZE * 1.0, 0));
		corners.add(new Corner(x + this.SIZE * 1.0, y + this.SIZE * 1.0, 0));
		corners.add(new Corner(x + this.SIZE * 1.0, y + this.SIZE * 2 / 3, 0.5));
		corners.add(new Corner(x + this.SIZE * 0.77, y + this.SIZE * 0.5, 0));
		corners.add(new Corner(x + this.SIZE * 0.5, y + this.SIZE * 0.75));
		corners.add(new Corner(x + this.SIZE * 0.23, y + this.SIZE * 0.5, 0));
		device.polygon(corners, fillColor, fillStyle, thickness, lineColor, LineStyle.SOLID);

		// These two segments repeat the body's corners at 0.23 and 0.77 across, so they stay
		// attached only while those values match the body polygon.
		corners = new Corners();
		corners.add(new Corner(x + this.SIZE * 0.23, y + this.SIZE * 0.5, 0));
		corners.add(arrowTip);
		device.polyline(corners, thickness, lineColor, LineStyle.SOLID);
		corners = new Corners();
		corners.add(head.get(head.size() - 1));
		corners.add(new Corner(x + this.SIZE * 0.77, y + this.SIZE * 0.5, 0));
		device.polyline(corners, thickness, lineColor, LineStyle.SOLID);

		// Vertical lines at 0.25 and 0.75 of the width, running from 0.8 of SIZE to the bottom
		// edge.
		corners = new Corners(2);
		corners.add(new Corner(x + this.SIZE * 0.25, y + this.SIZE * 0.8, 0));
		corners.add(new Corner(x + this.SIZE * 0.25, y + this.SIZE * 1.0, 0));
		device.polyline(corners, thickness, lineColor, LineStyle.SOLID);
		corners = new Corners(2);
		corners.add(new Corner(x + this.SIZE * 0.75, y + this.SIZE * 0.8, 0));
		corners.add(new Corner(x + this.SIZE * 0.75, y + this.SIZE * 1.0, 0));
		device.polyline(corners, thickness, lineColor, LineStyle.SOLID);

		// An unrotated three-point line across the top of the head area, from (0.25,0.28) through
		// (0.5,0.18) to (0.74,0.18).
		corners = new Corners(3);
		corners.add(new Corner(x + this.SIZE * 0.25, y + this.SIZE * 0.28, 0));
		corners.add(new Corner(x + this.SIZE * 0.5, y + this.SIZE * 0.18, 0));
		corners.add(new Corner(x + this.SIZE * 0.74, y + this.SIZE * 0.18, 0));
		device.polyline(corners, thickness, lineColor, LineStyle.SOLID);
	}
}
