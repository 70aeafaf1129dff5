/*
 * A writable line-shape comment that also exposes its writable dots supplement.
 */
package com.velrevia.planagent.planmodel.cm.access.readwrite;

public interface IPMPlanElementDotsCommentRW extends IPMPlanElementLineShapeCommentRW {
	public IPMGraphicalSupplementDotsRW getDotsRW();
}
