/*
 * Point anchoring whose destination is an anchor, and the anchor can be set after creation.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Point;

public interface IPMAnchoringPointToAnchorRW extends IPMAnchoringPointRW, IAnchoringPoint2Point {

	public IPMAnchorRW getAnchorRW();
	
	public void setAnchor(IPMAnchorRW anchorRW);

}
