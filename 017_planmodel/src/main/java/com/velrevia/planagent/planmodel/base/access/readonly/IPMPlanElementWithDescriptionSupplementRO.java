/*
 * Read-only view of a plan element that exposes its description as a graphical text supplement.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;

public interface IPMPlanElementWithDescriptionSupplementRO extends
		IPMPlanElementRO {
	IPMGraphicalSupplementTextRO getDescriptionSupplementRO();
}
