/*
 * Read-only structure variance element limited to a plane outline and a comment supplement, with
 * no members of its own.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineRO;

public interface IPMPlanElementFMCBDStructureVarianceRO extends IPMPlanElementWithPlaneOutlineRO, IPMPlanElementWithCommentSupplementRO {

}
