/*
 * Supplies a fixed outline, in plan coordinates, as the reference points from which the inherited
 * transforming locator places the handle; the outline must not be null and is returned as the same
 * instance it was built with.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.figures.PFPlan;
import com.velrevia.planagent.planview.view.IViewPartMgr;

public class HandleOutlineLocator extends TransformingHandleLocator {

	private final Points referencePoints;
	
	protected HandleOutlineLocator(IViewPartMgr viewPartMgr, PFPlan planFigure, Points outline) {
		super(viewPartMgr, planFigure);
		assert outline != null : "outline is null";

		this.referencePoints = outline;
	}

	protected Points getReferencePointsInPlanCoordinates() {
		return referencePoints;
	}

}
