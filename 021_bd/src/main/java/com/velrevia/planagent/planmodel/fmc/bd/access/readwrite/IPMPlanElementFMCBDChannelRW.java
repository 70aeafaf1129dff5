/*
 * Writable channel element with plane outline and comment supplement whose request symbol getter
 * returns the writable supplement; no shadow capability is inherited here.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineRW;

public interface IPMPlanElementFMCBDChannelRW extends IPMPlanElementWithPlaneOutlineRW, IPMPlanElementWithCommentSupplementRW{

	public IPMGraphicalSupplementFMCBDRequestSymbolRW getRequestSymbolRW();
	
}
