/*
 * Extends the writable base supplement with a getter for the dots appearance in its non-RO type.
 */
package com.velrevia.planagent.planmodel.cm.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.cm.appearance.IDotsAppearance;

public interface IPMGraphicalSupplementDotsRW extends IPMGraphicalSupplementRW {
	IDotsAppearance getDotsAppearance();
}
