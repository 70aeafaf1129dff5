/*
 * Writable anchoring whose source is a point, which can be read and replaced.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint;

public interface IPMAnchoringPointRW extends IPMAnchoringRW, IAnchoringPoint {

	public IPMPointRW getPointRW();
	
	public void setPoint(IPMPointRW pointRW);
	
}
