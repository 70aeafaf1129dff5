/*
 * Read-only view of a connection; it has a comment supplement but no plane outline, and its
 * geometry is a single line shape.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;

/**
 * Connection between BPMN elements (sequence, message flow, association).
 */
public interface IPMPlanElementBPMNBPDRelationRO extends IPMPlanElementWithCommentSupplementRO {
	IPMFigureLineShapeRO getEdgeRO();
}
