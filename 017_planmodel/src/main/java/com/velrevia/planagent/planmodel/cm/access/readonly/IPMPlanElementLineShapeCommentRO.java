/*
 * A comment element with a line-shape outline that only merges its two parent views.
 */
package com.velrevia.planagent.planmodel.cm.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineRO;

public interface IPMPlanElementLineShapeCommentRO extends IPMPlanElementCommentRO, IPMPlanElementWithLineShapeOutlineRO{

}
