/*
 * Line anchoring that also holds a target line, linking a source line to a target line.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringLine2Line;

public interface IPMAnchoringLineToLineRW extends IPMAnchoringLineRW, IAnchoringLine2Line {

	public IPMLineRW getTargetLineRW();
	
	public void setTargetLine(IPMLineRW targetLineRW);

}
