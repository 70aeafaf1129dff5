/*
 * Supplies AbstractSetPointRouter with the target for setting an anchored point onto a destination
 * point. The target is the real position of the destination's polygon corner when one exists,
 * otherwise its plain anchoring position.
 */
package com.velrevia.planagent.planmodel.cm.routing;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.polygon.PolygonCorner;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.routing.AbstractSetPointRouter;

public class SetPointToPointRouter extends AbstractSetPointRouter {

	public SetPointToPointRouter() {
		super(IAnchoringDestinationPoint.class);
	}

	
	@Override
	protected Point getTargetPosition(IAnchoringSourcePoint sourcePoint, IAnchoringDestination destination) {
		IAnchoringDestinationPoint destinationPoint = (IAnchoringDestinationPoint) destination;

		PolygonCorner polygonCorner = destinationPoint.getAnchoringDestinationPositionOnPolygon();
		Point position = null;

		if (polygonCorner != null) {
			position = polygonCorner.getRealPosition();
		} else {
			position = destinationPoint.getAnchoringDestinationPosition();
		}
		return position;
	}


	/**
	 * Answers false to the base class's line-elongation query for this router.
	 */
	@Override
	protected boolean justElongatesForcedLines() {
		return false;
	}

}
