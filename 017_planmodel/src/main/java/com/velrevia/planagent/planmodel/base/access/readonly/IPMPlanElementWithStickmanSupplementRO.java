/*
 * Read-only view of a plan element that carries a stickman graphical supplement.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementStickmanRO;

public interface IPMPlanElementWithStickmanSupplementRO extends
		IPMPlanElementRO {

	IPMGraphicalSupplementStickmanRO getStickmanRO();
}
