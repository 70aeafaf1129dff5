/*
 * Writable view of a plan element's description text supplement, the editable counterpart of the
 * read-only description interface.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;

public interface IPMPlanElementWithDescriptionSupplementRW extends
		IPMPlanElementRW {

	public IPMGraphicalSupplementTextRW getDescriptionSupplementRW();
}
