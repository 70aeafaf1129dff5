/*
 * Writable image supplement access: the role string used to look up the supplement, the editable
 * image supplement itself, and the figure associated with it.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementImageRW;

public interface IPMPlanElementWithImageSupplementRW extends IPMPlanElementRW {	
	/**
	 * Use this to access the ImageSupplement with the according Role 
	 */
	public String getImageSupplementRole();
	
	public IPMGraphicalSupplementImageRW getImageSupplementRW();

	public IPMFigureRW getFigureForImageSupplementRW();
}
