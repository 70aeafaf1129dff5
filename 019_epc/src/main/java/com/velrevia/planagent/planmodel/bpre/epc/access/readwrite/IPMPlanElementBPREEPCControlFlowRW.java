/*
 * Read-write control flow element with a comment supplement, exposing its edge as a read-write
 * line shape figure.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;

public interface IPMPlanElementBPREEPCControlFlowRW extends IPMPlanElementWithCommentSupplementRW {

	public IPMFigureLineShapeRW getEdgeRW();

}
