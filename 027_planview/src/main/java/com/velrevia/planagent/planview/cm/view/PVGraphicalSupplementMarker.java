/*
 * Draws a single marker symbol at the first stored point, with color, fill, size and style from
 * the appearance given to setMarkerAppearance, which must run before drawing. Bounds and hit
 * testing use the drawn extent.
 */
package com.velrevia.planagent.planview.cm.view;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public class PVGraphicalSupplementMarker extends PVGraphicalSupplement {
	
	private LineMarkerAppearance markerAppearance;   	

	
	public PVGraphicalSupplementMarker() {
		// do nothing
	}


	public void setMarkerAppearance(LineMarkerAppearance markerAppearance) {
		this.markerAppearance = new LineMarkerAppearance(markerAppearance);
	}
	

	public void drawFigure(Device device) {
		assert markerAppearance.getLineMarkerColor()!=null;
		assert markerAppearance.getLineMarkerStyle()!=null;

		Color acutalColor = markerAppearance.getLineMarkerColor();
		FillColor actualFillColor = markerAppearance.getLineMarkerFillColor();
		
		double actualSize = markerAppearance.getLineMarkerSize();
		// The marker size is also passed as the width argument of device.marker.
		double actualLineWidth = actualSize;
		
		LineMarker actualMarkerStyle = markerAppearance.getLineMarkerStyle();
		assert (getPoints() != null);
		// Only the first point is used, and any further points are ignored.
		Point actualCenterPoint = getPoints().get(0);
		assert (actualCenterPoint != null);
		device.marker(actualCenterPoint, 0.0d, actualLineWidth, acutalColor, actualFillColor , actualMarkerStyle);
	}

	
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}

	
	/**
	 * The tolerance is not used. A point anywhere inside the rectangle around the drawn marker
	 * counts as a hit.
	 */
	public boolean isInside(Point p, double tolerance) {
		return getOuterBoundsWithoutChildrenByDrawing().isInside(p);
	}
	
}
