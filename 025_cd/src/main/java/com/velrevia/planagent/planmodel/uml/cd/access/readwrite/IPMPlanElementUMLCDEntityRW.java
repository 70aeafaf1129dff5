/*
 * Writable counterpart of the entity view, joining the writable plane-outline/name/description and
 * comment-supplement interfaces with no new members.
 */
package com.velrevia.planagent.planmodel.uml.cd.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementUMLCDEntityRW extends
        IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW, IPMPlanElementWithCommentSupplementRW {
}
