/*
 * Snaps the four corner points of a BPMN gateway's diamond figure to the side midpoints of the
 * gateway's geometry figure whenever that geometry figure changes. The reaction entry point
 * filters the changed figure and hands it to addFixActions. That method finds the diamond's
 * topmost, rightmost, lowest and leftmost points and the geometry figure's upper-left and
 * lower-right points, then queues one move action per diamond point. Nothing is moved here
 * directly: the moves are only returned as actions in an iterator.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.reactions;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.List;

/**
 * Reaction for figure geometry changes that keeps no state besides the logger, so one instance can
 * serve repeated calls.
 */
public class RAFixGateway implements IRAChangeGeometryFigure {

	private static final ILogger logger = Logger.getLogger(RAFixGateway.class);

	@Override
	public ActionIterator createReactionsFigureGeometryChanged(final IPMFigureRW figure, final List<PositionAndPoint> oldGeometry,
			final ActionContext actionContext) {
		if (RAFixGateway.logger.isTraceEnabled()) {
			RAFixGateway.logger.trace("RAFixAnchoringsAfterFigureModify createReactions("
					+ figure
					+ ") - start");
		}
		// Filled by addFixActions with either no actions or exactly four move actions.
		PredeterminedActionIterator actionIterator = new PredeterminedActionIterator(4);

		addFixActions(figure, actionContext, actionIterator);

		// An empty iterator becomes null, so callers receive null when the changed figure is not a
		// gateway geometry figure; oldGeometry is never consulted.
		if (actionIterator.isEmpty()) {
			actionIterator = null;
		}

		if (RAFixGateway.logger.isTraceEnabled()) {
			RAFixGateway.logger.trace("getReActionIterator(Action) - end - return value = "
					+ actionIterator);
		}

		return actionIterator;
	}

