/*
 * Draws an X as two filled diagonal bars centred in the element's bounds, sized from the bounds'
 * width and height. Line colour and thickness come from the inherited symbolAppearance, so that
 * appearance must be set before drawFigure runs, or the first assertion fails.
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

public class PVGraphicalSupplementGatewayXORSymbol extends
		PVGraphicalSupplementLogicalOperatorSymbol {

	private final double SIZE_FACTOR_X = 0.1846153846153846;
	private final double SIZE_FACTOR_Y = 0.55;

	@Override
	public void drawFigure(Device device) {
		assert symbolAppearance != null : "symbolAppearance is NULL";
		ILineAppearance lineAppearance = symbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null: "lineAppearance is null.";
		Color color = lineAppearance.getLineColor();
		double thickness = lineAppearance.getLineThickness();

		Rectangle bounds = this.getPoints().getBounds();
		assert bounds != null : "bounds is NULL.";
		
		Point center = bounds.center();
		double xC = center.x;
		double yC = center.y;
		// Half-extents of the X. With bounds 65 wide and 40 tall, xOff = 65 * 0.1846... / 2 = 6.0
		// and yOff = 40 * 0.55 / 2 = 11.0, so the X spans 12 by 22 around the center.
		double xOff = bounds.w() * SIZE_FACTOR_X / 2;
		double yOff = bounds.h() * SIZE_FACTOR_Y / 2;

		
		double x1 = xC - xOff;
		double y1 = yC - yOff;
		double x2 = xC + xOff;
		double y2 = yC + yOff;
		
		// the X is drawn as two filled diagonal bars
		double crossThickness = xOff * 0.25;
		// This bar runs from (x1,y1) to (x2,y2) and is widened by crossThickness on each side;
		// with xOff 6.0 it is 3.0 wide. The fill is FillColor.BLACK, while the outline uses the
		// appearance colour.
		Corners corners = new Corners();
		corners.add(new Corner(x1 - crossThickness, y1, 0));
		corners.add(new Corner(x2 - crossThickness, y2, 0));
		corners.add(new Corner(x2 + crossThickness, y2, 0));
		corners.add(new Corner(x1 + crossThickness, y1, 0));
		device.polygon(corners, FillColor.BLACK, FillStyle.SOLID, thickness, color, LineStyle.SOLID);
		
		corners = new Corners();
		// The mirror bar runs from (x2,y1) to (x1,y2) and is built the same way, so the two
		// polygons overlap at the center.
		corners.add(new Corner(x2 - crossThickness, y1, 0));
		corners.add(new Corner(x1 - crossThickness, y2, 0));
		corners.add(new Corner(x1 + crossThickness, y2, 0));
		corners.add(new Corner(x2 + crossThickness, y1, 0));
		device.polygon(corners, FillColor.BLACK, FillStyle.SOLID, thickness, color, LineStyle.SOLID);
	}
}
