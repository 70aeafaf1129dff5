/*
 * Draws a rectangular outline of a set line width, style and colour along a stored rectangle. The
 * bounds grow by half the line width because the stroke is centred on the rectangle's edge. Hit
 * tests widen those bounds further by the tolerance, so points inside the frame count as hits too,
 * not only points on the stroke.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linestyles.LineStyle;

/**
 *The PVFrameViewPart class draws itself as a frame around it's figure.
 */
public class PVFrameViewPart extends PVPlanViewPart {
	/**
	 * Set by the constructor and replaced by either rectangle setter, both of which assert it is
	 * not null.
	 */
	private Rectangle frameRectangle;
	private static final Color BLACK = new Color();
	private LineStyle lineStyle = LineStyle.SOLID;
	/**
	 * Default that the constructor always overwrites.
	 */
	private double lineWidth = 1.0;
	private Color lineColor = BLACK;
	
	public PVFrameViewPart(
		final Rectangle thefigureRectangle,
		final double thelineWidth) {
		frameRectangle = thefigureRectangle;
		lineWidth = thelineWidth;
	}
	/**
	 * Builds the corners in the order upper-left, upper-right, lower-right, lower-left, so the
	 * polygon follows the rectangle's edge.
	 */
	public void drawFigure(final Device theDevice) {		
	    final Points thePointsFrame = new Points();
	    
	    thePointsFrame.add(frameRectangle.upperLeft);
	    thePointsFrame.add(new Point(frameRectangle.lowerRight.x, frameRectangle.upperLeft.y));
	    thePointsFrame.add(frameRectangle.lowerRight);
	    thePointsFrame.add(new Point(frameRectangle.upperLeft.x, frameRectangle.lowerRight.y));
	    
	    final Corners cornersFrame = new Corners(thePointsFrame,0); 
	    theDevice.polygon(cornersFrame, lineWidth, lineColor, lineStyle);				
	}
	/**
	 * Example: a frame from (0,0) to (100,50) with width 2 gives bounds from (-1,-1) to (101,51).
	 */
	public Rectangle getOuterBoundsWithoutChildren() {
		Rectangle theOuterBounds = frameRectangle;

		// The contour is positioned on the outline of the frameRectangle
		final double l = lineWidth / 2;
		theOuterBounds = theOuterBounds.expand(l, l, l, l);

		return theOuterBounds;
	}
	/**
	 * Example: with the bounds above and tolerance 3, the test rectangle runs from (-4,-4) to
	 * (104,54).
	 */
	public boolean isInside(final Point theDocPoint, double theFuzzynessRadius) {
	    final Rectangle tolerantRectangle = getOuterBoundsWithoutChildren().expand(theFuzzynessRadius,theFuzzynessRadius,theFuzzynessRadius,theFuzzynessRadius);	  	    	    
	    return tolerantRectangle.isInside(theDocPoint);
	}

	public void setRectangle(final Rectangle theBounds) {
		// The asserts in these setters only run when assertions are enabled; otherwise the value
		// is stored unchecked.
		assert theBounds != null : "Rectangle must not be null";
		frameRectangle = theBounds;
	}
	
	public Rectangle getFrameRectangle() {
		return frameRectangle;
	}
	public Color getLineColor() {
		return lineColor;
	}
	public LineStyle getLineStyle() {
		return lineStyle;
	}
	public double getLineWidth() {
		return lineWidth;
	}	
	public void setFrameRectangle(final Rectangle theFrameRectangle) {
		assert theFrameRectangle != null : "rectangle must not be null";
		frameRectangle = theFrameRectangle;
	}
	public void setLineColor(final Color theLineColor) {
		assert theLineColor != null : "color must not be null";
		lineColor = theLineColor;
	}
	public void setLineStyle(final LineStyle theLineStyle) {
		assert theLineStyle != null : "style must not be null";
		lineStyle = theLineStyle;
	}
	public void setLineWidth(final double theLineWidth) {
		// A width of zero is allowed; negative widths are rejected only when assertions are
		// enabled.
		assert theLineWidth >= 0: "lineWidth must be >= 0";
		lineWidth = theLineWidth;
	}	
}
