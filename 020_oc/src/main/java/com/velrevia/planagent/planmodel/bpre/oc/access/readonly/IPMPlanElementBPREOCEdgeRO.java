/*
 * Read-only view of an edge element: comment access from the parent interface plus its line-shape
 * figure.
 */
package com.velrevia.planagent.planmodel.bpre.oc.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;

public interface IPMPlanElementBPREOCEdgeRO extends IPMPlanElementWithCommentSupplementRO {
	public IPMFigureLineShapeRO getEdgeRO();
}
