/*
 * A writable comment element with a line-shape outline that merges its two parent views.
 */
package com.velrevia.planagent.planmodel.cm.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithLineShapeOutlineRW;

public interface IPMPlanElementLineShapeCommentRW extends IPMPlanElementCommentRW, IPMPlanElementWithLineShapeOutlineRW{

}
