/*
 * Routes a source point by moving it onto a target position that the subclass computes. The result
 * is an iterator with a single ACMovePoint, or null when there is nothing to do. Only
 * IAnchoringSourcePoint sources pass the class check. For a horizontally or vertically forced
 * point, the router also checks the router of the point's from-point. If that router is also a
 * set-point router that does more than elongate forced lines, and its target for the from-point
 * lies off this point's forced line, no move is made.
 */
package com.velrevia.planagent.planmodel.routing;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;

public abstract class AbstractSetPointRouter extends AbstractRouter {

	public AbstractSetPointRouter(Class<? extends IAnchoringDestination> destinationClassToCheck) {
		super(IAnchoringSourcePoint.class, destinationClassToCheck);
	}

	public ActionIterator routeWhenClassesAreChecked(IAnchoringSource source, IAnchoringDestination destination, ActionContext actionContext, IRoutingParameters routingParameters, IRoutingManager routingManager) {
		PredeterminedActionIterator actionIterator = null;

		IAnchoringSourcePoint sourcePoint = (IAnchoringSourcePoint) source;

		// A null target means no move, and the method returns null.
		final Point point = getTargetPosition(sourcePoint, destination);

		if (point != null) {
			final boolean dontRoute;
			// dontRoute is true only when every nested condition holds and every other branch sets
			// it false. Example: horizontal force, from-point target y=4, this target y=6: the y
			// values differ, so dontRoute is true and null is returned, because one horizontal
			// line cannot hold both.
			if (sourcePoint.getForce() != IAnchoringSourcePoint.FORCE_NONE) {
				final IAnchoringSourcePoint fromPoint = sourcePoint.getAnchoringSourceFromPoint();
				final IAnchoring fromPointAnchoring = fromPoint.getIAnchoring();
				if (fromPointAnchoring != null) {
					// The router is looked up with the routing context from the action parameters,
					// not with the routingParameters passed to this method.
					final IRouter fromPointRouter = routingManager.getRouter(fromPointAnchoring, actionContext.getActionParameters().getRoutingContext());
					if (fromPointRouter != null && fromPointRouter instanceof AbstractSetPointRouter) {
						final AbstractSetPointRouter fromPointSetPointRouter = (AbstractSetPointRouter) fromPointRouter;
						// A from-point router that only elongates forced lines never blocks this
						// point.
						if (!fromPointSetPointRouter.justElongatesForcedLines()) {

							final Point fromPointTargetPosition = fromPointSetPointRouter.getTargetPosition(fromPoint, fromPointAnchoring.getAnchoringDestination());
							if (fromPointTargetPosition != null) {
								if (sourcePoint.getForce() == IAnchoringSourcePoint.FORCE_HORIZONTAL) {
									dontRoute = !Geo.equals(fromPointTargetPosition.y, point.y);
								} else if (sourcePoint.getForce() == IAnchoringSourcePoint.FORCE_VERTICAL) {
									dontRoute = !Geo.equals(fromPointTargetPosition.x, point.x);
								} else {
									dontRoute = false;
								}
							} else {
								dontRoute = false;
							}
						} else {
							dontRoute = false;
						}

					} else {
						dontRoute = false;
					}
				} else {
					dontRoute = false;
				}
			} else {
				dontRoute = false;
			}

			if (!dontRoute) {

				// The move vector runs from the point's current position to the target.
				final GeoVector vMove = new GeoVector(sourcePoint.getAnchoringSourcePosition(), point);

				// Passing false keeps the source point's anchorings while it moves.
				final boolean removeSourceAnchorings = false;
				ACMovePoint movePointAction = ActionFactory.createACMovePoint(actionContext, sourcePoint, vMove, removeSourceAnchorings);

				if (movePointAction != null) {
					// The move is used only if the action's distance equals vMove exactly. If the
					// factory returned null or a different distance, null is returned and no
					// partial move is made.
					if (movePointAction.getDistance().equalsGeoVector(vMove)) {
						actionIterator = new PredeterminedActionIterator(1);
						actionIterator.addAction(movePointAction);
					}
				}
			}
		}
		return actionIterator;
	}

	/**
	 * True stops this router's targets from being used to block the forced points that depend on
	 * it.
	 */
	protected abstract boolean justElongatesForcedLines();

	protected abstract Point getTargetPosition(IAnchoringSourcePoint sourcePoint, IAnchoringDestination destination);
}
