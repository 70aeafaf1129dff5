/*
 * Read-only outline specialisation that returns the outline figure typed as a plane.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;

public interface IPMPlanElementWithPlaneOutlineRO extends
		IPMPlanElementWithOutlineRO {
	IPMFigurePlaneRO getOutlineFigurePlaneRO();
}
