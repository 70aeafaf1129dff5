/*
 * Gives view parts the transformations between canvas and plan coordinates, the hit-test tolerance
 * in canvas units, and the visible plan area.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TransformationAffiliate;

public interface IViewPartMgr {
	public TransformationAffiliate getTransformationCanvas2Plan();
	public TransformationAffiliate getTransformationPlan2Canvas();
	public int getHitTestingToleranceInCanvasCoordinates();
	public Rectangle getVisiblePlanClipInPlanCoordinates();
}
