/*
 * Writable stickman supplement access: the role string that selects the supplement, the editable
 * stickman supplement, and the figure associated with it.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementStickmanRW;

public interface IPMPlanElementWithStickmanSupplementRW extends
		IPMPlanElementRW {
	
	/**
	 * Use this to access the StickmanSupplement with the according Role.
	 */
	public String getStickmanRole();
	
	public IPMGraphicalSupplementStickmanRW getStickmanRW();

	public IPMFigureRW getFigureForStickman();
}
