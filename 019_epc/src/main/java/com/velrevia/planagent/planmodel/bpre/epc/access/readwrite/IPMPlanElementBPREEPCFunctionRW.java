/*
 * Read-write function element type that declares no members; it joins the plane outline, name and
 * description supplement with the comment and stickman supplements, so callers reach all three.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithStickmanSupplementRW;

public interface IPMPlanElementBPREEPCFunctionRW extends
		IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW,
		IPMPlanElementWithCommentSupplementRW,
		IPMPlanElementWithStickmanSupplementRW {

}
