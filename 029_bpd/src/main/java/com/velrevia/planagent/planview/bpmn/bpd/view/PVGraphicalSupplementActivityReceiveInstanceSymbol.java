/*
 * Draws a receive-instance marker in the top-left corner of an activity's bounds. It is a 5x5
 * four-corner square with a small envelope drawn inside it. Fill style, fill color, line color and
 * line thickness all come from the inherited symbolAppearance, which must be set before drawFigure
 * runs.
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

public class PVGraphicalSupplementActivityReceiveInstanceSymbol extends PVGraphicalSupplementActivityTypeSymbol {
	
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
		
		// Side length of the four-corner square. The envelope below is sized from it: 3.5 wide and
		// about 2.33 high.
		final double PENTAGON_SIZE = 5;
		final double MESSAGE_WIDTH = 0.7 * PENTAGON_SIZE;
		final double MESSAGE_HEIGHT = MESSAGE_WIDTH * (2.0 / 3.0);
		// The square starts 1.2 units right of and below the bounds' upper-left corner.
		double startX = bounds.upperLeft.x + 1.2;
		double startY = bounds.upperLeft.y + 1.2;
		// The envelope is indented by 0.75 on the left. Since 0.75 + 3.5 + 0.75 = 5, it sits
		// horizontally centered in the square.
		final double MESSAGE_INWARD_OFFSET = 0.15 * PENTAGON_SIZE;
		double innerStartX = bounds.upperLeft.x + 1.2 + MESSAGE_INWARD_OFFSET;
		// Vertical indent of 1.3. The envelope then ends about 3.63 into the square, leaving about
		// 1.37 below it.
		double innerStartY = bounds.upperLeft.y + 1.2 + 1.3;
		
        Corners corners = new Corners();
		corners.add(new Corner(startX, startY));
		corners.add(new Corner(startX + PENTAGON_SIZE, startY));
		corners.add(new Corner(startX + PENTAGON_SIZE, startY + PENTAGON_SIZE));
		corners.add(new Corner(startX, startY + PENTAGON_SIZE));
		device.polygon(corners, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
		
		// Envelope outline: left side, bottom, right side, then in to the envelope's center point
		// before closing back to the top-left.
		corners = new Corners();
		corners.add(new Corner(innerStartX, innerStartY, 0));
		corners.add(new Corner(innerStartX, innerStartY + MESSAGE_HEIGHT, 0));
		corners.add(new Corner(innerStartX + MESSAGE_WIDTH, innerStartY + MESSAGE_HEIGHT, 0));
		corners.add(new Corner(innerStartX + MESSAGE_WIDTH, innerStartY, 0));
		corners.add(new Corner(innerStartX + MESSAGE_WIDTH/2, innerStartY + MESSAGE_HEIGHT/2, 0));
		device.polygon(corners, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
		
		// The triangle from the top corners down to the center draws the envelope's flap over the
		// outline.
		corners = new Corners();
		corners.add(new Corner(innerStartX, innerStartY, 0));
		corners.add(new Corner(innerStartX + MESSAGE_WIDTH / 2, innerStartY + MESSAGE_HEIGHT / 2, 0));
		corners.add(new Corner(innerStartX + MESSAGE_WIDTH, innerStartY, 0));
		device.polygon(corners, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
	}
}
