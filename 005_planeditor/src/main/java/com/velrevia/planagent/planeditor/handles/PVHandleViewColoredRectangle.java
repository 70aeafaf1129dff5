/*
 * Draws a filled, bordered rectangle handle of width by height, anchored at the first reference
 * point. Four corners built from the rectangle's upper-left and lower-right go to device.polygon
 * together with the fill and border settings. The constructor routes every value through the
 * setters, so the null assertions on the two colors apply at construction too.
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

public class PVHandleViewColoredRectangle extends PVHandleView {

	public static final double DEFAULT_HANDLE_WIDTH = 8;
	public static final double DEFAULT_HANDLE_HEIGHT = 8;
	
	private double width;
	private double height;
	
	private double borderWidth;
	private Color borderColor;
	private LineStyle borderStyle;
	
	private FillColor fillColor;
	private FillStyle fillStyle;
	
	
	protected PVHandleViewColoredRectangle(TransformingHandleLocator handleLocator, double width, double height, double borderWidth, Color borderColor, LineStyle borderStyle, FillColor fillColor, FillStyle fillStyle) {
		super(handleLocator);
		
		setWidth(width);
		setHeight(height);
		
		setBorderWidth(borderWidth);
		setBorderColor(borderColor);
		setBorderStyle(borderStyle);
		
		setFillColor(fillColor);
		setFillStyle(fillStyle);
	}
	

	/**
	 * Returns a new Color built from borderColor rather than the field itself, so callers get a
	 * different object from the one stored.
	 */
	protected Color getBorderColor() {
		return new Color(borderColor);
	}

	
	protected FillColor getFillColor() {
		return fillColor;
	}

	
	/**
	 * The null check only runs with assertions enabled. Unlike setFillColor, the given object is
	 * stored as is, and a new Color is made only when the value is read.
	 */
	public void setBorderColor(Color color) {
		assert color != null : "color is null";
		this.borderColor = color;
	}

	
	/**
	 * Stores a new FillColor built from the argument, so the field does not hold the caller's
	 * object.
	 */
	public void setFillColor(FillColor color) {
		assert color != null : "color is null";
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

	
	public void setBorderStyle(LineStyle style) {
		this.borderStyle = style;
	}

	
	public void setBorderWidth(double lineWidth) {
		this.borderWidth = lineWidth;
	}


	public void setFillStyle(FillStyle style) {
		this.fillStyle = style;
	}


	public void setWidth(double width) {
		this.width = width;
	}


	public void setHeight(double height) {
		this.height = height;
	}


	public void drawFigure(Device device) {
		Points refencePoints = getReferencePoints();
		// An empty list means the locator has given no position. The method throws here rather
		// than reading index 0 of an empty list.
		if (refencePoints.size() < 1) {
			throw new EXDontKnowHowToFixException("Try to draw uninitialized colored rectangle handle.");
		}
				
		// Only the first reference point is used, and any further points are ignored.
		Point referencePoint = refencePoints.get(0);
		Rectangle r = new Rectangle(referencePoint, new Dimension(getWidth(), getHeight()));
				
		// The corners run upper-left, upper-right, lower-right, lower-left. If r spans (10,10) to
		// (18,18), they are (10,10), (18,10), (18,18), (10,18).
		Corners corners = new Corners();
		corners.add(new Corner(r.upperLeft.x, r.upperLeft.y, 0));
		corners.add(new Corner(r.lowerRight.x, r.upperLeft.y, 0));
		corners.add(new Corner(r.lowerRight.x, r.lowerRight.y, 0));
		corners.add(new Corner(r.upperLeft.x, r.lowerRight.y, 0));
		
		device.polygon(corners, this.getFillColor(), this.getFillStyle(), this.getBorderWidth(), this.getBorderColor(), this.getBorderStyle());
	}

}
