/*
 * Writable outline variant that returns the outline figure as an editable line shape.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;

public interface IPMPlanElementWithLineShapeOutlineRW extends
		IPMPlanElementWithOutlineRW {
	IPMFigureLineShapeRW getOutlineFigureLineShapeRW();
}
