/*
 * Routes the end point of a line anchored to a moved figure, bending the line when a plain move
 * would break its horizontal or vertical force. getRoutProcessingActionIterator finds the end
 * point's only line and the move distance. If the line has other segments, has no force, or the
 * move keeps the forced direction, it returns one move action. Otherwise it returns a six-step
 * iterator whose steps come from createActionInCaseOfBending: two ACCreate1Point actions, each
 * followed by a perpendicular force on the created line, then the end point move, then an
 * adjustment of the end point's neighbour. endPointMoved reports whether any applied move was
 * non-zero.
 */
package com.velrevia.planagent.planmodel.cm.routing;

import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACCreate1Point;
import com.velrevia.planagent.planmodel.actions.ACSetLineForce;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedLengthActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.implementation.PMAnchoringPointToFigure;
import com.velrevia.planagent.planmodel.implementation.PMPoint;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CurveLineRouterInCaseOfMovingProcessor implements ICurveLineRouter {

	ActionContext actionContext;

	IRoutingParameters routingParameters;

	IPMPointRW endPoint;

	IPMLineRW line = null;

	IPMPointRW startPoint;

	IAnchoringDestination destination;

	Polygon polygon;

	/**
	 * Holds the force last given to a created line; it stays -1 until step 1 of the bending
	 * sequence assigns it.
	 */
	int lineForce = -1;

	boolean differentDestinationAtBothEdgeEnds;

	boolean isRoutingFromInsideDestinationFigure;

	/**
	 * These are the destination figure's anchorings, captured at routing time and searched in step
	 * 5 for another point at the end point's position.
	 */
	private Collection<? extends IAnchoring> anchorings;

	/**
	 * The flag is only ever switched from false to true, by a move with a non-zero distance, so
	 * resetting it takes a new instance.
	 */
	private boolean endPointMoved = false;

	@Override
	public ActionIterator getRoutProcessingActionIterator(IAnchoringSource source, IAnchoringDestination destination, ActionContext actionContext, IRoutingParameters routingParameters) {

		// A source that is not a read-write point, or whose plan object is not a figure, gets null
		// instead of actions.
		if (!(source instanceof IPMPointRW)) {
			return null;
		}

		this.routingParameters = routingParameters;
		this.actionContext = actionContext;
		this.destination = destination;

		IAnchoringDestinationFigure destinationFigure = (IAnchoringDestinationFigure) destination;

		anchorings = destinationFigure.getIAnchorings();

		IAnchoringSourcePoint sourcePoint = (IAnchoringSourcePoint) source;

		endPoint = (IPMPointRW) sourcePoint;

		ActionIterator result = null;

		if (!(endPoint.getPlanObjectRW() instanceof IPMFigureRW)) {
			return null;
		}

		// An end point has exactly one line: with no first line it uses its second line, and with
		// no second line it uses its first; having both means it is not an end point.
		if (endPoint.getLine1stRW() == null) {
			this.line = endPoint.getLine2ndRW();
		} else if (endPoint.getLine2ndRW() == null) {
			this.line = endPoint.getLine1stRW();
		} else {
			assert false : "endPoint is not an endpoint!";
		}

		boolean singleLine = isSingleLineWithTwoPoints(this.line);

		// The polygon is built once per instance from the destination's corner positions and kept
		// for later calls.
		if (polygon == null) {
			Corners corners = new Corners(destinationFigure.getAnchoringDestinationPosition(), 0);

			polygon = new Polygon(corners, destinationFigure.isAnchoringDestinationClosedDraw());
		}

		GeoVector distance = routingParameters.getDistanceWhenFiguresAreMoved((IPMFigureRW) destination.getAnchoringFigure());

		// A plain move is used when a FORCE_V line moves with x = 0 or a FORCE_H line moves with y
		// = 0, because && binds tighter than ||. For example, a FORCE_H line moved by (5, 0) is
		// simply moved, while (0, 5) gets the bending sequence.
		if (singleLine && this.line.getForce() != IPMLineRW.FORCE_NONE) {
			if (distance.x == 0 && this.line.getForce() == IPMLineRW.FORCE_V || distance.y == 0 && this.line.getForce() == IPMLineRW.FORCE_H) {
				result = new PredeterminedActionIterator(1);

				((PredeterminedActionIterator) result).addAction(ActionFactory.createACMovePoint(actionContext, endPoint, distance, false));
				// Only a non-zero move marks the end point as moved, so a zero distance ends the
				// caller's repeat passes.
				endPointMoved = endPointMoved || !distance.isZero();
			} else {
				result = new PredeterminedLengthActionIterator() {

					@Override
					public boolean hasNextAfter(int numberOfPreviousActions) {
						// Six actions, numbered 0 to 5, are produced in order, each created from
						// the list of those already created.
						if (numberOfPreviousActions < 6) {
							return true;
						}
						return false;
					}

					@Override
					public Action createNextAction(ArrayList<Action> actionsAlreadyCreated, int numberOfTotalActions) {
						return createActionInCaseOfBending(numberOfTotalActions, actionsAlreadyCreated);
					}
				};
			}
		} else {
			result = new PredeterminedActionIterator(1);

			((PredeterminedActionIterator) result).addAction(ActionFactory.createACMovePoint(actionContext, endPoint, distance, false));
			endPointMoved = endPointMoved || !distance.isZero();
		}

		return result;
	}

	/**
	 * Returns true when the line's first point has no line before it and its second point has none
	 * after it, meaning the line is the only segment of its chain.
	 */
	private boolean isSingleLineWithTwoPoints(IPMLineRW singleLine) {
		IPMLineRW preLine = singleLine.getPoint1stRW().getLine1stRW();
		IPMLineRW postLine = singleLine.getPoint2ndRW().getLine2ndRW();
		boolean onlyTwoPoints = false;
		if (preLine == null && postLine == null) {
			onlyTwoPoints = true;
		}
		return onlyTwoPoints;
	}

	private Action createActionInCaseOfBending(int numberOfTotalActions, ArrayList<Action> actionsAlreadyCreated) {

		Action action = null;

		switch (numberOfTotalActions) {
		case 0: {
			// startPoint, the far end of the original line, is recorded here and read in step 5,
			// so the steps must run in order.
			if (endPoint.getLine1stRW() == null) {
				this.startPoint = this.endPoint.getLine2ndRW().getPoint2ndRW();
			} else if (endPoint.getLine2ndRW() == null) {
				this.startPoint = this.endPoint.getLine1stRW().getPoint1stRW();
			} else {
				assert false : "endPoint is no endPoint!";
			}
			action = new ACCreate1Point(actionContext, endPoint, line);
			break;
		}
		case 1: {
			// Index 0 must hold the ACCreate1Point from step 0. Its created line gets a force
			// perpendicular to the original line's force, or FORCE_NONE if the original was
			// neither FORCE_H nor FORCE_V.
			ACCreate1Point create1PointAction = (ACCreate1Point) actionsAlreadyCreated.get(0);
			IPMLineRW createdLIne = create1PointAction.getCreatedLine();
			lineForce = IPMLineRW.FORCE_NONE;
			switch (this.line.getForce()) {
			case IPMLineRW.FORCE_H:
				lineForce = IPMLineRW.FORCE_V;
				break;
			case IPMLineRW.FORCE_V:
				lineForce = IPMLineRW.FORCE_H;
				break;
			}
			action = new ACSetLineForce(actionContext, createdLIne, lineForce);
			break;
		}
		case 2: {
			// The end point's line is looked up again because after steps 0 and 1 it need not be
			// the original line.
			if (this.endPoint.getLine1stRW() == null) {
				this.line = this.endPoint.getLine2ndRW();
			} else if (this.endPoint.getLine2ndRW() == null) {
				this.line = this.endPoint.getLine1stRW();
			} else {
				assert false : "endPoint is not an endpoint!";
			}
			action = new ACCreate1Point(actionContext, endPoint, line);
			break;
		}
		case 3: {
			// For example, if the line re-read in step 2 is the one set to FORCE_V in step 1, this
			// sets the line created in step 2 to FORCE_H, giving an H, V, H chain for an original
			// FORCE_H line.
			ACCreate1Point create1PointAction = (ACCreate1Point) actionsAlreadyCreated.get(2);
			IPMLineRW createdLIne = create1PointAction.getCreatedLine();
			lineForce = IPMLineRW.FORCE_NONE;
			switch (this.line.getForce()) {
			case IPMLineRW.FORCE_H:
				lineForce = IPMLineRW.FORCE_V;
				break;
			case IPMLineRW.FORCE_V:
				lineForce = IPMLineRW.FORCE_H;
				break;
			}
			action = new ACSetLineForce(actionContext, createdLIne, lineForce);
			break;
		}
		case 4: {
			// The distance is read again here rather than reused, and this is the only step in the
			// sequence that can set endPointMoved.
			GeoVector distance = routingParameters.getDistanceWhenFiguresAreMoved((IPMFigureRW) destination.getAnchoringFigure());
			action = ActionFactory.createACMovePoint(actionContext, endPoint, distance, false);
			endPointMoved = endPointMoved || !distance.isZero();

			break;
		}
		case 5: {
			Point newPosition = endPoint.getPosition();
			Point targetPoint = null;
			IPMPointRW movePoint = null;
			int lineForceForMoving = IPMLineRW.FORCE_NONE;
			// movePoint is the end point's neighbour, and the force of the line between them
			// decides which coordinate is adjusted.
			if (this.endPoint.getLine1stRW() == null) {
				movePoint = this.endPoint.getLine2ndRW().getPoint2ndRW();
				lineForceForMoving = this.endPoint.getLine2ndRW().getForce();
			} else if (this.endPoint.getLine2ndRW() == null) {
				movePoint = this.endPoint.getLine1stRW().getPoint1stRW();
				lineForceForMoving = this.endPoint.getLine1stRW().getForce();
			} else {
				assert false : "endPoint is no endPoint!";
			}

			PMPoint anchorPoint = null;
			IPMLineRW anchorPointLine = null;
			// Searches for another anchored point of the destination at the end point's position
			// whose line is not a lone segment. anchorPoint is reset on each miss, so it is null
			// when nothing matches.
			Iterator<? extends IAnchoring> i = anchorings.iterator();
			while (i.hasNext()) {
				IAnchoring anchoring = i.next();
				if (!(anchoring instanceof PMAnchoringPointToFigure)) {
					continue;
				}
				anchorPoint = (PMPoint) anchoring.getAnchoringSource();
				if (anchorPoint.getLine1stRW() == null) {
					anchorPointLine = anchorPoint.getLine2ndRW();
				} else if (anchorPoint.getLine2ndRW() == null) {
					anchorPointLine = anchorPoint.getLine1stRW();
				}
				Point anchorPointPos = anchorPoint.getPosition();
				Point endPointPos = this.endPoint.getPosition();
				if (anchorPointPos.equalsPoint(endPointPos) && !anchorPoint.equals(endPoint) && !isSingleLineWithTwoPoints(anchorPointLine)) {
					break;
				} else {
					anchorPoint = null;
				}
			}

			IPMPointRW anchorPointTarget = null;
			// With a match, the neighbour lines up with the matching point's neighbour: under
			// FORCE_H it takes that neighbour's x and keeps the end point's y, and under FORCE_V
			// the reverse.
			if (anchorPoint != null) {
				if (anchorPoint.getLine1stRW() == null) {
					anchorPointTarget = anchorPoint.getLine2ndRW().getPoint2ndRW();
				} else if (anchorPoint.getLine2ndRW() == null) {
					anchorPointTarget = anchorPoint.getLine1stRW().getPoint1stRW();
				}
				switch (lineForceForMoving) {
				case IPMLineRW.FORCE_H: {
					double xPos = anchorPointTarget.getPosition().x;
					targetPoint = new Point(xPos, newPosition.y);
					break;
				}
				case IPMLineRW.FORCE_V: {
					double yPos = anchorPointTarget.getPosition().y;
					targetPoint = new Point(newPosition.x, yPos);
					break;
				}
				}
			} else {
				// Without a match, the neighbour moves to the midpoint between the end point and
				// startPoint along the adjusted axis. For example, an end x of 10 and a start x of
				// 30 under FORCE_H give x 20 at the end point's y.
				switch (lineForceForMoving) {
				case IPMLineRW.FORCE_H: {
					targetPoint = new Point((newPosition.x + startPoint.getPosition().x) / 2, newPosition.y);
					break;
				}
				case IPMLineRW.FORCE_V: {
					targetPoint = new Point(newPosition.x, (newPosition.y + startPoint.getPosition().y) / 2);
					break;
				}
				}
			}
			assert movePoint != null : "movePoint is null!";
			// The move vector runs from movePoint's current position to the target point.
			GeoVector distance = new GeoVector(movePoint.getPosition(), targetPoint);
			action = ActionFactory.createACMovePoint(actionContext, movePoint, distance, false);
			break;
		}
		default:
			break;
		}
		return action;
	}

	@Override
	public boolean endPointMoved() {
		return endPointMoved;
	}
}
