/*
 * Read-only radio button element that combines the plane outline, name, description and comment
 * supplement views, and adds access to the supplement holding its active-mark appearance.
 */
package com.velrevia.planagent.planmodel.gui.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementGUIRadioButtonRO extends 
	IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, 
	IPMPlanElementWithCommentSupplementRO {

		public IPMGraphicalSupplementGUIRadioButtonActiveSupplementRO getRadioButtonActiveSupplementRO();
}
