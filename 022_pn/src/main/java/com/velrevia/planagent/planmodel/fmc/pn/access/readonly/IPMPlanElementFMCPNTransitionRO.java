/*
 * Read-only view with the same supertypes as the competency view, so instanceof checks on this
 * type alone tell the two apart.
 */
package com.velrevia.planagent.planmodel.fmc.pn.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementFMCPNTransitionRO extends
        IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO,
        IPMPlanElementWithCommentSupplementRO {
}
