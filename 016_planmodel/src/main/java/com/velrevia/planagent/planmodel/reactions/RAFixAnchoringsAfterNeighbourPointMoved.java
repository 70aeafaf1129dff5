/*
 * After a figure's geometry changes, each point is matched by identity with its old position. When
 * a point has moved, the anchorings of its direct neighbours in the new point list are routed
 * again. The moved point's own anchoring is not routed. The result is a chain of routing
 * iterators, or the empty iterator when nothing qualifies.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.DelayingActionIterator;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.routing.RouterContext;

import java.util.List;
import java.util.ListIterator;

public class RAFixAnchoringsAfterNeighbourPointMoved implements IRAChangeGeometryFigure {

	public ActionIterator createReactionsFigureGeometryChanged(final IPMFigureRW figure, final List<PositionAndPoint> oldGeometry, final ActionContext actionContext) {
		// As in the other geometry reactions, a DelayingActionIterator's createActionIterator
		// callback builds the real iterator.
		return new DelayingActionIterator() {
			@Override
			protected ActionIterator createActionIterator() {
				return createReactionsFigureGeometryChangedDelayed(figure, oldGeometry, actionContext);
			}
		};
	}
	
	
	private ActionIterator createReactionsFigureGeometryChangedDelayed(final IPMFigureRW figure, final List<PositionAndPoint> oldGeometry, final ActionContext actionContext) {
		ActionIterator reactionIterator = ActionIterator.EMPTY_ACTION_ITERATOR;
		
		final IRoutingParameters routingParameters = new RouterContext(null);
		
		final IPMPointListRW newGeometry = figure.getPointListRW();
		
		// The inner loop checks every new point against each old entry, so the cost grows with the
		// old count times the new count.
		for (final ListIterator<PositionAndPoint> oldIterator = oldGeometry.listIterator(); oldIterator.hasNext(); ) {
			final PositionAndPoint currentOldPoint = oldIterator.next();
			for (int next=0; next < newGeometry.getPointCount(); next++) {
				final IPMPointRW currentNewPoint = newGeometry.getPointRW(next);
				// Reference equality ties an old snapshot entry to the same point object, even if
				// its index has changed.
				if (currentOldPoint.getPoint() == currentNewPoint) {
					
					// Worked case: with points 0 to 3, if point 1 moved, the anchorings of point 2
					// and then point 0 are routed.
					if (!currentNewPoint.getPosition().equalsPoint (currentOldPoint.getPosition())) {
						
						// The index checks stop at the list ends, with no wrap-around, so the
						// first point has no left neighbour and the last point has no right one.
						if (next+1<newGeometry.getPointCount()) {
							final IPMPointRW rightNewNeighbourPoint = newGeometry.getPointRW(next+1);
							reactionIterator = addRouting(rightNewNeighbourPoint, actionContext, reactionIterator, routingParameters); 
						}
						
						if (next-1>=0) {
							final IPMPointRW leftNewNeighbourPoint = newGeometry.getPointRW(next-1);
							reactionIterator = addRouting(leftNewNeighbourPoint, actionContext, reactionIterator, routingParameters);
						}
					}
				}
			}
		}
		return reactionIterator;
	}

	
	/**
	 * Returns the chain unchanged when the point has no anchoring. Otherwise it appends one
	 * routing iterator for that anchoring.
	 */
	private ActionIterator addRouting(final IPMPointRW point, final ActionContext actionContext, final ActionIterator reactionIterator, final IRoutingParameters routingParameters) {
		ActionIterator reactionActionIterator = reactionIterator;
		final IPMAnchoringRW anchoring = point.getAnchoringRW();
		if (anchoring == null) {
			return reactionActionIterator;
		}
		final ActionIterator routeAnchoring = new RouteAnchoringActionIterator(anchoring, actionContext, routingParameters);
		reactionActionIterator = ActionIterator.concatenate(reactionActionIterator, routeAnchoring);
		return reactionActionIterator;
	}

}
