/*
 * Read-only view of a storage element that declares nothing itself, combining plane outline with
 * name and description, optional shadow and comment supplements.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementFMCBDStorageRO extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, IPMPlanElementWithOptionalShadowRO,
		IPMPlanElementWithCommentSupplementRO {

}
