/*
 * Read-only outline specialisation that returns the outline figure typed as a line shape.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;

public interface IPMPlanElementWithLineShapeOutlineRO extends
		IPMPlanElementWithOutlineRO {
	IPMFigureLineShapeRO getOutlineFigureLineShapeRO();
}
