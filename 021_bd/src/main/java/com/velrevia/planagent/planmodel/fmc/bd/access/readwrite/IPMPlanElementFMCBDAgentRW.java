/*
 * Writable agent element combining plane outline with name and description, comment and stickman
 * supplements; unlike its read-only counterpart it does not include the optional shadow
 * capability.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithStickmanSupplementRW;

public interface IPMPlanElementFMCBDAgentRW extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW, IPMPlanElementWithCommentSupplementRW,
		IPMPlanElementWithStickmanSupplementRW {

}
