/*
 * Read-write event element with plane outline, name, description and comment supplements, exposing
 * two read-write plane figures through separate getters: one for its geometry and one for its
 * event figure.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementBPREEPCEventRW extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW,
		IPMPlanElementWithCommentSupplementRW {

	public IPMFigurePlaneRW getGeometryFigureRW();

	public IPMFigurePlaneRW getEventFigureRW();

}
