/*
 * Read-only expand icon element that combines the plane outline, name, description and comment
 * supplement views, and adds access to its graphic supplement with the expanded state.
 */
package com.velrevia.planagent.planmodel.gui.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementGUIExpandIconRO extends 
	IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, 
	IPMPlanElementWithCommentSupplementRO {
		public IPMGraphicalSupplementGUIExpandIconGraphicRO getExpandIconGraphicSupplementRO();
}
