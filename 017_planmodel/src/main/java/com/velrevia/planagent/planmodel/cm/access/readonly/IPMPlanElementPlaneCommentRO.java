/*
 * A comment with a plane outline that carries both a comment supplement and an image supplement;
 * it shares three parents with the legend view and adds the image one.
 */
package com.velrevia.planagent.planmodel.cm.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithImageSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineRO;

public interface IPMPlanElementPlaneCommentRO extends
        IPMPlanElementCommentRO,
        IPMPlanElementWithPlaneOutlineRO,
        IPMPlanElementWithCommentSupplementRO,
        IPMPlanElementWithImageSupplementRO {

}
