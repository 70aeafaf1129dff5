package com.velrevia.planagent.planmodel.obashi.bid.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO;

/**
 * Read-only BID edge: line shape outline with name and description, and a comment.
 */
public interface IPMPlanElementOBASHIBIDEdgeRO extends IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO,
		IPMPlanElementWithCommentSupplementRO {

	/**
	 * The line shape figure that draws this edge.
	 */
	public IPMFigureLineShapeRO getEdgeRO();
}
