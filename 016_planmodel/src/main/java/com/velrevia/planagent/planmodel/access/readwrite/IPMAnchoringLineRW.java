/*
 * Writable anchoring whose source is a line, which can be read and replaced.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringLine;

public interface IPMAnchoringLineRW extends IPMAnchoringRW, IAnchoringLine {

	public IPMLineRW getLineRW();
	
	public void setLine(IPMLineRW lineRW);
	
}
