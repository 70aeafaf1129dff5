/*
 * Read-only view of a sequence-diagram object. It is an outlined box with name, description,
 * marker and comment supplements, plus a life line figure whose start and end points are exposed
 * separately.
 */
package com.velrevia.planagent.planmodel.uml.sd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithMarkerSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementUMLSDObjectRO extends
		IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO,
		IPMPlanElementWithMarkerSupplementRO, 
		IPMPlanElementWithCommentSupplementRO  {
		
	/**
	 * SDValidityMatrix recognises a life line by comparing a figure with this result by reference.
	 */
	public IPMFigureLineShapeRO getLifeLineRO();
		
	public IPMPointRO getLifeLineStartPointRO();
		
	public IPMPointRO getLifeLineEndPointRO();		
}
