/*
 * Marker type for comment elements that adds nothing to the outlined plan element view.
 */
package com.velrevia.planagent.planmodel.cm.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOutlineRO;

public interface IPMPlanElementCommentRO extends IPMPlanElementWithOutlineRO{

}
