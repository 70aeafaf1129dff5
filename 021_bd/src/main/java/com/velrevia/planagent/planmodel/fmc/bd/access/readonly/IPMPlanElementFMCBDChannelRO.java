/*
 * Read-only view of a channel element combining plane outline, comment supplement and optional
 * shadow, and adding a getter for its request symbol supplement, which is returned in read-only
 * form as well.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineRO;

public interface IPMPlanElementFMCBDChannelRO extends IPMPlanElementWithPlaneOutlineRO, IPMPlanElementWithCommentSupplementRO,
		IPMPlanElementWithOptionalShadowRO
		{

	public IPMGraphicalSupplementFMCBDRequestSymbolRO getRequestSymbolRO();

}
