package com.velrevia.planagent.planmodel.obashi.bid.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;

/**
 * Writable BID layer: named plane outline and a comment, which is also readable through this view.
 */
public interface IPMPlanElementOBASHIBIDLayerRW extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW,
		IPMPlanElementWithCommentSupplementRW, IPMPlanElementWithCommentSupplementRO {
}
