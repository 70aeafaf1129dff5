/*
 * Plans the model actions that route a figure's end point onto a destination figure. The entry
 * method finds the segment holding the end point and aims a straight line through the end point
 * from its anchoring from-point, squared to horizontal or vertical when the source point is
 * forced. It takes that line's crossing with the destination polygon nearest the from-point.
 * Depending on bendability, where the line starts and how many segments exist, it returns a single
 * move, a move plus point removal, or a three-step bend. The bend's steps are built lazily by
 * createActionInCaseOfBending from fields filled during the call, and those fields stay on the
 * instance between calls.
 */
package com.velrevia.planagent.planmodel.cm.routing;

import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Ray;
import com.velrevia.lib.geometry.StraightLine;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACCreate1Point;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ACRemove1Point;
import com.velrevia.planagent.planmodel.actions.ACSetLineForce;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedLengthActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;

import java.util.ArrayList;

public class CurveLineRouterProcessor implements ICurveLineRouter {
	/**
	 * Context, end point, its segment and destination are kept in fields because the bend steps
	 * are created later, when the iterator asks for them.
	 */
	ActionContext actionContext;

	IPMPointRW endPoint;

	IPMLineRW line = null; // the line containing endPoint

	IAnchoringDestination destination;

	/**
	 * Destination outline for the bend case; it is built only while still null, so later calls on
	 * the same instance reuse the first one.
	 */
	Polygon polygon;

	int lineForce = -1;

	/**
	 * True unless a lone segment already has its other end anchored to this destination figure; it
	 * is recomputed on every elongation.
	 */
	boolean differentDestinationAtBothEdgeEnds;

	boolean isRoutingFromInsideDestinationFigure;

	/**
	 * Stays true once set, because nothing resets it; the collapse branch sets it unconditionally
	 * and the bend sets it only for a nonzero move.
	 */
	boolean endPointMoved = false;

	public CurveLineRouterProcessor() {
	}

