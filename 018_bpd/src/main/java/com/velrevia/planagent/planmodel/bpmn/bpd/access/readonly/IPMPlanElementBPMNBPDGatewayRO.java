package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

/**
 * BPMN gateway: a diamond inscribed in its geometry figure, with an optional logical operator symbol.
 */
public interface IPMPlanElementBPMNBPDGatewayRO extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, IPMPlanElementWithCommentSupplementRO {
	/**
	 * Figure the diamond is inscribed in.
	 */
	IPMFigurePlaneRO getGeometryFigureRO();

	/**
	 * The diamond itself, inscribed in the geometry figure.
	 */
	IPMFigurePlaneRO getGatewayFigureRO();

	IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO getLogicalOperatorSymbolRO();
}
