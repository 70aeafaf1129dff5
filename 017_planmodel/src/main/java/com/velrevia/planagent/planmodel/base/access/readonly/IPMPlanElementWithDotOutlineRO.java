/*
 * Read-only outline specialisation that returns the outline figure typed as a dot figure.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureDotRO;

public interface IPMPlanElementWithDotOutlineRO extends
		IPMPlanElementWithOutlineRO {
	IPMFigureDotRO getOutlineFigureDotRO();
}
