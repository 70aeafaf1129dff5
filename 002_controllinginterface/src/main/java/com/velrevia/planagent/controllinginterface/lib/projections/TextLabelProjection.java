/*
 * Measures the label text once, at construction, on a temporary VirtualDevice and keeps the padded
 * width and height, so drawing needs no further measuring. getPositionInPixels picks the left x
 * and lower y of the element's area as the drawing origin. drawProjectionInPixels then draws, from
 * (0, 0), a white rectangle with a thin black frame of exactly those sizes, and writes the text in
 * black inside it, inset by the padding.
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
 * Framed label as wide as its text, hanging below the lower left corner of the element.
 */
public class TextLabelProjection extends AbstractProjection {

	/**
	 * Gap in pixels between frame and text on each side; it is added twice to each measured
	 * dimension.
	 */
	private static final double padding = 2.0;
	private static final double textHeight = 10.0;
	private static final TextStyle textStyle = new TextStyle("Arial");
	private static final Alignment textAlignment = new Alignment(2, 16);
	private static final FillColor backgroundFillColor = new FillColor(Color.WHITE);
	private static final Color lineColor = Color.BLACK;
	private static final double lineThickness = 1.0;

	private final String text;
	private final double width;
	private final double height;

	public TextLabelProjection(String text) {
		this.text = text;

		// The device is disposed right after the two measurements, so the sizes stay fixed for the
		// life of the label. Example: a text 40 long with a line height of 12 gives a 44 by 16
		// frame.
		VirtualDevice virtualDevice = new VirtualDevice();
		this.width = virtualDevice.getTextLength(text, textStyle, textHeight) + 2 * padding;
		this.height = virtualDevice.getTextLineHeight(textStyle, textHeight) + 2 * padding;
		virtualDevice.dispose();
	}

	public String getProjectionTypeID() {
		return TextLabelProjectionType.PROJECTION_TYPE_ID;
	}

	public String getText() {
		return this.text;
	}

	protected Point getPositionInPixels(Rectangle area) {
		// The x of the upper left corner with the y of the lower right corner, so the label starts
		// at the lower left corner of the area.
		return new Point(area.upperLeft.x, area.lowerRight.y);
	}

	protected void drawProjectionInPixels(Device device) {
		// The four corners of the width by height rectangle, starting at the drawing origin.
		Corners frame = new Corners();
		frame.add(new Corner(0, 0));
		frame.add(new Corner(this.width, 0));
		frame.add(new Corner(this.width, this.height));
		frame.add(new Corner(0, this.height));
		device.polygon(frame, backgroundFillColor, FillStyle.SOLID, lineThickness, lineColor, LineStyle.SOLID);

		// Corner coordinates inset by the padding: for a 44 by 16 frame the text box spans 2 to 42
		// across and 2 to 14 down.
		Rectangle textArea = new Rectangle(padding, padding, this.width - padding, this.height - padding);
		device.text(textArea, textAlignment, this.text, textStyle, textHeight, lineColor, false);
	}
}
