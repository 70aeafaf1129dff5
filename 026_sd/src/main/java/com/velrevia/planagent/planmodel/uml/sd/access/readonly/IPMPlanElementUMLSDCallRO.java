/*
 * Read-only view of a sequence-diagram call, which is a line-shaped element with name,
 * description, comment and marker supplements.
 */
package com.velrevia.planagent.planmodel.uml.sd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithMarkerSupplementRO;

public interface IPMPlanElementUMLSDCallRO extends
		IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO,
		IPMPlanElementWithCommentSupplementRO, 
		IPMPlanElementWithMarkerSupplementRO {
	/**
	 * A point of this figure may anchor onto life lines and onto vertical box lines, as checked in
	 * SDValidityMatrix.
	 */
	public IPMFigureLineShapeRO getCallRO();
}
