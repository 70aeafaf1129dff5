/*
 * Draws a script marker in the top-left corner of an activity's bounds, offset 1.2 units on both
 * axes. The marker is an eight-corner outline 5 wide and 4.5 high, with four short horizontal
 * lines inside it. Fill and line settings come from the inherited symbolAppearance, which must be
 * set before drawFigure runs.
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

public class PVGraphicalSupplementActivityScriptSymbol extends PVGraphicalSupplementActivityTypeSymbol {
	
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
		
		final double HEIGHT = 4.5;
		final double WIDTH = 5;
		
		double startX = bounds.upperLeft.x + 1.2;
		double startY = bounds.upperLeft.y + 1.2;
		
        // The top edge spans x offsets 1.65 to 5 and the bottom edge 0 to 3.3. Each side bends
        // through corners at a quarter and three quarters of the height, so the outline is skewed
        // to the right at the top and to the left at the bottom.
        Corners corners = new Corners();
		corners.add(new Corner(startX + WIDTH * 0.33, startY, 0));
		corners.add(new Corner(startX + WIDTH, startY, 0));
		corners.add(new Corner(startX + WIDTH * 0.66, startY + HEIGHT * 0.25));
		corners.add(new Corner(startX + WIDTH, startY + HEIGHT * 0.75));
		corners.add(new Corner(startX + WIDTH * 0.66, startY + HEIGHT, 0));
		corners.add(new Corner(startX, startY + HEIGHT, 0));
		corners.add(new Corner(startX + WIDTH * 0.33, startY + HEIGHT * 0.75));
		// The doubled plus is a unary plus, so this is the same as startY + HEIGHT * 0.25, that is
		// startY + 1.125.
		corners.add(new Corner(startX, startY + + HEIGHT * 0.25));
		device.polygon(corners, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);

		// The first two lines run from x offset 1.0 to 3.25, at heights 0.9 and 1.8.
		corners = new Corners();
		corners.add(new Corner(startX + WIDTH * 0.2, startY + HEIGHT * 0.2));
		corners.add(new Corner(startX + WIDTH * 0.65, startY + HEIGHT * 0.2));
		device.polyline(corners, lineThickness, lineColor, LineStyle.SOLID);
		
		corners = new Corners();
		corners.add(new Corner(startX + WIDTH * 0.2, startY + HEIGHT * 0.4));
		corners.add(new Corner(startX + WIDTH * 0.65, startY + HEIGHT * 0.4));
		device.polyline(corners, lineThickness, lineColor, LineStyle.SOLID);
		
		// The lower two lines are moved right to run from 1.65 to 3.9, at heights 2.7 and 3.6,
		// following the outline's shift between top and bottom.
		corners = new Corners();
		corners.add(new Corner(startX + WIDTH * 0.33, startY + HEIGHT * 0.6));
		corners.add(new Corner(startX + WIDTH * 0.78, startY + HEIGHT * 0.6));
		device.polyline(corners, lineThickness, lineColor, LineStyle.SOLID);
		
		corners = new Corners();
		corners.add(new Corner(startX + WIDTH * 0.33, startY + HEIGHT * 0.8));
		corners.add(new Corner(startX + WIDTH * 0.78, startY + HEIGHT * 0.8));
		device.polyline(corners, lineThickness, lineColor, LineStyle.SOLID);
	}
}
