/*
 * Writable message that adds write access to the line-shape figure of its flap.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDMessageRO;

/**
 * Writable message.
 */
public interface IPMPlanElementBPMNBPDMessageRW extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW, IPMPlanElementWithCommentSupplementRW, IPMPlanElementBPMNBPDMessageRO {
	/**
	 * The writable counterpart of getEdgeFigureRO.
	 */
	IPMFigureLineShapeRW getEdgeFigureRW();
}
