/*
 * Read-only window element that combines the plane outline, name, description and comment
 * supplement views, and adds access to its window graphic supplement.
 */
package com.velrevia.planagent.planmodel.gui.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementGUIWindowRO extends 
	IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, 
	IPMPlanElementWithCommentSupplementRO {
		public IPMGraphicalSupplementGUIWindowGraphicRO getWindowGraphicSupplementRO();
}
