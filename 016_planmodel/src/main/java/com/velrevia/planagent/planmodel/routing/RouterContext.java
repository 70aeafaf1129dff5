/*
 * Routing parameters backed by a FigureMovements record, with bending always off. A moved figure's
 * displacement is looked up from the stored movements.
 */
package com.velrevia.planagent.planmodel.routing;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.reactions.FigureMovements;

public class RouterContext implements IRoutingParameters{
	
	private final FigureMovements figureMovements;
	
	public RouterContext(FigureMovements figureMovements) {
		this.figureMovements = figureMovements;
	}

	public GeoVector getDistanceWhenFiguresAreMoved(IPMFigureRW movedFigure) {
		// A null FigureMovements gives null for every figure, the same answer DUMMY gives.
		return figureMovements == null ? null : figureMovements.getDistance(movedFigure);
	}

	public boolean isBendingActive() {
		return false;
	}

}
