/*
 * Writable text annotation that adds write access to its edge figure.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMPlanElementPlaneCommentRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDCommentRO;

/**
 * Writable text annotation.
 */
public interface IPMPlanElementBPMNBPDCommentRW extends IPMPlanElementPlaneCommentRW, IPMPlanElementBPMNBPDCommentRO {
	/**
	 * Only the writable interface exposes the edge; the read-only comment view has no getter for
	 * it.
	 */
	IPMFigureLineShapeRW getEdgeFigureRW();
}
