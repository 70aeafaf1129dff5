/*
 * Point anchoring whose destination is a target line, held apart from the source point.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Line;

public interface IPMAnchoringPointToLineRW extends IPMAnchoringPointRW, IAnchoringPoint2Line {

	public IPMLineRW getTargetLineRW();
	
	public void setTargetLine(IPMLineRW targetLineRW);

}
