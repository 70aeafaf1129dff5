/*
 * Keeps the text, color, box width, style, size and alignment exactly as given, and offers a
 * getter for each. Unlike the framed label, it measures nothing in advance. Its drawing origin is
 * the upper left corner of the area. On each draw it asks the device for the line height of the
 * stored style and size, then writes the text into a box of the stored width and that height,
 * placed by the stored alignment, with no frame or background.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.text.TextStyle;

/**
 * One line of text in a box of the given width, at the upper left corner of the element.
 */
public class TextProjection extends AbstractProjection {

	private final String text;
	private final Color textColor;
	/**
	 * Width of the box the text is aligned in, not the length of the text, which is never measured
	 * here.
	 */
	private final double textWidth;
	private final TextStyle textStyle;
	private final double textHeight;
	private final Alignment alignment;

	public TextProjection(String text, Color textColor, double textWidth, TextStyle textStyle, double textHeight, Alignment alignment) {
		this.text = text;
		this.textColor = textColor;
		this.textWidth = textWidth;
		this.textStyle = textStyle;
		this.textHeight = textHeight;
		this.alignment = alignment;
	}

	public String getProjectionTypeID() {
		return TextProjectionType.PROJECTION_TYPE_ID;
	}

	public String getText() {
		return this.text;
	}

	public Color getTextColor() {
		return this.textColor;
	}

	public double getTextWidth() {
		return this.textWidth;
	}

	public TextStyle getTextStyle() {
		return this.textStyle;
	}

	public double getTextHeight() {
		return this.textHeight;
	}

	public Alignment getAlignment() {
		return this.alignment;
	}

	protected Point getPositionInPixels(Rectangle area) {
		return area.upperLeft;
	}

	protected void drawProjectionInPixels(Device device) {
		// Line height comes from the device doing the drawing on each call, so the box height
		// follows that device's font metrics.
		double lineHeight = device.getTextLineHeight(this.textStyle, this.textHeight);
		device.text(new Rectangle(0, 0, this.textWidth, lineHeight), this.alignment, this.text, this.textStyle, this.textHeight, this.textColor, false);
	}
}