	@Override
	public ActionIterator getRoutProcessingActionIterator(IAnchoringSource src,
			IAnchoringDestination dest, ActionContext actionCntxt,
			IRoutingParameters routingPara) {

		// Any source that is not a model point, or whose plan object is not a figure, yields no
		// routing.
		if (!(src instanceof IPMPointRW))
			return null;

		actionContext = actionCntxt;
		destination = dest;
		IAnchoringDestinationFigure destinationFigure = (IAnchoringDestinationFigure) dest;
		IAnchoringSourcePoint sourcePoint = (IAnchoringSourcePoint) src;

		endPoint = (IPMPointRW) sourcePoint;
		ActionIterator actionIterator = null;

		// only routing inserted points of sourceFigures
		if (!(endPoint.getPlanObjectRW() instanceof IPMFigureRW))
			return null;

		// determine line
		if (endPoint.getLine1stRW() == null)
			line = endPoint.getLine2ndRW();
		else if (endPoint.getLine2ndRW() == null)
			line = endPoint.getLine1stRW();
		else
			assert false : "endPoint is not an endpoint!";

		// Neighbour segments beyond this one: both null means the chain is a single segment
		// (onlyTwoPoints); both present ends routing with null.
		IPMLineRW preLine = line.getPoint1stRW().getLine1stRW();
		IPMLineRW postLine = line.getPoint2ndRW().getLine2ndRW();

		boolean onlyTwoPoints = false;

		if (preLine == null && postLine == null)
			onlyTwoPoints = true;
		else if (preLine != null && postLine != null)
			return null;

		// Also sets differentDestinationAtBothEdgeEnds and isRoutingFromInsideDestinationFigure,
		// which the branches below read.
		Point point = this
				.getTargetPositionByElonguatingToFigureAndCompareDestinations(
						sourcePoint, dest, onlyTwoPoints);

		IPMFigureRW figure = (IPMFigureRW) endPoint.getPlanObjectRW();
		// Without bending, the only option is a plain move onto the target. If the factory cannot
		// move the full vector, control falls through to the branches below.
		if (!figure.getPlanElementRW().isBendableRW(figure)
				|| !actionCntxt.getActionParameters().getRoutingContext()
						.isBendingActive()) {
			if (!differentDestinationAtBothEdgeEnds || point == null)
				return null;

			GeoVector vMove = new GeoVector(sourcePoint
					.getAnchoringSourcePosition(), point);
			boolean removeSourceAnchorings = false; /*
													 * force not overwriting
													 * the source anchorings
													 * !
													 */
			ACMovePoint movePointAction = ActionFactory
					.createACMovePoint(actionCntxt, sourcePoint, vMove,
							removeSourceAnchorings);

			// The move counts only when the factory grants exactly the requested vector; a clipped
			// or refused move leaves actionIterator null.
			if (movePointAction != null
					&& movePointAction.getDistance().equalsGeoVector(vMove)) {
				actionIterator = new PredeterminedActionIterator(1);
				((PredeterminedActionIterator) actionIterator)
						.addAction(movePointAction);
			}

			if (actionIterator != null) {
				return actionIterator;
			}
		}

		// When the line starts inside the destination, the last segment is collapsed: the end
		// point jumps onto its neighbour, and the neighbour is then removed.
		if (point != null && isRoutingFromInsideDestinationFigure
				&& onlyTwoPoints == false) {
			if (preLine == null && postLine == null)
				return null;

			IPMPointRW newEndPoint = null;

			// point is the endPoint and line contains endPoint
			if (endPoint.getLine1stRW() == null) {
				line = endPoint.getLine2ndRW();
				newEndPoint = line.getPoint2ndRW();
			} else if (endPoint.getLine2ndRW() == null) {
				line = endPoint.getLine1stRW();
				newEndPoint = line.getPoint1stRW();
			} else
				assert false : "endPoint is not an endpoint!";

			actionIterator = new PredeterminedActionIterator(2);

			// The move must come before the removal, because it reads newEndPoint's position while
			// that point still exists.
			GeoVector distance = new GeoVector(endPoint.getPosition(),
					newEndPoint.getPosition());
			ACMovePoint movePoint = ActionFactory.createACMovePoint(actionCntxt,
					endPoint, distance, false);
			endPointMoved = endPointMoved || true;
			((PredeterminedActionIterator) actionIterator).addAction(movePoint);

			Action removePointAction = new ACRemove1Point(actionCntxt,
					newEndPoint, line);
			((PredeterminedActionIterator) actionIterator)
					.addAction(removePointAction);
		} else if (point == null) {
			// A null target means the line misses the outline, so the end is bent around it
			// instead. The corners use a zero offset, as in the elongation.
			if (polygon == null) {
				Corners corners = new Corners(destinationFigure
						.getAnchoringDestinationPosition(), 0.0);
				polygon = new Polygon(corners, destinationFigure
						.isAnchoringDestinationClosedDraw());
			}

			actionIterator = new PredeterminedLengthActionIterator() { // ->
				// function
				// returns
				// null
				// ->
				// to
				// few
				// points
				// ->
				// case
				// is
				// completed
					@Override
					public boolean hasNextAfter(int n) {
						// Only steps 0, 1 and 2 are handled by the switch; any other n produces a
						// null action.
						if (n < 3)
							return true;
						else
							return false;
					}

					@Override
					public Action createNextAction(
							ArrayList<Action> previousActions, int n) {
						return createActionInCaseOfBending(n, previousActions);
					}
				};
		}
		// otherwise only couple of actions
		else {

			if (!differentDestinationAtBothEdgeEnds)
				return null;

			// create actionIterator - move
			GeoVector vMove = new GeoVector(sourcePoint
					.getAnchoringSourcePosition(), point);
			boolean removeSourceAnchorings = false; /*
													 * force not overwriting the
													 * source anchorings !
													 */
			ACMovePoint movePointAction = ActionFactory.createACMovePoint(
					actionCntxt, sourcePoint, vMove, removeSourceAnchorings);

			if (movePointAction != null
					&& movePointAction.getDistance().equalsGeoVector(vMove)) {
				actionIterator = new PredeterminedActionIterator(1);
				((PredeterminedActionIterator) actionIterator)
						.addAction(movePointAction);
			}

			if (actionIterator != null) {
				return actionIterator;
			}
		}

		return actionIterator;
	}

