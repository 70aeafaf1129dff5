/*
 * Draws an envelope in the top-left corner of the supplement's bounds. drawFigure takes the fill
 * style, colours and line thickness from the symbol appearance held by the base class. It moves
 * the origin inward by BORDER_DISTANCE and makes two polygon calls on the device: first the
 * envelope body, then the flap drawn over it.
 */
package com.velrevia.planagent.planview.bpmn.bpd.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;

public class PVGraphicalSupplementActivitySendSymbol extends PVGraphicalSupplementActivityTypeSymbol {
	public PVGraphicalSupplementActivitySendSymbol() {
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
		final FillColor fillColor = new FillColor(lineAppearance.getLineColor());
		final Color lineColor = fillAppearance.getFillColor().foregroundColor;
		final double thickness = lineAppearance.getLineThickness();

		final Rectangle bounds = this.getPoints().getBounds();
		assert bounds != null : "bounds is NULL.";
		final double x = bounds.upperLeft.x + this.BORDER_DISTANCE;
		final double y = bounds.upperLeft.y + this.BORDER_DISTANCE;

		final double width = this.SIZE;
		// The envelope is SIZE wide (5) and 5 * 8 / 12 ≈ 3.33 high, so it is wider than tall
		// inside the 5 by 5 symbol area.
		final double height = this.SIZE * (8d / 12);

		// The body goes down the left side, along the bottom and up the right side, then to a
		// point at the centre. Closing back to the top-left corner cuts a V notch into the top
		// edge.
		Corners corners = new Corners();
		corners.add(new Corner(x, y, 0));
		corners.add(new Corner(x, y + height, 0));
		corners.add(new Corner(x + width, y + height, 0));
		corners.add(new Corner(x + width, y, 0));
		corners.add(new Corner(x + width / 2, y + height / 2, 0));

		device.polygon(corners, fillColor, fillStyle, thickness, lineColor, LineStyle.SOLID);

		// The flap is a closed triangle over the same notch, so its top edge is also drawn, on top
		// of the body.
		corners = new Corners();
		corners.add(new Corner(x, y, 0));
		corners.add(new Corner(x + width / 2, y + height / 2, 0));
		corners.add(new Corner(x + width, y, 0));
		device.polygon(corners, fillColor, fillStyle, thickness, lineColor, LineStyle.SOLID);
	}
}
