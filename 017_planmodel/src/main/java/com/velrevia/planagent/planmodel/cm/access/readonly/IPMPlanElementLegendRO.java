/*
 * A comment with a plane outline and a comment supplement, combining three parent views and
 * declaring no members of its own.
 */
package com.velrevia.planagent.planmodel.cm.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineRO;

public interface IPMPlanElementLegendRO extends
        IPMPlanElementCommentRO,
        IPMPlanElementWithPlaneOutlineRO,
        IPMPlanElementWithCommentSupplementRO{

}
