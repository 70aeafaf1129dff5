package com.velrevia.planagent.planmodel.obashi.bid.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

/**
 * Read-only BID agent: plane outline with name and description, and a comment.
 */
public interface IPMPlanElementOBASHIBIDAgentRO extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO,
		IPMPlanElementWithCommentSupplementRO {
}
