/*
 * Writable counterpart of the object view. It gives editable access to the object's life line
 * figure and to that line's start and end points, besides the outline, name, description, marker
 * and comment supplements.
 */
package com.velrevia.planagent.planmodel.uml.sd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithMarkerSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementUMLSDObjectRW extends
		IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW,
		IPMPlanElementWithMarkerSupplementRW, 
		IPMPlanElementWithCommentSupplementRW {
	
	/**
	 * SDValidityMatrix tests element kinds against this interface when deciding whether a figure
	 * may anchor on a life line.
	 */
	public IPMFigureLineShapeRW getLifeLineRW();
		
	public IPMPointRW getLifeLineStartPointRW();
		
	public IPMPointRW getLifeLineEndPointRW();
}
