/*
 * Writable view of an edge element: comment access from the parent interface plus its writable
 * line-shape figure.
 */
package com.velrevia.planagent.planmodel.bpre.oc.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;

public interface IPMPlanElementBPREOCEdgeRW extends IPMPlanElementWithCommentSupplementRW {
	public IPMFigureLineShapeRW getEdgeRW();
}
