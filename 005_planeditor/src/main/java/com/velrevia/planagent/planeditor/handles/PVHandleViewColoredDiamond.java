/*
 * Draws a handle as a filled, bordered diamond around the first reference point of its locator.
 * The constructor applies size, border width, colour and style, and fill colour and style through
 * the public setters, which callers may also use later. drawFigure reads all these values afresh
 * on every call, so changes show on the next repaint.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;

public class PVHandleViewColoredDiamond extends PVHandleView {

	/**
	 * Default size offered to callers; the constructor itself always takes explicit width and
	 * height.
	 */
	public static final double DEFAULT_HANDLE_WIDTH = 8.0; 
	public static final double DEFAULT_HANDLE_HEIGHT = 8.0;

	
	private double borderWidth;

	private Color borderColor;

	private LineStyle borderStyle;

	private FillColor fillColor;

	private FillStyle fillStyle;

	private double width;

	private double height;
	
	
	protected PVHandleViewColoredDiamond(final TransformingHandleLocator handleLocator,
			final double width, final double height,
			final double borderWidth, final Color borderColor, final LineStyle borderStyle,
			final FillColor fillColor, final FillStyle fillStyle) {
		super(handleLocator);
		 
		setWidth(width);
		setHeight(height);
		setBorderWidth(borderWidth);
		setBorderColor(borderColor);
		setBorderStyle(borderStyle);
		setFillColor(fillColor);
		setFillStyle(fillStyle);
	}

	

	protected Color getBorderColor() {
		// Returns a new Color built from the stored one on each call.
		return new Color(borderColor);
	}

	protected FillColor getFillColor() {
		return fillColor;
	}

	public void setBorderColor(final Color color) {
		// Null is rejected only when assertions are enabled.
		assert (color != null) : "color is null";
		borderColor = color;
	}

	public void setFillColor(final FillColor color) {
		assert (color != null) : "color is null";
		// A copy of the argument is stored, so later changes to the caller's FillColor object do
		// not affect the handle.
		this.fillColor = new FillColor(color);
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	
	public LineStyle getBorderStyle() {
		return borderStyle;
	}

	public double getBorderWidth() {
		return borderWidth;
	}
	
	public FillStyle getFillStyle() {
		return fillStyle;
	}

	public void setBorderStyle(final LineStyle style) {
		borderStyle = style;
	}
	public void setBorderWidth(final double lineWidth) {
		borderWidth = lineWidth;
	}	

	public void setFillStyle(final FillStyle style) {
		fillStyle = style;
	}
	public void setWidth(final double width) {
		this.width = width;
	}
	public void setHeight(final double height) {
		this.height = height;
	}

	
	@Override
	public void drawFigure(final Device device) {
		Points referencePoints = getReferencePoints();
		// Only the first reference point is used; any further points are ignored.
		Point referencePoint = referencePoints.get(0);
		
		// The rectangle is centred on the reference point, so the diamond spans width by height
		// around it; with 8 x 8 at (0,0) the corners are (0,-4), (4,0), (0,4) and (-4,0).
		Dimension d = new Dimension(getWidth(), getHeight());
		Rectangle r = new Rectangle(referencePoint, d);
		Corners corners = new Corners();
        
        // The corners are the midpoints of the rectangle's edges, taken top, right, bottom, left,
        // so the polygon outline does not cross itself.
        corners.add(new Corner(referencePoint.x, r.upperLeft.y,0.0));
        corners.add(new Corner(r.lowerRight.x, referencePoint.y , 0.0));
        corners.add(new Corner(referencePoint.x, r.lowerRight.y, 0.0));
        corners.add(new Corner(r.upperLeft.x, referencePoint.y, 0.0));
		
		// Fill and border are drawn in one polygon call using the current property values.
		device.polygon(corners, getFillColor() , getFillStyle(), getBorderWidth(), getBorderColor() , getBorderStyle());
	}
}
