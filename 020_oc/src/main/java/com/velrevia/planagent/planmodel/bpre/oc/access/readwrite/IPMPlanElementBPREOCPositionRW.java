/*
 * Writable view of a position element that combines the writable plane outline with name and
 * description, comment and stickman supplement interfaces, without declaring members of its own.
 */
package com.velrevia.planagent.planmodel.bpre.oc.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithStickmanSupplementRW;

public interface IPMPlanElementBPREOCPositionRW extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW, IPMPlanElementWithCommentSupplementRW, IPMPlanElementWithStickmanSupplementRW {
}
