/*
 * Read-only access to a line-shape supplement; unlike its sibling interfaces, it does not extend
 * IPMPlanElementRO.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementLineShapeRO;

public interface IPMPlanElementWithLineShapeSupplementRO {

	IPMGraphicalSupplementLineShapeRO getLineShapeSupplementRO();

}
