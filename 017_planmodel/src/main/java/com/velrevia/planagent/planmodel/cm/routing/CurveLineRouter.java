/*
 * Chooses a curve-line routing processor for a point anchored to a figure and chains its actions
 * with later passes that route again. routeWhenClassesAreChecked picks the moving-aware processor
 * when the destination figure moved and bending is allowed, and otherwise the plain processor. It
 * returns null when that processor yields no actions. The inner iterator decides on its first
 * hasNext call whether the previous processor moved the end point. If so, it calls
 * routeWhenClassesAreChecked again, and that call appends another repeating iterator, so passes
 * continue until one leaves the end point unmoved or the anchoring changes.
 */
package com.velrevia.planagent.planmodel.cm.routing;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ConcatenatingActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.routing.AbstractRouter;
import com.velrevia.planagent.planmodel.routing.IRoutingManager;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.routing.RouterContext;

public class CurveLineRouter extends AbstractRouter {

	public CurveLineRouter() {
		super(IAnchoringSourcePoint.class, IAnchoringDestinationFigure.class);
	}

	public ActionIterator routeWhenClassesAreChecked(IAnchoringSource source, IAnchoringDestination destination, ActionContext context, IRoutingParameters routingParameters, IRoutingManager routingManager) {

		ActionIterator processingActionIterator;

		// The casts assume the source is a point that is also an IPMPointRW and that its plan
		// object is an IPMFigureRW.
		IAnchoringSourcePoint sourcePoint = (IAnchoringSourcePoint) source;
		IPMPointRW point = (IPMPointRW) sourcePoint;
		IPMFigureRW figure = (IPMFigureRW) point.getPlanObjectRW();

		GeoVector distance = routingParameters.getDistanceWhenFiguresAreMoved((IPMFigureRW) destination.getAnchoringFigure());

		ICurveLineRouter router;
		// The moving processor needs all three conditions: a non-null distance, a source figure
		// that its plan element reports as bendable, and bending active in the routing context. If
		// any one fails, CurveLineRouterProcessor is used.
		if (!(distance == null) && figure.getPlanElementRW().isBendableRW(figure) && context.getActionParameters().getRoutingContext().isBendingActive()) {
			router = new CurveLineRouterInCaseOfMovingProcessor();
		} else {
			router = new CurveLineRouterProcessor();
		}

		// A new processor is created on every call, so the endPointMoved flag read by the
		// repeating iterator belongs to this pass alone.
		ActionIterator actionIterator = router.getRoutProcessingActionIterator(source, destination, context, routingParameters);
		ActionIterator repeatingActionIterator = new RepeatingCurveLineActionIterator(router, source, destination, context, routingManager);

		ConcatenatingActionIterator concatenatingActionIterator;
		// Without first-pass actions no repetition is offered either, and the caller receives null
		// rather than an empty iterator.
		if (!(actionIterator == null)) {
			concatenatingActionIterator = new ConcatenatingActionIterator(2);
			concatenatingActionIterator.addActionIterator(actionIterator);
			concatenatingActionIterator.addActionIterator(repeatingActionIterator);
			processingActionIterator = concatenatingActionIterator;
		} else {
			processingActionIterator = null;
		}

		return processingActionIterator;
	}

	private class RepeatingCurveLineActionIterator extends ActionIterator {

		private final ICurveLineRouter previousCurveLineRouter;

		private final IAnchoringSource source;

		private final IAnchoringDestination destination;

		private final ActionContext actionContext;

		private final IRoutingManager routingManager;

		private ActionIterator repeatedActionIterator;

		public RepeatingCurveLineActionIterator(ICurveLineRouter previousCurveLineRouter, IAnchoringSource source, IAnchoringDestination destination, ActionContext actionContext, IRoutingManager routingManager) {
			this.previousCurveLineRouter = previousCurveLineRouter;
			this.source = source;
			this.destination = destination;
			this.actionContext = actionContext;
			this.routingManager = routingManager;
			repeatedActionIterator = null;
		}

		@Override
		public boolean hasNext() {
			boolean result;

			// The repeat decision is made once, on the first hasNext call rather than at
			// construction, so it sees the processor's state after its actions were produced;
			// later calls only delegate.
			if (repeatedActionIterator == null) {
				// Route again if the end point was moved and is still anchored to the same destination.
				boolean routingIsStillRequired = previousCurveLineRouter.endPointMoved() && source.getIAnchoring() != null && source.getIAnchoring().getAnchoringDestination() == destination;
				if (routingIsStillRequired) {
					// The original routing parameters are not reused; the repeat pass gets a new
					// RouterContext built from null.
					IRoutingParameters routingParameters = new RouterContext(null);

					// This is the recursion point: the returned iterator ends with its own
					// RepeatingCurveLineActionIterator, so each pass that moves the end point
					// schedules another.
					repeatedActionIterator = routeWhenClassesAreChecked(source, destination, actionContext, routingParameters, routingManager);

					result = repeatedActionIterator != null ? repeatedActionIterator.hasNext() : false;
				} else {
					result = false;
				}
			} else {
				result = repeatedActionIterator.hasNext();
			}

			return result;
		}

		@Override
		public Action next() {
			// hasNext must have been called and returned true first, because
			// repeatedActionIterator stays null until then.
			return repeatedActionIterator.next();
		}

	};
}
