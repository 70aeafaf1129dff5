/*
 * Base writable outline type; the dot, line-shape and plane variants narrow its editable outline
 * figure.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;

public interface IPMPlanElementWithOutlineRW extends IPMPlanElementRW {
	IPMFigureRW getOutlineFigureRW();
}
