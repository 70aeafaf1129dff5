/*
 * Writable counterpart of the activation box view. It gives editable access to the box's plane
 * figure and its line figure, on top of the name, description and comment supplements.
 */
package com.velrevia.planagent.planmodel.uml.sd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementUMLSDActivationBoxRW extends
		IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW,
		IPMPlanElementWithCommentSupplementRW {
	public IPMFigurePlaneRW getBoxFigureRW();

	/**
	 * The line whose first two points carry the anchors that link this box to others.
	 */
	public IPMFigureLineShapeRW getGeometryLineRW();
}
