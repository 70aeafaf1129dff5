/*
 * Draws a receive marker: an envelope 5 wide and about 3.33 high, placed 1.2 units in from the
 * upper-left corner of the activity's bounds. It uses the fill and line settings of the inherited
 * symbolAppearance, which must be set before drawFigure runs.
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

public class PVGraphicalSupplementActivityReceiveSymbol extends PVGraphicalSupplementActivityTypeSymbol {
	
	public void drawFigure(Device device) {
		assert this.symbolAppearance != null : "symbolAppearance is NULL";

		IFillAppearanceRO fillAppearance = this.symbolAppearance.getFillAppearanceRO();
		assert fillAppearance != null : "fillAppearance is null.";

		ILineAppearanceRO lineAppearance = this.symbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null : "lineAppearance is null.";

		FillStyle fillStyle = fillAppearance.getFillStyle();
		FillColor fillColor = fillAppearance.getFillColor();
		Color lineColor = lineAppearance.getLineColor();
		double lineThickness = lineAppearance.getLineThickness();
		
		Rectangle bounds = getPoints().getBounds();
		assert bounds != null : "bounds is NULL.";
		
		final double MESSAGE_WIDTH = 5;
		// Height is two thirds of the width: 5 * 2/3 ≈ 3.33.
		final double MESSAGE_HEIGHT = MESSAGE_WIDTH * (2.0 / 3.0);
		double startX = bounds.upperLeft.x + 1.2;
		double startY = bounds.upperLeft.y + 1.2;
		
        // Five-corner outline: down the left side, along the bottom, up the right side, then in to
        // the envelope's center before closing at the top-left. The top edge is therefore drawn by
        // the flap triangle below.
        Corners corners = new Corners();
		corners.add(new Corner(startX, startY, 0));
		corners.add(new Corner(startX, startY + MESSAGE_HEIGHT, 0));
		corners.add(new Corner(startX + MESSAGE_WIDTH, startY + MESSAGE_HEIGHT, 0));
		corners.add(new Corner(startX + MESSAGE_WIDTH, startY, 0));
		corners.add(new Corner(startX + MESSAGE_WIDTH/2, startY + MESSAGE_HEIGHT/2, 0));
		device.polygon(corners, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
		
		// The flap joins both top corners to the center point. Because it is drawn second, it
		// paints over the inner part of the outline.
		corners = new Corners();
		corners.add(new Corner(startX, startY, 0));
		corners.add(new Corner(startX + MESSAGE_WIDTH / 2, startY + MESSAGE_HEIGHT / 2, 0));
		corners.add(new Corner(startX + MESSAGE_WIDTH, startY, 0));
		device.polygon(corners, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
	}
}