	/**
	 * Builds bend step n. Step 0 splits the segment at the end point, step 1 turns the new
	 * segment's force, and step 2 moves the end point onto the outline. Steps 1 and 2 rely on step
	 * 0 being previousActions.get(0).
	 */
	private Action createActionInCaseOfBending(int n,
			ArrayList<Action> previousActions) {

		Object action = null;

		switch (n) {
		case 0: { // split routedMiddleLine

			action = new ACCreate1Point(actionContext, endPoint, line);
			break;
		}
		case 1: {

			ACCreate1Point create1PointAction = (ACCreate1Point) previousActions
					.get(0);

			// The new segment gets the opposite axis force so the bend forms a right angle; any
			// other force becomes FORCE_NONE.
			lineForce = IPMLineRW.FORCE_NONE;

			// swap horizontal (2) and vertical (3) force
			switch (line.getForce()) {
			case IPMLineRW.FORCE_H:
				lineForce = IPMLineRW.FORCE_V;
				break;
			case IPMLineRW.FORCE_V:
				lineForce = IPMLineRW.FORCE_H;
				break;
			default:
				break;
			}

			action = new ACSetLineForce(actionContext, create1PointAction
					.getCreatedLine(), lineForce);
			break;

		}
		case 2: {
			// Aim point is the center of the destination's bounding box.
			Point newPosition = getFigurePoint(destination);

			IPMPointRW startPoint = line.getPoint1stRW();
			ACCreate1Point create1PointAction = (ACCreate1Point) previousActions
					.get(0);
			// The segment's far end is used as the start point, never the point just created at
			// the end position.
			if (startPoint == create1PointAction.getCreatedPoint())
				startPoint = line.getPoint2ndRW();

			/*
			 * for the case that the line is recoverable : before we have create
			 * a 2nd point and we have set the line's force to the opposite
			 * state. so we find the center using these two lines.
			 */
			Direction direction = null;
			Direction inverseDirection = null;

			// After the split, start and end can coincide, so the line force supplies the axis
			// instead of a vector.
			if (startPoint.getPosition().equalsPoint(endPoint.getPosition())) {
				if (line.getForce() == IPMLineRW.FORCE_H) {
					direction = Direction.ANGLE_0;
					inverseDirection = Direction.ANGLE_180;
				} else if (line.getForce() == IPMLineRW.FORCE_V) {
					direction = Direction.ANGLE_90;
					inverseDirection = Direction.ANGLE_270;
				} else
					assert false : "line is not recoverable, because there is no lineForce and startPoint.position and endPoint.position are equal!";
			} else {
				direction = new GeoVector(startPoint.getPosition(), endPoint
						.getPosition()).getDirection();
				inverseDirection = new GeoVector(endPoint.getPosition(),
						startPoint.getPosition()).getDirection();
			}

			Ray interceptRay = new Ray(startPoint.getPosition(), direction);
			Ray inverseInterceptRay = new Ray(endPoint.getPosition(),
					inverseDirection);

			Direction toEast = Direction.ANGLE_0;
			Direction toNorth = Direction.ANGLE_90;
			Direction toWest = Direction.ANGLE_180;
			Direction toSouth = Direction.ANGLE_270;

			Ray centerToEast = new Ray(newPosition, toEast);
			Ray centerToNorth = new Ray(newPosition, toNorth);
			Ray centerToWest = new Ray(newPosition, toWest);
			Ray centerToSouth = new Ray(newPosition, toSouth);

			Point rayIntersection;
			Ray rayToObject = null;

			// The segment is extended both ways and tested against axis rays from the center, in
			// the order east, north, west, south. The first hit sets rayIntersection, and
			// rayToObject then points back toward the center. Example: with the center at (10,10)
			// and the segment running north along x=0, the west ray meets it at (0,10), and the
			// ray from there heads east.
			if ((rayIntersection = interceptRay.getInterceptPoint(centerToEast)) != null)
				rayToObject = new Ray(rayIntersection, toWest);
			else if ((rayIntersection = interceptRay
					.getInterceptPoint(centerToNorth)) != null)
				rayToObject = new Ray(rayIntersection, toSouth);
			else if ((rayIntersection = interceptRay
					.getInterceptPoint(centerToWest)) != null)
				rayToObject = new Ray(rayIntersection, toEast);
			else if ((rayIntersection = interceptRay
					.getInterceptPoint(centerToSouth)) != null)
				rayToObject = new Ray(rayIntersection, toNorth);
			else if ((rayIntersection = inverseInterceptRay
					.getInterceptPoint(centerToEast)) != null)
				rayToObject = new Ray(rayIntersection, toWest);
			else if ((rayIntersection = inverseInterceptRay
					.getInterceptPoint(centerToNorth)) != null)
				rayToObject = new Ray(rayIntersection, toSouth);
			else if ((rayIntersection = inverseInterceptRay
					.getInterceptPoint(centerToWest)) != null)
				rayToObject = new Ray(rayIntersection, toEast);
			else if ((rayIntersection = inverseInterceptRay
					.getInterceptPoint(centerToSouth)) != null)
				rayToObject = new Ray(rayIntersection, toNorth);

			assert rayToObject != null : "rayToObject is null";

			// Of the outline crossings, the one nearest the meeting point becomes the end point's
			// new position.
			Points objectIntersections = rayToObject
					.getIntersectionPoints(polygon);
			Point targetPoint = objectIntersections
					.getNearestPoint(rayIntersection);

			GeoVector distance = new GeoVector(endPoint.getPosition(),
					targetPoint);

			action = ActionFactory.createACMovePoint(actionContext, endPoint,
					distance, false);
			
			
			endPointMoved = endPointMoved || !distance.isZero();

			break;
		}
		}

		return (Action) action;
	}

