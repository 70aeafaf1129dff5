/*
 * Makes the elongation router aim at the center of the destination figure's bounding box, which is
 * required to have as many lines as points, and answers false to justElongatesForcedLines.
 */
package com.velrevia.planagent.planmodel.cm.routing;

import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.routing.AbstractElongationToFigureRouter;

public class ElongationToFigureCenterRouter extends
		AbstractElongationToFigureRouter {

	protected Point getFigurePoint(IAnchoringSourcePoint sourcePoint,
			IAnchoringDestination destination) {
		IPMPointListRO figurePointList = destination.getAnchoringFigure()
				.getPointListRO();

		assert figurePointList.getPointCount() == figurePointList.getLineCount();

		return figurePointList.getPoints().getBounds().center();
	}

	protected boolean justElongatesForcedLines() {
		return false;
	}

}
