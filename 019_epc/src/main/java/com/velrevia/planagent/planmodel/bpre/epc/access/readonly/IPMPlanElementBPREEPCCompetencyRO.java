/*
 * Read-only competency element type that declares no members; it joins the plane outline, name and
 * description supplement view with the comment supplement view.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementBPREEPCCompetencyRO extends	IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, 
														IPMPlanElementWithCommentSupplementRO {

}
