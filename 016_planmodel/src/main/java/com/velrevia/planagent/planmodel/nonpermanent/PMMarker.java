/*
 * Describes one marker drawn at a point, with a style, outline and fill colours, a size and an
 * angle. All values are fixed at construction and returned by the getters.
 */
package com.velrevia.planagent.planmodel.nonpermanent;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.implementation.PMPlan;

public class PMMarker extends PMViewableStub {
	
	private final Point position;
	private final LineMarker markerStyle;
	private final Color color;
	private final FillColor fillColor;
	private final double size;
	private final double angle;
	
	public PMMarker(PMPlan plan, Point position, LineMarker markerStyle, Color color, FillColor fillColor, double size, double angle) {
		super(plan.getPlanModelMgr());
		
		this.position = position;
		this.markerStyle = markerStyle;
		// New Color and FillColor objects are built from the arguments, so a null colour fails
		// here. The getters return these stored objects themselves.
		this.color = new Color(color);
		this.fillColor = new FillColor(fillColor);
		this.size = size;
		this.angle = angle;
	}

	public Point getPosition() {
		return position;
	}

	public LineMarker getMarkerStyle() {
		return markerStyle;
	}

	public Color getColor() {
		return color;
	}
	
	public FillColor getFillColor() {
		return fillColor;
	}

	public double getSize() {
		return size;
	}

	public double getAngle() {
		return angle;
	}

}
