/*
 * Writable legend view: a comment with a plane outline and a comment supplement, merging three
 * parent views without adding members.
 */
package com.velrevia.planagent.planmodel.cm.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineRW;

public interface IPMPlanElementLegendRW extends
        IPMPlanElementCommentRW,
        IPMPlanElementWithPlaneOutlineRW,
        IPMPlanElementWithCommentSupplementRW{

}
