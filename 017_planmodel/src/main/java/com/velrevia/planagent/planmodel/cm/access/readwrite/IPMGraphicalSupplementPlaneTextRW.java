/*
 * Builds on the writable text supplement, adding line and fill appearance getters in their non-RO
 * types.
 */
package com.velrevia.planagent.planmodel.cm.access.readwrite;

import com.velrevia.planagent.planmodel.appearance.IFillAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;

public interface IPMGraphicalSupplementPlaneTextRW extends IPMGraphicalSupplementTextRW {
	ILineAppearance getLineAppearance();
	IFillAppearance getFillAppearance();
}
