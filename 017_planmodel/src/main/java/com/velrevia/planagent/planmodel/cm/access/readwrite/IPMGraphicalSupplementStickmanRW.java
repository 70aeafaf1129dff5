/*
 * Extends the writable base supplement with a stickman appearance and a separate line appearance,
 * both returned in their non-RO types.
 */
package com.velrevia.planagent.planmodel.cm.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.cm.appearance.IStickmanAppearance;

public interface IPMGraphicalSupplementStickmanRW extends IPMGraphicalSupplementRW {

	ILineAppearance getLineAppearance();
	IStickmanAppearance getStickmanAppearance();
}
