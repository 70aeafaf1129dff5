/*
 * Draws a polyline through the stored points with a start marker and an end marker, and each of
 * the three has its own appearance. updatePolygon rebuilds the cached polygon from the current
 * line appearance whenever setLineAppearance or setPoints runs, so drawFigure only reads ready
 * geometry. drawFigure reads all three appearances, so every appearance setter must run before
 * drawing. Both bounds and hit testing come from the drawn extent.
 */
package com.velrevia.planagent.planview.cm.view;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public class PVGraphicalSupplementLineShape extends PVGraphicalSupplement {
	
	/**
	 * Each setter builds a new appearance object from its argument and stores it here. drawFigure
	 * reads all three without null checks.
	 */
	private LineAppearance lineAppearance;   	
	private LineMarkerAppearance lineStartMarkerAppearance;
	private LineMarkerAppearance lineEndMarkerAppearance;
	
	/**
	 * Stays null until updatePolygon first runs. After that it is replaced, never edited in place.
	 */
	private Polygon polygon;

	
	public PVGraphicalSupplementLineShape() {
		// do nothing
	}


	public void setLineAppearance(ILineAppearanceRO lineAppearance) {
		this.lineAppearance = new LineAppearance(lineAppearance);
		// The polygon depends on the line appearance, so it is rebuilt here as well as when the
		// points change.
		updatePolygon();
	}
	
	
	public void setLineStartMarkerAppearance(ILineMarkerAppearanceRO lineMarkerAppearance) {
		this.lineStartMarkerAppearance = new LineMarkerAppearance(lineMarkerAppearance);
	}
	
	
	public void setLineEndMarkerAppearance(ILineMarkerAppearanceRO lineMarkerAppearance) {
		this.lineEndMarkerAppearance = new LineMarkerAppearance(lineMarkerAppearance);
	}
	
	
	/**
	 * Rebuilding here keeps the cached polygon in step with the geometry.
	 */
	public void setPoints(Points points) {
		super.setPoints(points);
		updatePolygon();
	}


	/**
	 * Subclasses can override this or getPolygon to change the shape that drawFigure sends to the
	 * device.
	 */
	protected void updatePolygon() {
		this.polygon = createPolygon(lineAppearance, false);
	}


	protected Polygon getPolygon() {
		return polygon;
	}

	
	public void drawFigure(Device device) {
		LineStyle lineStyle = lineAppearance.getLineStyle();
		Color lineColor = lineAppearance.getLineColor();
		
		Color lineMarkerColorFrom = lineStartMarkerAppearance.getLineMarkerColor();
		FillColor lineMarkerFillColorFrom = lineStartMarkerAppearance.getLineMarkerFillColor();

		Color lineMarkerColorTo = lineEndMarkerAppearance.getLineMarkerColor();
		FillColor lineMarkerFillColorTo = lineEndMarkerAppearance.getLineMarkerFillColor();
		
		double lineWidth = lineAppearance.getLineThickness();

		LineMarker lineMarkerFrom = lineStartMarkerAppearance.getLineMarkerStyle();
		double lineMarkerWidthFrom = lineStartMarkerAppearance.getLineMarkerSize();

		LineMarker lineMarkerTo = lineEndMarkerAppearance.getLineMarkerStyle();
		double lineMarkerWidthTo = lineEndMarkerAppearance.getLineMarkerSize();

		// The start marker settings go to the From parameters and the end marker settings to the
		// To parameters, so the first stored point gets the start marker.
		device.polyline(
			getPolygon(),
			lineWidth,
			lineColor,
			lineStyle,
			lineMarkerFrom,
			lineMarkerColorFrom,
			lineMarkerFillColorFrom,
			lineMarkerWidthFrom,
			lineMarkerTo,
			lineMarkerColorTo,
			lineMarkerFillColorTo,
			lineMarkerWidthTo
		);
	}

	
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}

	
	/**
	 * The hit test checks only whether the point is inside the rectangle around the drawn figure,
	 * without the tolerance. A point anywhere in that box counts as a hit, even when it is away
	 * from the line.
	 */
	public boolean isInside(Point p, double tolerance) {
		return getOuterBoundsWithoutChildrenByDrawing().isInside(p);
	}
	
}
