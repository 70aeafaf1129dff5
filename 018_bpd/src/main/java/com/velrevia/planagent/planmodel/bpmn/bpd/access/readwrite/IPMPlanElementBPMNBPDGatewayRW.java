/*
 * Writable gateway, adding write access to the gateway figure and the figure, role and supplement
 * of the logical operator symbol.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;

/**
 * Writable gateway.
 */
public interface IPMPlanElementBPMNBPDGatewayRW extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW, IPMPlanElementWithCommentSupplementRW, IPMPlanElementBPMNBPDGatewayRO {
	/**
	 * Only the gateway figure gets a writable getter; the geometry figure stays read-only through
	 * this interface.
	 */
	IPMFigurePlaneRW getGatewayFigureRW();

	/**
	 * Figure and role for attaching the operator symbol, paired with the getter below.
	 */
	IPMFigureRW getFigureForLogicalOperatorSymbol();

	String getLogicalOperatorSymbolRole();

	IPMGraphicalSupplementRW getLogicalOperatorSymbolRW();
}
