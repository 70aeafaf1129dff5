/*
 * Draws a rounded badge that shows a number or short text, with an optional custom fill. The
 * constructor measures the text once on a bounds-only device and widens the badge to fit it.
 * drawProjection paints the background and then centres the text in an inner area inset by
 * spacing. When no color is given, the badge uses a default fill and white text.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverGetBounds;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.planagent.controllinginterface.planviewer.IProjection;

public class CounterProjection implements IProjection {
	private static final double spacing = 0.7;
	private static final double cornerRadius = 10.0;

	private static final FillStyle backgroundFillStyle = FillStyle.SOLID;
	/**
	 * Default fill, used when the fill color carries no foreground color.
	 */
	private static final FillColor backgroundFillColor = new FillColor(Color.RED.gotoBlack(0.2));
	private static final LineStyle backgroundLineStyle = LineStyle.SOLID;
	private static final Color backgroundLineColor = Color.WHITE;
	private static final double backgroundLineThickness = 0.2;
	private static final Alignment textAlignment = new Alignment(2, 16);	
	private static final TextStyle textStyle = new TextStyle("Arial", true, false);
	private static final Color textColorBright = Color.WHITE;
	private static final Color textColorDark = Color.BLACK;
	
	
	private final String countString;
	private final double backgroundWidth = 13.0;
	private final double backgroundHeight = 6.0;
	private final FillColor color;
	/**
	 * Badge width: at least backgroundWidth, wider if the text needs room. Fixed when the object
	 * is built.
	 */
	private final double backgroundWidthScaled;
	
	public CounterProjection(int count) {
		// Passes null as the color, so drawing falls back to the default fill and white text.
		this(String.valueOf(count), null);
	}
	
	public CounterProjection(int count, Color color) {
		this(String.valueOf(count), color);
	}
	
	public CounterProjection(String text, Color color) {
		this.countString = text;
		this.color = new FillColor(color);

		// Throwaway bounds-only device, used just to measure the text before any real drawing.
		DeviceDriverGetBounds deviceDriver = new DeviceDriverGetBounds(null);
		Device device = new Device(deviceDriver, Transformation.NOP);		
		double yOffset = spacing;
		// Text height is the badge height minus spacing above and below: 6 - 1.4 = 4.6.
		double height = backgroundHeight - 2.0 * yOffset;				
		double textLength = device.getTextLength(countString, textStyle, height);
		// Example: a measured length of 8 gives max(9.4, 13) = 13, and a length of 15 gives 16.4.
		backgroundWidthScaled = Math.max(textLength + 2 * spacing, backgroundWidth);
		
		deviceDriver.dispose();
	}

	public String getProjectionTypeID() {
		return CounterProjectionType.PROJECTION_TYPE_ID;
	}
	
	public String getText() {
		return countString;
	}
	
	public Color getColor() {
		return color.foregroundColor;
	}

	public void drawProjection(Device device) {

		double yOffset = spacing;
		double height = backgroundHeight - 2.0 * yOffset;				
		
		{
			Corners background = new Corners();
			background.add(new Corner(0.0, 0.0,cornerRadius));
			background.add(new Corner(backgroundWidthScaled, 0.0,cornerRadius));
			background.add(new Corner(backgroundWidthScaled, backgroundHeight,cornerRadius));
			background.add(new Corner(0.0, backgroundHeight,cornerRadius));
	
			// Uses this.color only when it holds a foreground color, otherwise the default fill.
			device.polygon(background, (this.color.foregroundColor==null) ? backgroundFillColor : this.color, backgroundFillStyle, backgroundLineThickness, backgroundLineColor, backgroundLineStyle);
		}
		
		{
			double xOffset = spacing;
			// The inner text area is inset by spacing on every side, matching the text height used
			// when measuring.
			double width = backgroundWidthScaled - 2.0 * xOffset;
			
			Corners digitArea = new Corners();
			digitArea.add(new Corner(xOffset, yOffset, cornerRadius));
			digitArea.add(new Corner(xOffset + width, yOffset, cornerRadius));
			digitArea.add(new Corner(xOffset + width, yOffset + height, cornerRadius));
			digitArea.add(new Corner(xOffset, yOffset + height, cornerRadius));
			Rectangle r = digitArea.getBounds();
			
			Color textColor;
			if(this.color.foregroundColor==null) {
				textColor = textColorBright;
			} else {
				// Picks text by the fill's brightness: a gray value of 128 or more gets black
				// text, a darker one white.
				if(this.color.foregroundColor.getGray().r>=128) {
					textColor = textColorDark;
				} else {
					textColor = textColorBright;
				}
			}
			
			
			device.text(r, textAlignment, countString, textStyle, height, textColor, false);
		}
		
	}

	public Point getPosition(Rectangle area) {
		// Places the badge's centre, for the base width, at the area's top-right corner. The y
		// value is the area's top minus half the height, 3.
		return new Point(area.lowerRight.x - backgroundWidth/2.0, area.upperLeft.y-backgroundHeight/2.0);
	}

	public Rectangle getBoundary() {
		// Rounds outward to whole units, which also covers half the stroke width. For width 13:
		// floor(-0.1) = -1 on both axes, ceil(13.1) = 14, ceil(6.1) = 7.
		return 	new Rectangle(Math.floor(-backgroundLineThickness/2.0), Math.floor(-backgroundLineThickness/2.0), Math.ceil(backgroundWidthScaled + backgroundLineThickness/2.0), Math.ceil(backgroundHeight + backgroundLineThickness/2.0));
	}

}
