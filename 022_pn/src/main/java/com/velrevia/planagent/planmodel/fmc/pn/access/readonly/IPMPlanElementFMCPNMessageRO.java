/*
 * Read-only view of a plan element with a line-shape outline, name, description and comment
 * supplements.
 */
package com.velrevia.planagent.planmodel.fmc.pn.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementFMCPNMessageRO extends
        IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO,
        IPMPlanElementWithCommentSupplementRO {
    
	/**
	 * Gives the line-shape figure behind this element in read-only form, beside the outline access
	 * from the supertypes.
	 */
	public IPMFigureLineShapeRO getMessageRO();

}
