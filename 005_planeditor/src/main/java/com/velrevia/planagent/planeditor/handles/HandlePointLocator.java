/*
 * Gives the inherited transforming locator one reference point in plan coordinates, or two when a
 * direction is given, plus an offset in handle coordinates stored unchanged.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.figures.PFPlan;
import com.velrevia.planagent.planview.view.IViewPartMgr;

public class HandlePointLocator extends TransformingHandleLocator {

	private final Points referencePoints;
	private final GeoVector offsetInHandleCoordinates;
	
	protected HandlePointLocator(IViewPartMgr viewPartMgr, PFPlan planFigure, Point referencePoint, GeoVector offsetInHandleCoordinates, GeoVector direction) {
		super(viewPartMgr, planFigure);
		assert referencePoint != null : "reference point is null";

		// Capacity two fits the point and the optional second point one direction vector further
		// on; with a null direction the list holds only the point itself.
		this.referencePoints = new Points(2);
		this.referencePoints.add(referencePoint);
		
		if(direction != null) {
			this.referencePoints.add(referencePoint.movePoint(direction));
		}
		
		this.offsetInHandleCoordinates = offsetInHandleCoordinates;
	}

	protected Points getReferencePointsInPlanCoordinates() {
		return referencePoints;
	}
	
	protected GeoVector getReferencePointOffsetInHandleCoordinates() {
		return offsetInHandleCoordinates;
	}

}
