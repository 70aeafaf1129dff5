/*
 * Read-only line element that uses a line-shape outline rather than a plane outline, together with
 * name, description and comment supplements.
 */
package com.velrevia.planagent.planmodel.gui.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementGUILineRO extends 
	IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO, 
	IPMPlanElementWithCommentSupplementRO {

}
