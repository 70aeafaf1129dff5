/*
 * Read-only event element with plane outline, name, description and comment supplements, exposing
 * two read-only plane figures through separate getters: one for its geometry and one for its event
 * figure.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementBPREEPCEventRO extends	IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, 
														IPMPlanElementWithCommentSupplementRO {

	public IPMFigurePlaneRO getGeometryFigureRO();
	public IPMFigurePlaneRO getEventFigureRO();

}
