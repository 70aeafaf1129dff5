/*
 * Read-only progress bar element that combines the plane outline, name, description and comment
 * supplement views, and adds access to its progress bar graphic supplement.
 */
package com.velrevia.planagent.planmodel.gui.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementGUIProgressBarRO extends 
	IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO,
	IPMPlanElementWithCommentSupplementRO {

	public IPMGraphicalSupplementGUIProgressBarGraphicRO getProgressBarGraphicSupplementRO();
}
