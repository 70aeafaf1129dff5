/*
 * Read-only view of a pool or lane with an outline, name, description and comment supplement.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

/**
 * BPMN pool or lane.
 */
public interface IPMPlanElementBPMNBPDCompetencyRO extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, IPMPlanElementWithCommentSupplementRO {
	/**
	 * Returned as the generic supplement type; no multi-instance-specific interface is used.
	 */
	IPMGraphicalSupplementRO getMultiInstanceSymbolRO();
}
