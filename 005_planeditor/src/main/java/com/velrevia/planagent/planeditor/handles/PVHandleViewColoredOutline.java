/*
 * Draws a handle as a line through the locator's reference points, turning each point into a
 * Corner with 0 as its second argument. The flag fixed at construction decides whether the device
 * gets a closed polygon or an open polyline. Width, color and style can be changed at any time and
 * are read back through the getters on every draw.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linestyles.LineStyle;

import java.util.Iterator;

public class PVHandleViewColoredOutline extends PVHandleView {

	/**
	 * Fixed for the life of the view: true sends the corners to device.polygon, false to
	 * device.polyline.
	 */
	private final boolean closedDraw;
	private LineStyle lineStyle;
	private double lineWidth;
	private Color lineColor;
	
	protected PVHandleViewColoredOutline(TransformingHandleLocator locator, boolean closedDraw, double lineWidth, Color lineColor, LineStyle lineStyle) {
		super(locator);
		
		this.closedDraw=closedDraw;
		
		setLineWidth(lineWidth);
		setLineColor(lineColor);
        setLineStyle(lineStyle);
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

	public void setLineColor(Color color) {
		this.lineColor = color;
	}

	public void setLineStyle(LineStyle style) {
		this.lineStyle = style;
	}

	public void setLineWidth(double lineWidth) {
		this.lineWidth = lineWidth;
	}


	public void drawFigure(Device device) {
		Points refencePoints = getReferencePoints();
		Corners corners = new Corners();
		for (Iterator i = refencePoints.iterator(); i.hasNext();) {
			Point p = (Point) i.next();
			corners.add(new Corner(p, 0));
		}
		
		if (closedDraw) {
			device.polygon(corners, getLineWidth(), getLineColor(), getLineStyle());
		} else {
			device.polyline(corners, getLineWidth(), getLineColor(), getLineStyle());
		}
	}
	
	
	/**
	 * Always answers false, whatever the point or tolerance, so this outline never counts a point
	 * as inside it.
	 */
	public boolean isInside(Point p, double tolerance){				
		return false;
	}

}
