package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementPlaneCommentRO;

/**
 * BPMN text annotation: a plane comment joined to its element by an edge.
 */
public interface IPMPlanElementBPMNBPDCommentRO extends IPMPlanElementPlaneCommentRO {
}
