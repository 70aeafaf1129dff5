/*
 * Read-only view of an agent element that declares nothing itself and only combines inherited
 * capabilities: plane outline with name and description, optional shadow, comment supplement and
 * stickman supplement.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithStickmanSupplementRO;

public interface IPMPlanElementFMCBDAgentRO extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO,
		IPMPlanElementWithOptionalShadowRO,
		IPMPlanElementWithCommentSupplementRO,
		IPMPlanElementWithStickmanSupplementRO {

}
