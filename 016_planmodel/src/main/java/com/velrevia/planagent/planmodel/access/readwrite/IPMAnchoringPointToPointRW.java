/*
 * Point anchoring from a source point to a target point; it shares the point-to-point contract
 * with the point-to-anchor variant.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Point;

public interface IPMAnchoringPointToPointRW extends IPMAnchoringPointRW, IAnchoringPoint2Point {

	public IPMPointRW getTargetPointRW();
	
	public void setTargetPoint(IPMPointRW targetPointRW);

}
