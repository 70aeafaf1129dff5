/*
 * Read-only view of a plan element that carries an image supplement, plus a flag that tells
 * whether that image may be deleted.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementImageRO;

public interface IPMPlanElementWithImageSupplementRO extends
		IPMPlanElementRO {
	public boolean isImageDeletable();
	public IPMGraphicalSupplementImageRO getImageSupplementRO();
}
