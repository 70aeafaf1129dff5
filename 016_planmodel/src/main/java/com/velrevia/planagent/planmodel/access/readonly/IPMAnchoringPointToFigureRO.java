/*
 * Point anchoring joined to IAnchoringPoint2Figure, whose figure comes from getFigureRO.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Figure;

public interface IPMAnchoringPointToFigureRO extends IPMAnchoringPointRO, IAnchoringPoint2Figure {

	IPMFigureRO getFigureRO();

}
