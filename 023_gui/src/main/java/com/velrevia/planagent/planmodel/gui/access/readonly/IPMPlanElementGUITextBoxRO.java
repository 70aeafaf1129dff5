/*
 * Read-only text box element that combines the plane outline, name and description views with the
 * comment supplement view, and adds no members.
 */
package com.velrevia.planagent.planmodel.gui.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementGUITextBoxRO extends 
	IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO,
	IPMPlanElementWithCommentSupplementRO {
}
