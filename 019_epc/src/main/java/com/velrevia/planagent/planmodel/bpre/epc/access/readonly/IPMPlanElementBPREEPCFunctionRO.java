/*
 * Read-only function element type that declares no members; it joins the plane outline, name and
 * description view with the comment and stickman supplement views, so callers reach all three.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithStickmanSupplementRO;

public interface IPMPlanElementBPREEPCFunctionRO extends
		IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO,
		IPMPlanElementWithCommentSupplementRO,
		IPMPlanElementWithStickmanSupplementRO {

}
