/*
 * Draws a list of strings as stacked lines that share one color, style and alignment. The
 * constructor measures every string and the line height on a VirtualDevice and fixes the column
 * width according to the chosen mode. Drawing then places each string in a box of that width and
 * one line high, moving the box down one line per entry. Drawing starts at (0,0) and extends right
 * and down, so the reference point is the area's top left corner.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.text.TextStyle;

public class TextArrayProjection extends AbstractProjection {

	public final static int MODE_WIDTH_IS_EXACT_WITDH = 1;
	public final static int MODE_WIDTH_IS_MINIMUM_WITDH = 2;
	public final static int MODE_WIDTH_IS_MAXMIMUM_WITDH = 3;
	
	private final String[] texts;
	/**
	 * A single color used for every line.
	 */
	private final Color textColors;
	private final double textArrayWidthHint;
	private final int textArrayWidthMode;
	private final TextStyle textStyle;
	private final double textHeight;
	private final Alignment alignment;
	private final double textArrayWidth;
	private final double textArrayEntryHeight;
		
	public TextArrayProjection(
			String[] texts, 
			Color textColors, 
			double textArrayWidthHint,
			int textArrayWidthMode,
			TextStyle textStyle, 
			double textHeight,
			Alignment alignment
		) 
	{
		this.texts = texts;
		this.textArrayWidthHint = textArrayWidthHint;
		this.textArrayWidthMode = textArrayWidthMode;
		
		this.textColors = textColors;
		this.textStyle = textStyle;
		this.textHeight = textHeight;
		this.alignment = alignment;
		
		VirtualDevice virtualDevice = new VirtualDevice();
		double maxTextLength = 0.0, textLength = 0.0;
		for (String text : texts) {
			textLength = virtualDevice.getTextLength(text, getTextStyle(), getTextHeight());
			maxTextLength = Math.max(textLength, maxTextLength);
		}
		
		// E.g. hint 100 with a longest text of 80: exact and minimum give 100, while maximum gives
		// 80. With an empty array the longest text is 0, so maximum gives 0 for a positive hint.
		// Any other mode value throws IllegalArgumentException.
		if (textArrayWidthMode == MODE_WIDTH_IS_EXACT_WITDH) {
			this.textArrayWidth = getTextArrayWidthHint();
		}
		else if (textArrayWidthMode == MODE_WIDTH_IS_MAXMIMUM_WITDH) {
			this.textArrayWidth = Math.min(maxTextLength, getTextArrayWidthHint());
		}
		else if (textArrayWidthMode == MODE_WIDTH_IS_MINIMUM_WITDH) {
			this.textArrayWidth = Math.max(maxTextLength, getTextArrayWidthHint());
		}
		else {
			throw new IllegalArgumentException();
		}
		
		// Each entry is one line high, using the device's line height for this style and text
		// height rather than textHeight itself.
		this.textArrayEntryHeight = virtualDevice.getTextLineHeight(getTextStyle(), getTextHeight());
		
		virtualDevice.dispose();
	}

	public String getProjectionTypeID() {
		return TextArrayProjectionType.PROJECTION_TYPE_ID;
	}

	public String[] getTexts() {
		return this.texts;
	}
	
	public Color getTextColors() {
		return this.textColors;
	}
	
	public double getTextArrayWidthHint() {
		return this.textArrayWidthHint;
	}

	public int getTextArrayWidthMode() {
		return this.textArrayWidthMode;
	}

	public double getTextHeight() {
		return this.textHeight;
	}
	
	public TextStyle getTextStyle() {
		return this.textStyle;
	}
	
	public Alignment getAlignment() {
		return this.alignment;
	}
	
	protected Point getPositionInPixels(Rectangle area) {
		return area.upperLeft;
	}	
	
	protected void drawProjectionInPixels(Device device) {		
		
		Rectangle textEntryArea = new Rectangle(0, 0, this.textArrayWidth, this.textArrayEntryHeight);
		// The box moves down by one entry height per string, so the strings do not overlap and
		// each keeps the same box width.
		GeoVector distanceToNextLine = new GeoVector(0, this.textArrayEntryHeight);
		
		for (String text : texts) {			
			device.text(
			    	textEntryArea, 
			    	getAlignment(), 
			    	text, 
			    	getTextStyle(), 
			    	getTextHeight(),
					getTextColors(),
					false);
			
			textEntryArea = textEntryArea.move(distanceToNextLine);
		}
	}
	
	
}