	/**
	 * Returns the elongated line's crossing with the destination outline nearest the forced
	 * from-point. As side effects it sets isRoutingFromInsideDestinationFigure and
	 * differentDestinationAtBothEdgeEnds.
	 */
	protected Point getTargetPositionByElonguatingToFigureAndCompareDestinations(
			IAnchoringSourcePoint sourcePoint, IAnchoringDestination dest, boolean onlyTwoPoints) {

		differentDestinationAtBothEdgeEnds = true;

		IAnchoringDestinationFigure destinationFigure = (IAnchoringDestinationFigure) dest;
		IPMPointRW point = (IPMPointRW) sourcePoint;
		Point targetPoint = null;

		Point fromPoint = sourcePoint.getAnchoringSourceFromPoint()
				.getAnchoringSourcePosition();
		Point toPointOld = sourcePoint.getAnchoringSourcePosition();
		Point fromPointForced;

		// Forcing keeps the source point's y (horizontal) or x (vertical). Example: from (2,8),
		// source (6,3) and horizontal force give (2,3) with direction ANGLE_0.
		if (sourcePoint.getForce() == IAnchoringSourcePoint.FORCE_HORIZONTAL)
			fromPointForced = new Point(fromPoint.x, toPointOld.y);
		else if (sourcePoint.getForce() == IAnchoringSourcePoint.FORCE_VERTICAL)
			fromPointForced = new Point(toPointOld.x, fromPoint.y);
		else
			fromPointForced = fromPoint;

		// determine the direction of the ray
		Direction direction;
		if (sourcePoint.getForce() == IAnchoringSourcePoint.FORCE_HORIZONTAL)
			direction = Direction.ANGLE_0;
		else if (sourcePoint.getForce() == IAnchoringSourcePoint.FORCE_VERTICAL)
			direction = Direction.ANGLE_90;
		else {
			direction = new GeoVector(fromPointForced, toPointOld)
					.getDirection();

			// A null direction means the from-point and source point coincide; the direction then
			// falls back to the destination center, and then to ANGLE_90.
			if (direction == null) {
				Point destinationCenter = destinationFigure
						.getAnchoringDestinationPosition().getBounds().center();
				direction = new GeoVector(fromPointForced, destinationCenter)
						.getDirection();

				if (direction == null)
					direction = Direction.ANGLE_90;
			}
		}

		Polygon poly = destinationFigure
				.getAnchoringDestinationPositionAsPolygon();
		if (poly == null) {
			Corners corners = new Corners(destinationFigure
					.getAnchoringDestinationPosition(), 0.0);
			poly = new Polygon(corners, destinationFigure
					.isAnchoringDestinationClosedDraw());
		}
		StraightLine even = new StraightLine(fromPointForced, direction);

		// A zero tolerance is used, so only a strict hit marks the line as starting inside the
		// destination.
		if (poly.hasBeenHit(fromPointForced, 0.0) == true) {
			isRoutingFromInsideDestinationFigure = true;
		} else
			isRoutingFromInsideDestinationFigure = false;

		// The destination comparison is made only for a lone segment; otherwise the default of
		// true stands.
		if (onlyTwoPoints == true)
			differentDestinationAtBothEdgeEnds = hasTwoDifferentDestinations(
					point, destinationFigure);

		Points points = even.getIntersectionPoints(poly);
		targetPoint = points.getNearestPoint(fromPointForced);

		return targetPoint;
	}

	/**
	 * Finds the other end of the segment attached to point. Returns false only when that end is
	 * anchored to destinationFigure; an unanchored end counts as different.
	 */
	private boolean hasTwoDifferentDestinations(IPMPointRW point,
			IAnchoringDestinationFigure destinationFigure) {
		// line + others
		// other different from destinationFigure

		IPMPointRW otherPoint = null;

		if (point.getLine1stRW() != null) {
			IPMLineRW centerLine = point.getLine1stRW();
			otherPoint = centerLine.getPoint1stRW();
		} else if (point.getLine2ndRW() != null) {
			IPMLineRW centerLine = point.getLine2ndRW();
			otherPoint = centerLine.getPoint2ndRW();
		}

		assert otherPoint != null : "other point is null";

		IPMAnchoringRW anchoring = otherPoint.getAnchoringRW();
		IPMFigureRO figure = null;
		if (anchoring != null)
			figure = anchoring.getAnchoringDestination().getAnchoringFigure();

		if (figure != null && figure.equals(destinationFigure))
			return false;
		else
			return true;
	}

	/**
	 * Center of the bounding box of the destination figure's points; the assertion requires one
	 * line per point.
	 */
	protected Point getFigurePoint(IAnchoringDestination dest) {
		IPMPointListRO figurePointList = dest.getAnchoringFigure()
				.getPointListRO();

		assert figurePointList.getPointCount() == figurePointList.getLineCount();
		return figurePointList.getPoints().getBounds().center();
	}

	@Override
	public boolean endPointMoved() {
		return endPointMoved;
	}
}
