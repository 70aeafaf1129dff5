/*
 * Read-only control flow element with a comment supplement, exposing its edge as a read-only line
 * shape figure.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;

public interface IPMPlanElementBPREEPCControlFlowRO extends IPMPlanElementWithCommentSupplementRO {

	public IPMFigureLineShapeRO getEdgeRO();

}
