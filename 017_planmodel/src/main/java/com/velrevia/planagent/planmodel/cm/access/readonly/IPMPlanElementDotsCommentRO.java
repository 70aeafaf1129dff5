/*
 * A line-shape comment that also exposes its dots supplement.
 */
package com.velrevia.planagent.planmodel.cm.access.readonly;

public interface IPMPlanElementDotsCommentRO extends IPMPlanElementLineShapeCommentRO {
	public IPMGraphicalSupplementDotsRO getDotsRO();
}
