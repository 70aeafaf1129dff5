/*
 * Writable marker type for comment elements that adds nothing to the outlined element view.
 */
package com.velrevia.planagent.planmodel.cm.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithOutlineRW;

public interface IPMPlanElementCommentRW extends IPMPlanElementWithOutlineRW{

}
