/*
 * Read-only view of a sequence-diagram activation box. It pairs a plane figure for the box with a
 * line figure, on top of the name, description and comment supplements.
 */
package com.velrevia.planagent.planmodel.uml.sd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementUMLSDActivationBoxRO extends
		IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO,
		IPMPlanElementWithCommentSupplementRO {
	public IPMFigurePlaneRO getBoxFigureRO();

	/**
	 * SDValidityMatrix reads the anchors on this line's first two points to follow chains of
	 * boxes.
	 */
	public IPMFigureLineShapeRO getGeometryLineRO();
}
