/*
 * Draws a fixed-size percentage bar as three stacked rectangles and a percent label, all sized
 * from constants in millimeters. drawProjection paints the widened, outlined background, then the
 * full light track, then the dark done part whose width follows progress, and finally the text on
 * whichever side it is placed. getBoundary returns the background's extent including half its line
 * thickness, and getPosition anchors the bar to the right side of a given rectangle.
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
import com.velrevia.planagent.controllinginterface.planviewer.IProjection;

public class ProgressBarProjection implements IProjection {
	
	// mm per point (1/72 inch)
	private static final double CONVERSION_FACTOR_X = 0.35277777777777775;
	private static final double CONVERSION_FACTOR_Y = 0.35277777777777775;
	
	private final static double width = 24.694444444444443;		// plan view width in mm
	private final static double height = 4.2333333333333325;		// plan view height in mm
	/**
	 * Margin of the background around the track on every side, two points expressed in mm.
	 */
	private final static double spacing = 2 * CONVERSION_FACTOR_X;		// spacing in plan view in mm
	
	private final static Color white = new Color(255,255,255);
	private final static Color darkBlue = new Color(0,0,127);
	private final static Color lightGrey = new Color(230,230,255);

	// inactive progress (bar background)
	private final static FillStyle backgroundFillStyle = FillStyle.SOLID;
	private final static FillColor backgroundFillColor = new FillColor(white);
	private final static LineStyle backgroundLineStyle = LineStyle.SOLID;
	private final static Color backgroundLineColor = darkBlue;
	private final static double backgroundLineThickness = 1 * CONVERSION_FACTOR_X;		// thickness in mm
	
	// intermediate progress (bar area that has not been completed yet)
	private final static FillStyle completeFillStyle = FillStyle.SOLID;
	private final static FillColor completeFillColor = new FillColor(lightGrey);
	private final static LineStyle completeLineStyle = LineStyle.SOLID;
	private final static Color completeLineColor = lightGrey; 
	private final static double completeLineThickness = 1 * CONVERSION_FACTOR_X;		// thickness in mm
	
	// done progress (bar area that has been completed)
	private final static FillStyle doneFillStyle = FillStyle.SOLID;
	private final static FillColor doneFillColor = new FillColor(darkBlue);
	private final static LineStyle doneLineStyle = LineStyle.SOLID;
	private final static Color doneLineColor = darkBlue;
	private final static double doneLineThickness = 1 * CONVERSION_FACTOR_X;		// thickness in mm
	
	private final static Alignment textAlignment = new Alignment();
	private final static TextStyle textStyle = new TextStyle("ARIAL"); 
	private final static Color textColorRight = darkBlue;
	private final static Color textColorLeft = lightGrey;
	
	/**
	 * Percent complete, used as given: outside 0 to 100 the done part becomes shorter than height
	 * or wider than the track.
	 */
	private final int progress;
	
	
	public ProgressBarProjection(int progress)
	{
		this.progress = progress;
	}
	
	
	public String getProjectionTypeID()
	{
		return ProgressBarProjectionType.PROJECTION_TYPE_ID;
	}
	
	public int getProgress() {
		return this.progress;
	}
	
	public void drawProjection(Device device) 
	{		
		// inactive progress (draw bar background)
		final Corners backgroundCorners = new Corners();
		// The background extends spacing beyond the track on all four sides and is drawn first, so
		// the track and the done part cover its inside.
		backgroundCorners.add(new Corner(0 - spacing, 0 - spacing));
		backgroundCorners.add(new Corner(width + 1 * spacing, 0 - spacing));
		backgroundCorners.add(new Corner(width + 1 * spacing, height + 1 * spacing));
		backgroundCorners.add(new Corner(0 - spacing, height + 1 * spacing));
		
		device.polygon(backgroundCorners, backgroundFillColor, backgroundFillStyle, backgroundLineThickness, backgroundLineColor, backgroundLineStyle);
		
		// intermediate progress (draw complete bar)
		final Corners completeCorners = new Corners();
		completeCorners.add(new Corner(0, 0));
		completeCorners.add(new Corner(width, 0));
		completeCorners.add(new Corner(width, height));
		completeCorners.add(new Corner(0, height));
		device.polygon(completeCorners, completeFillColor, completeFillStyle, completeLineThickness, completeLineColor, completeLineStyle);		
		
		// done progress (draw progress bar)
		final Corners doneCorners = new Corners();
		// The done width starts at height, not 0, and grows linearly to width; e.g. progress 50
		// gives 4.233 + 0.5 * 20.461 = 14.464 mm, and progress 0 still shows a square with sides
		// of length height.
		final double widthDone = ((progress / 100.0) * (width - height)) + height;
		doneCorners.add(new Corner(0, 0));
		doneCorners.add(new Corner(widthDone, 0));
		doneCorners.add(new Corner(widthDone, height));
		doneCorners.add(new Corner(0, height));
		device.polygon(doneCorners, doneFillColor, doneFillStyle, doneLineThickness, doneLineColor, doneLineStyle);
		
		// draw progress percent value
		final Rectangle textArea;
		final Color textColor;
		// Below 50 the label goes in the remaining track to the right, dark blue on light grey;
		// from 50 on it goes inside the done part, light grey on dark blue.
		if (progress < 50) {
			textArea = new Rectangle(widthDone, 0.0, width, height);
			textColor = textColorRight;
		}
		else {
			textArea = new Rectangle(0.0, 0.0, widthDone, height);
			textColor = textColorLeft;
		}
		// The label height is the bar height minus 0.5, just under the bar height.
		device.text(textArea, textAlignment, progress + "%", textStyle, height - 0.5, textColor, false);
	}
	
	public Point getPosition(final Rectangle geometry) 
{
		Point result;		

		// Places the bar's left edge width plus 7 left of the rectangle's right edge, so the bar
		// ends 7 before that edge, and 6 below the rectangle's top.
		final double x = geometry.lowerRight.x - width - 7.0;
		final double y = geometry.upperLeft.y + 6.0;

		result = new Point(x, y);
		return result;
	}
	
	public Rectangle getBoundary() 
	{
		// The background rectangle is widened by half its line thickness, then floored and ceiled
		// to whole numbers so the stroke is covered; with these constants it gives -1, -1, 26, 6.
		return new Rectangle(Math.floor(0 - spacing - backgroundLineThickness / 2), Math.floor(0 - spacing - backgroundLineThickness / 2),
				Math.ceil(width + 1 * spacing + backgroundLineThickness / 2), Math.ceil(height + 1 * spacing + backgroundLineThickness / 2));
	}
}
