/*
 * Writable counterpart of the structure variance view, combining plane outline and comment
 * supplements with no members of its own.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineRW;

public interface IPMPlanElementFMCBDStructureVarianceRW extends IPMPlanElementWithPlaneOutlineRW, IPMPlanElementWithCommentSupplementRW{

}
