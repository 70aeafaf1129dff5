/*
 * Writable view with the same supertypes as the competency view, so only this type itself
 * separates the two.
 */
package com.velrevia.planagent.planmodel.fmc.pn.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementFMCPNTransitionRW extends
    IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW,
    IPMPlanElementWithCommentSupplementRW {
}
