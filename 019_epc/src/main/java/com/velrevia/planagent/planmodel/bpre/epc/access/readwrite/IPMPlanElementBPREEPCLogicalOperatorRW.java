/*
 * Read-write logical operator element with outline, name, description and comment supplements; its
 * read-write symbol supplement in turn yields the symbol appearance.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementBPREEPCLogicalOperatorRW extends	IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW, 
																IPMPlanElementWithCommentSupplementRW {
	public IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW getSymbolRW();
	
}
