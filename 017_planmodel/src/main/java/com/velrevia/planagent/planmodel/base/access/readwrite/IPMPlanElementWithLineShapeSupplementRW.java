/*
 * Writable access to a line-shape supplement; it does not extend IPMPlanElementRW.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementLineShapeRW;

public interface IPMPlanElementWithLineShapeSupplementRW {

	IPMGraphicalSupplementLineShapeRW getLineShapeSupplementRW();

}
