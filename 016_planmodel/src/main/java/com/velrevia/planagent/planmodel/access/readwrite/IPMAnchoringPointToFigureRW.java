/*
 * Point anchoring whose destination is a whole figure rather than a point or a line.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Figure;

public interface IPMAnchoringPointToFigureRW extends IPMAnchoringPointRW, IAnchoringPoint2Figure {

	public IPMFigureRW getFigureRW();
	
	public void setFigure(IPMFigureRW figureRW);

}
