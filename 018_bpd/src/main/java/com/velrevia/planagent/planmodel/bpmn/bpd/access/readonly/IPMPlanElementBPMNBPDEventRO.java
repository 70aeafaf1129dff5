/*
 * Read-only view of a BPMN event that exposes its variant, its type symbol supplement and a center
 * point figure, on top of the inherited outline, name and comment parts.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureDotRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;

/**
 * BPMN event: a circle with an optional type symbol and center point.
 */
public interface IPMPlanElementBPMNBPDEventRO extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, IPMPlanElementWithCommentSupplementRO {
	/**
	 * The variant enum is declared on the writable event interface.
	 */
	IPMPlanElementBPMNBPDEventRW.EventVariant getEventVariant();

	IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO getEventTypeSymbolRO();

	/**
	 * A dot figure, unlike the plane figures used by other elements.
	 */
	IPMFigureDotRO getCenterPointFigureRO();
}
