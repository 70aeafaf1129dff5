/*
 * Writable view of a plan element that joins a plane outline, name and description supplements and
 * a comment supplement, adding no members.
 */
package com.velrevia.planagent.planmodel.fmc.pn.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementFMCPNCompetencyRW extends
    IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW,
    IPMPlanElementWithCommentSupplementRW {
}
