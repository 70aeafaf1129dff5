/*
 * Writable outline variant that returns the outline figure as an editable dot figure.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureDotRW;

public interface IPMPlanElementWithDotOutlineRW extends
		IPMPlanElementWithOutlineRW {
	IPMFigureDotRW getOutlineFigureDotRW();
}
