/*
 * Draws two overlapping gears in the top-left of the supplement's bounds. drawFigure reads the
 * appearance and origin as the other activity type symbols do, then calls drawGear twice: once at
 * the origin and once shifted down and right, so the second gear is painted over the first.
 * drawGear builds the toothed outline by rotating one tooth template around the gear centre, then
 * draws a square hub on top.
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

public class PVGraphicalSupplementActivityServiceSymbol extends PVGraphicalSupplementActivityTypeSymbol {

	public PVGraphicalSupplementActivityServiceSymbol() {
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

		Rectangle bounds = this.getPoints().getBounds();
		assert bounds != null : "bounds is NULL.";
		final double x = bounds.upperLeft.x + this.BORDER_DISTANCE;
		final double y = bounds.upperLeft.y + this.BORDER_DISTANCE;

		// Each gear box is 0.75 of SIZE, which is 3.75 by 3.75 with SIZE 5.
		final double width = this.SIZE * 0.75;
		final double height = this.SIZE * 0.75;

		PVGraphicalSupplementActivityServiceSymbol.drawGear(device, x, y, width, height, fillStyle, fillColor, lineColor, thickness);

		// second gear is shifted diagonally so both fit into the symbol area
		final double offset = this.SIZE - width;
		// The offset is 5 − 3.75 = 1.25, which puts the second gear's right and bottom edges
		// exactly on the edge of the 5 by 5 area.
		drawGear(device, x + offset, y + offset, width, height, fillStyle, fillColor, lineColor, thickness);
	}

	private static void drawGear(final Device device, final double x, final double y, final double width, final double height, final FillStyle fillStyle, final FillColor fillColor, final Color lineColor, final double thickness) {
		final Point center = new Point(x + width / 2, y + height / 2);
		Corners corners = new Corners(24);

		// The template tooth is a thin rectangle on the right edge of the gear box. It runs from
		// 0.81 to 1.0 of the width and from 0.42 to 0.58 of the height.
		final Corners standardTooth = new Corners();
		standardTooth.add(new Corner(x + width * 0.81, y + height * 0.58, 0));
		standardTooth.add(new Corner(x + width, y + height * 0.58, 0));
		standardTooth.add(new Corner(x + width, y + height * 0.42, 0));
		standardTooth.add(new Corner(x + width * 0.81, y + height * 0.42, 0));

		final int numberOfTeeth = 8;
		final double anglePerTooth = 360d / numberOfTeeth;
		// Eight copies, turned about the centre by 0, 45, …, 315 degrees, are appended in order to
		// one list. The polygon therefore joins each tooth's last corner to the next tooth's first
		// corner, and those joins form the rim between the teeth.
		for (int i = 0; i < numberOfTeeth; i++) {
			corners.addAll(standardTooth.turnCorners(center, anglePerTooth * i));
		}

		device.polygon(corners, fillColor, fillStyle, thickness, lineColor, LineStyle.SOLID);

		// The hub is a square from 0.31 to 0.69 of the box. It is drawn after the rim, so it sits
		// on top with the same fill and line.
		corners = new Corners();
		corners.add(new Corner(x + width * 0.31, y + height * 0.31));
		corners.add(new Corner(x + width * 0.69, y + height * 0.31));
		corners.add(new Corner(x + width * 0.69, y + height * 0.69));
		corners.add(new Corner(x + width * 0.31, y + height * 0.69));

		device.polygon(corners, fillColor, fillStyle, thickness, lineColor, LineStyle.SOLID);
	}
}
