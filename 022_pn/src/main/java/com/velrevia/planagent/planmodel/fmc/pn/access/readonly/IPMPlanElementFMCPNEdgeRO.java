/*
 * Read-only view of a plan element drawn as a line shape with a comment supplement.
 */
package com.velrevia.planagent.planmodel.fmc.pn.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineRO;

public interface IPMPlanElementFMCPNEdgeRO extends
        IPMPlanElementWithLineShapeOutlineRO,
        IPMPlanElementWithCommentSupplementRO {
    
	/**
	 * Gives this element's line-shape figure in read-only form.
	 */
	public IPMFigureLineShapeRO getEdgeRO();

}
