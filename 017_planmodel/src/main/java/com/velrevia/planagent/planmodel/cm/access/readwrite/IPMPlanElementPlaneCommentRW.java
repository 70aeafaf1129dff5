/*
 * Writable comment with a plane outline plus comment and image supplements; it matches the
 * writable legend's three parents and adds the image supplement parent.
 */
package com.velrevia.planagent.planmodel.cm.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithImageSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineRW;

public interface IPMPlanElementPlaneCommentRW extends
	IPMPlanElementCommentRW,
	IPMPlanElementWithPlaneOutlineRW,
	IPMPlanElementWithCommentSupplementRW,
	IPMPlanElementWithImageSupplementRW {
	
}
