/*
 * Read-only view of a BPMN message that, beyond its outline, name and comment parts, exposes the
 * line-shape figure drawn for the envelope flap.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

/**
 * BPMN message: an envelope with an edge for its flap.
 */
public interface IPMPlanElementBPMNBPDMessageRO extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, IPMPlanElementWithCommentSupplementRO {
	/**
	 * Line shape, not a plane figure.
	 */
	IPMFigureLineShapeRO getEdgeFigureRO();
}