	private void addFixActions(final IPMFigureRW figure, final ActionContext actionContext, final PredeterminedActionIterator actionIterator) {

		IPMFigurePlaneRW geometryFigure = null;

		{
			// The three checks run in order, so the cast below is reached only after the
			// instanceof test passes. Any failing check leaves geometryFigure null, and then no
			// actions are queued.
			boolean shouldRoute = true;

			if (shouldRoute && !(figure.getPlanElementRW() instanceof IPMPlanElementBPMNBPDGatewayRW)) {
				shouldRoute &= false;
			}

			if (shouldRoute && !(figure instanceof IPMFigurePlaneRW)) {
				shouldRoute &= false;
			}

			if (shouldRoute) {
				final IPMFigurePlaneRW figurePlaneRW = (IPMFigurePlaneRW) figure;
				// Only the plane figure with role "geometryFigure" drives the fix; changes to
				// other figures of the gateway produce no reaction.
				if (!figurePlaneRW.getRole().equals("geometryFigure")) {
					shouldRoute &= false;
				}
				if (shouldRoute) {
					geometryFigure = figurePlaneRW;
				}
			}
		}

		if (geometryFigure != null) {
			// The diamond is a separate figure reached through the gateway plan element; the cast
			// holds because the first check confirmed the element type.
			final IPMFigurePlaneRW gatewayFigure = ((IPMPlanElementBPMNBPDGatewayRW) geometryFigure.getPlanElementRW()).getGatewayFigureRW();

			IPMPointRW upperPoint = null;
			IPMPointRW rightPoint = null;
			IPMPointRW lowerPoint = null;
			IPMPointRW leftPoint = null;

			for (int i = 0; i < gatewayFigure.getPointListRW().getPointCount(); i++) {
				final IPMPointRW iPointRW = gatewayFigure.getPointListRW().getPointRW(i);

				// Each extreme starts as the first point in the list. The 1e-10 slack lets a later
				// point win a near tie, so when two points share the smallest y, the last one in
				// list order becomes the upper point.
				if (upperPoint == null) {
					upperPoint = iPointRW;
				} else {
					if ((iPointRW.getPosition().y - 1e-10) < upperPoint.getPosition().y) {
						upperPoint = iPointRW;
					}
				}

				if (rightPoint == null) {
					rightPoint = iPointRW;
				} else {
					if ((iPointRW.getPosition().x + 1e-10) > rightPoint.getPosition().x) {
						rightPoint = iPointRW;
					}
				}

				if (lowerPoint == null) {
					lowerPoint = iPointRW;
				} else {
					if ((iPointRW.getPosition().y + 1e-10) > lowerPoint.getPosition().y) {
						lowerPoint = iPointRW;
					}
				}

				if (leftPoint == null) {
					leftPoint = iPointRW;
				} else {
					if ((iPointRW.getPosition().x - 1e-10) < leftPoint.getPosition().x) {
						leftPoint = iPointRW;
					}
				}
			}

			IPMPointRW upperLeftGeometry = null;
			IPMPointRW lowerRightGeometry = null;

			for (int i = 0; i < geometryFigure.getPointListRW().getPointCount(); i++) {
				final IPMPointRW iPointRW = geometryFigure.getPointListRW().getPointRW(i);

				// Picks the point with the smallest y and, among points whose y Geo.equals, the
				// one with the smallest x. lowerRightGeometry mirrors this with the largest y,
				// then the largest x. For corners listed as (0,0), (40,0), (40,20), (0,20) this
				// yields (0,0) and (40,20).
				if (upperLeftGeometry == null) {
					upperLeftGeometry = iPointRW;
				} else {
					if ((iPointRW.getPosition().y + 1e-10) < upperLeftGeometry.getPosition().y) {
						upperLeftGeometry = iPointRW;
					} else if (Geo.equals(iPointRW.getPosition().y, upperLeftGeometry.getPosition().y)) {
						if ((iPointRW.getPosition().x - 1e-10) < upperLeftGeometry.getPosition().x) {
							upperLeftGeometry = iPointRW;
						}
					}
				}

				if (lowerRightGeometry == null) {
					lowerRightGeometry = iPointRW;
				} else {
					if ((iPointRW.getPosition().y - 1e-10) > lowerRightGeometry.getPosition().y) {
						lowerRightGeometry = iPointRW;
					} else if (Geo.equals(iPointRW.getPosition().y, lowerRightGeometry.getPosition().y)) {
						if ((iPointRW.getPosition().x - 1e-10) > lowerRightGeometry.getPosition().x) {
							lowerRightGeometry = iPointRW;
						}
					}
				}
			}

			// These hold only when both figures have at least one point; with assertions disabled,
			// an empty point list would surface as a NullPointerException below.
			assert upperPoint != null : "upper point has not been calculated";
			assert rightPoint != null : "right point has not been calculated";
			assert lowerPoint != null : "lower point has not been calculated";
			assert leftPoint != null : "left point has not been calculated";
			assert upperLeftGeometry != null : "upper left point of geometry figure has not been calculated";
			assert lowerRightGeometry != null : "lower right point of geometry figure has not been calculated";

			final double x1 = upperLeftGeometry.getPosition().x;
			final double x2 = lowerRightGeometry.getPosition().x;
			final double y1 = upperLeftGeometry.getPosition().y;
			final double y2 = lowerRightGeometry.getPosition().y;

			// Side midpoints: with geometry corners (0,0) and (40,20), xC = 20 and yC = 10.
			final double xC = (x1 + x2) / 2;
			final double yC = (y1 + y2) / 2;

			// Each move is a vector from the point's current position to its target. In the
			// example above, the diamond becomes (20,0), (40,10), (20,20) and (0,10), touching the
			// middle of every side.
			final ACMovePoint actionUpper = ActionFactory.createACMovePoint(actionContext, upperPoint, new GeoVector(upperPoint.getPosition(), new Point(xC, y1)), false);
			actionIterator.addAction(actionUpper);
			final ACMovePoint actionRight = ActionFactory.createACMovePoint(actionContext, rightPoint, new GeoVector(rightPoint.getPosition(), new Point(x2, yC)), false);
			actionIterator.addAction(actionRight);
			final ACMovePoint actionLower = ActionFactory.createACMovePoint(actionContext, lowerPoint, new GeoVector(lowerPoint.getPosition(), new Point(xC, y2)), false);
			actionIterator.addAction(actionLower);
			final ACMovePoint actionLeft = ActionFactory.createACMovePoint(actionContext, leftPoint, new GeoVector(leftPoint.getPosition(), new Point(x1, yC)), false);
			actionIterator.addAction(actionLeft);
		}
	}
}
