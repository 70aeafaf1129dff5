/*
 * Read-only view of a position element that only combines inherited capabilities: a plane outline
 * with name and description, a comment, and a stickman supplement, with no members of its own.
 */
package com.velrevia.planagent.planmodel.bpre.oc.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithStickmanSupplementRO;

public interface IPMPlanElementBPREOCPositionRO extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, IPMPlanElementWithCommentSupplementRO, IPMPlanElementWithStickmanSupplementRO {

}
