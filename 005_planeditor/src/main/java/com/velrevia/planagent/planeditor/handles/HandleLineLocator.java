/*
 * Places a line handle at one plan-coordinate point, the centre of the line given at construction,
 * computed once and kept for the locator's lifetime.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Line;
import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.figures.PFPlan;
import com.velrevia.planagent.planview.view.IViewPartMgr;

public class HandleLineLocator extends TransformingHandleLocator {

	final private Points referencePoints;

	protected HandleLineLocator(final IViewPartMgr viewPartMgr,
			final PFPlan planFigure, final Line line) {
		super(viewPartMgr, planFigure);
		assert line != null : "line is null";
		this.referencePoints = new Points(1);
		this.referencePoints.add(line.getCenter());
	}

	@Override
	protected Points getReferencePointsInPlanCoordinates() {
		return this.referencePoints;
	}

}
