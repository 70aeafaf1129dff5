/*
 * Writable plane outline, plus a flag that tells whether fill color is removed when the first
 * child is added.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;

public interface IPMPlanElementWithPlaneOutlineRW extends
		IPMPlanElementWithOutlineRW {
	IPMFigurePlaneRW getOutlineFigurePlaneRW();
	boolean removeFillColorWhenFirstChildIsAdded();
}
