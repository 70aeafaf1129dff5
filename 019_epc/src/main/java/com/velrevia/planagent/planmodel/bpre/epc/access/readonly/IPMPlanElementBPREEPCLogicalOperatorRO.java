/*
 * Read-only logical operator element with outline, name, description and comment supplements; its
 * symbol supplement in turn yields the read-only symbol appearance.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementBPREEPCLogicalOperatorRO extends	IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, 
																IPMPlanElementWithCommentSupplementRO {
	public IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO getSymbolRO();
	
}
