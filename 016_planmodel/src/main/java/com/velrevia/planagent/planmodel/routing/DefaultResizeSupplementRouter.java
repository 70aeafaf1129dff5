/*
 * Default geometry-change reaction that yields no actions. It returns a
 * PredeterminedActionIterator with nothing added rather than null, so callers always receive an
 * iterator.
 */
package com.velrevia.planagent.planmodel.routing;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.List;

public class DefaultResizeSupplementRouter extends AbstractResizeSupplementRouter{

	@Override
	public ActionIterator calculateReactionsFigureGeometryChanged(final IPMFigureRW figure,	final List<PositionAndPoint> oldGeometry, final ActionContext context) {
		return new PredeterminedActionIterator(0);
	}
}
