/*
 * Base read-only type for plan elements that expose an outline figure; the dot, line-shape and
 * plane variants narrow its type.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;

public interface IPMPlanElementWithOutlineRO extends IPMPlanElementRO {
	IPMFigureRO getOutlineFigureRO();
}
