/*
 * Draws a fixed 16 by 14 triangle with fixed colors and holds no state of its own.
 * getPositionInPixels moves the drawing origin up and left by half that size, so the triangle's
 * box is centered on the area's upper left corner. drawProjectionInPixels fills and outlines the
 * triangle, then writes a bold black "!" at half the triangle's height, 7, into the box's lower
 * part.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.lib.graphics.text.TextStyle;

/**
 * Yellow warning triangle with an exclamation mark, centered on the upper left corner of the
 * element.
 */
public class WarningSignProjection extends AbstractProjection {

	/**
	 * Bounding box of the triangle in pixels; the position offset uses half of each, 8 across and
	 * 7 down.
	 */
	private static final double width = 16.0;
	private static final double height = 14.0;
	private static final FillColor fillColor = new FillColor(new Color(255, 204, 0));
	private static final Color lineColor = Color.BLACK;
	private static final double lineThickness = 1.0;
	private static final TextStyle textStyle = new TextStyle("Arial", true, false);
	private static final Alignment textAlignment = new Alignment(2, 16);

	public String getProjectionTypeID() {
		return WarningSignProjectionType.PROJECTION_TYPE_ID;
	}

	protected Point getPositionInPixels(Rectangle area) {
		// Example: an area whose upper left is (100, 50) gives the origin (92, 43), so the box
		// spans 92 to 108 by 43 to 57 and its center lies on that corner.
		return new Point(area.upperLeft.x - width / 2.0, area.upperLeft.y - height / 2.0);
	}

	protected void drawProjectionInPixels(Device device) {
		Corners triangle = new Corners();
		// Apex at the top middle of the box, then the two base corners along its bottom edge.
		triangle.add(new Corner(width / 2.0, 0));
		triangle.add(new Corner(width, height));
		triangle.add(new Corner(0, height));
		device.polygon(triangle, fillColor, FillStyle.SOLID, lineThickness, lineColor, LineStyle.SOLID);

		// The mark sits in the lower two thirds, where the triangle is wide enough.
		device.text(new Rectangle(0, height / 3.0, width, height), textAlignment, "!", textStyle, height / 2.0, lineColor, false);
	}
}
