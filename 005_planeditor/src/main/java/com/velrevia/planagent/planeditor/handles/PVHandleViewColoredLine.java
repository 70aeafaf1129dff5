/*
 * Draws a handle as a filled bar that starts at the locator's first reference point and points
 * toward the second. The bar's length and width are fixed properties, independent of the distance
 * between the two reference points, and no border is drawn. The constructor sets all properties
 * through the public setters, which may be called again later.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;

public class PVHandleViewColoredLine extends PVHandleView {

	/**
	 * Default sizes offered to callers; the constructor itself always takes explicit values.
	 */
	public static final double DEFAULT_HANDLE_WIDTH = 2.1;
	public static final double DEFAULT_HANDLE_LENGTH = 10.0;

	private FillColor fillColor;

	private FillStyle fillStyle;

	private double width;
	
	private double length;
	
	
	protected PVHandleViewColoredLine(final TransformingHandleLocator handleLocator,
			final double width, final double length,
			final FillColor fillColor, final FillStyle fillStyle) {
		super(handleLocator);
		 
		setWidth(width);
		setLength(length);
		setFillColor(fillColor);
		setFillStyle(fillStyle);
	}

	

	protected FillColor getFillColor() {
		return fillColor;
	}

	public void setFillColor(final FillColor color) {
		assert (color != null) : "color is null";
		// A copy of the argument is stored, so later changes to the caller's object do not affect
		// the handle.
		this.fillColor = new FillColor(color);
	}

	public double getWidth() {
		return width;
	}

	public double getLength() {
		return length;
	}

	
	
	public FillStyle getFillStyle() {
		return fillStyle;
	}

	public void setFillStyle(final FillStyle style) {
		fillStyle = style;
	}
	public void setWidth(final double width) {
		this.width = width;
	}
	public void setLength(final double length) {
		this.length = length;
	}

	
	@Override
	public void drawFigure(final Device device) {
		Points referencePoints = getReferencePoints();
		// At least two reference points are needed; the second sets only the direction, not the
		// length.
		Point referencePointStart = referencePoints.get(0);
		Point referencePointEnd = referencePoints.get(1);
		
		// E.g. start (0,0), end (100,0), length 10 and width 2 give a length vector (10,0) and a
		// half-width vector of length 1 perpendicular to it, such as (0,1).
		GeoVector directionLength = new GeoVector(referencePointStart, referencePointEnd).scaleToLength(getLength());
		GeoVector directionWidthHalf = directionLength.turn90().scaleToLength(getWidth() / 2.0);
		
		// The corners go around the rectangle: start offset to one side, far end on that side, far
		// end on the other side, start on the other side. With the example above they are (0,1),
		// (10,1), (10,-1), (0,-1).
		Point p1 = referencePointStart.movePoint(directionWidthHalf);
		Point p2 = referencePointStart.movePoint(directionLength).movePoint(directionWidthHalf);
		Point p3 = referencePointStart.movePoint(directionLength).movePoint(directionWidthHalf.turn180());
		Point p4 = referencePointStart.movePoint(directionWidthHalf.turn180());
        

		Corners corners = new Corners();
		
		corners.add(new Corner(p1, 0.0));
		corners.add(new Corner(p2, 0.0));
		corners.add(new Corner(p3, 0.0));
		corners.add(new Corner(p4, 0.0));

		
		// Only fill colour and fill style are passed, so the bar has no outline.
		device.polygon(corners, getFillColor() , getFillStyle());
	}
}
