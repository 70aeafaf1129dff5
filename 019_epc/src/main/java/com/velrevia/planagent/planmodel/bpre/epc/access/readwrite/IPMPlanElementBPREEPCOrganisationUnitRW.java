/*
 * Read-write organisation unit element type that declares no members; it joins the plane outline,
 * name and description supplement with the comment supplement.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementBPREEPCOrganisationUnitRW extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW,
		IPMPlanElementWithCommentSupplementRW {

}
