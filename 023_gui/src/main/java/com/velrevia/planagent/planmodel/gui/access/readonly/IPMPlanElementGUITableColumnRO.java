/*
 * Read-only table column element that combines the plane outline, name, description and comment
 * supplement views, and adds access to its column graphic supplement.
 */
package com.velrevia.planagent.planmodel.gui.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementGUITableColumnRO extends 
	IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, 
	IPMPlanElementWithCommentSupplementRO {
		public IPMGraphicalSupplementGUITableColumnGraphicRO getTableColumnGraphicSupplementRO();
}
