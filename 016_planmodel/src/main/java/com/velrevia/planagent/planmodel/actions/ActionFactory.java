/*
 * Static factory that picks the concrete Action subclass for a requested plan-model change by
 * testing the runtime interfaces of its arguments. When no combination matches, it logs an error
 * and returns null. Moves get extra logic: createACMovePoint first narrows the move vector through
 * forceDistance for each attached line whose far point is anchored to a point or anchor, then
 * counts the points that must travel to choose a one-, two- or three-point action.
 * createACMoveLine turns a move into a no-op when either endpoint is so anchored. The methods keep
 * no state apart from the shared logger.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringLineToLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMContainmentRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.nesting.INestable;

import java.util.HashSet;
import java.util.Set;

public class ActionFactory {
	private static final ILogger logger = Logger.getLogger(ActionFactory.class);

	/**
	 * Chooses the creation action from the kinds of source and destination. The instanceof tests
	 * run in order, so an object implementing several interfaces takes the first branch that
	 * matches: figure, then anchor, then line, then point. A line source only pairs with a line
	 * destination. Any other pairing, including a null argument (instanceof is false for null),
	 * leaves action null.
	 */
	public static Action createACCreateAnchoring(final ActionContext context,
			final IAnchoringSource source, final IAnchoringDestination destination) {
		Action action = null;

		if (source instanceof IPMPointRW) {
			final IPMPointRW sourcePoint = (IPMPointRW)source;
			if (destination instanceof IPMFigureRW) {
				action = new ACCreateAnchoringPointToFigure(context, sourcePoint, (IPMFigureRW)destination);
			} else if (destination instanceof IPMAnchorRW) {
				action = new ACCreateAnchoringPointToAnchor(context, sourcePoint, (IPMAnchorRW)destination);
			} else if (destination instanceof IPMLineRW) {
				action = new ACCreateAnchoringPointToLine(context, sourcePoint, (IPMLineRW)destination);
			} else if (destination instanceof IPMPointRW) {
				action = new ACCreateAnchoringPointToPoint(context, sourcePoint, (IPMPointRW)destination);
			}
		} else if (source instanceof IPMLineRW) {
			final IPMLineRW sourceLine = (IPMLineRW)source;
			if (destination instanceof IPMLineRW) {
				action = new ACCreateAnchoringLineToLine(context, sourceLine, (IPMLineRW)destination);
			}
		}

		// Callers get null back in this case, so they must check the result.
		if (action == null) {
			ActionFactory.logger.error("PlanModel - Action Factory: Anchoring type not found.");
		}

		return action;
	}

	/**
	 * Maps an existing anchoring to the removal action of its concrete type, using the same
	 * first-match order. An unknown type or null gives null and an error log.
	 */
	public static Action createACRemoveAnchoring(final ActionContext context, final IAnchoring anchoring) {
		Action action = null;

		if (anchoring instanceof IPMAnchoringPointToFigureRW) {
			action = new ACRemoveAnchoringPointToFigure(context, (IPMAnchoringPointToFigureRW)anchoring);
		} else if (anchoring instanceof IPMAnchoringPointToAnchorRW) {
			action = new ACRemoveAnchoringPointToAnchor(context, (IPMAnchoringPointToAnchorRW)anchoring);
		} else if (anchoring instanceof IPMAnchoringPointToLineRW) {
			action = new ACRemoveAnchoringPointToLine(context, (IPMAnchoringPointToLineRW)anchoring);
		} else if (anchoring instanceof IPMAnchoringPointToPointRW) {
			action = new ACRemoveAnchoringPointToPoint(context, (IPMAnchoringPointToPointRW)anchoring);
		} else if (anchoring instanceof IPMAnchoringLineToLineRW) {
			action = new ACRemoveAnchoringLineToLine(context, (IPMAnchoringLineToLineRW)anchoring);
		} else {
			ActionFactory.logger.error("PlanModel - Action Factory: Anchoring type not found.");
		}

		return action;
	}

	/**
	 * True when either endpoint of the line is anchored to a point or to an anchor;
	 * createACMoveLine uses this to refuse the move.
	 */
	private static boolean hasAnchoringPointToPointOrAnchor(final IPMLineRW line) {
		if (ActionFactory.hasAnchoringToPointOrAnchor(line.getPoint1stRW())
				|| ActionFactory.hasAnchoringToPointOrAnchor(line.getPoint2ndRW())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Finds the containment record linking the two elements by scanning the container's
	 * containments-as-container and comparing the contained element by reference. The loop
	 * condition stops at the first match. If either argument is not a plan element, or no record
	 * links them, the result is null and an error is logged.
	 */
	public static Action createACRemoveContainment(final ActionContext context, final INestable container, final INestable contained) {
		Action action = null;
		if (container instanceof IPMPlanElementRW && contained instanceof IPMPlanElementRW) {
			IPMContainmentRW containment = null;
			final IPMPlanElementRW containerPlanElement = (IPMPlanElementRW)container;
			final IPMPlanElementRW containedPlanElement = (IPMPlanElementRW)contained;
			for (int i = 0, n = containerPlanElement.getContainmentAsContainerCount(); containment == null && i < n; i++) {
				final IPMContainmentRW currentContainment = containerPlanElement.getContainmentAsContainerRW(i);
				if (currentContainment.getContainedPlanElementRW() == containedPlanElement) {
					containment = currentContainment;
				}
			}
			if (containment != null) {
				action = new ACRemoveContainment(context, containment);
			}
		}

		if (action == null) {
			ActionFactory.logger.error("PlanModel - Action Factory: Containment not found.");
		}

		return action;
	}

	public static Action createACCreateContainment(final ActionContext context, final INestable container, final INestable contained) {
		Action action = null;

		if (container instanceof IPMPlanElementRW && contained instanceof IPMPlanElementRW) {
			// The action takes the contained element first and the container second, the reverse
			// of this method's parameter order.
			action = new ACAddContainedPlanElement(context, (IPMPlanElementRW)contained, (IPMPlanElementRW)container);
		} else {
			ActionFactory.logger.error("PlanModel - Action Factory: Anchoring type not found.");
		}

		return action;
	}

	public static ACMovePoint createACMovePoint(final ActionContext context, final IAnchoringSourcePoint sourcePoint, final GeoVector dist,
			final boolean removeSourceAnchorings) {
		// The vector is restricted once for each attached line, first line then second, so both
		// restrictions can apply. With dist (5, 3), a FORCE_H first line whose first point is
		// anchored gives (5, 0). A FORCE_V second line whose second point is anchored then turns
		// that into (0, 0).
		GeoVector distance = dist;
		ACMovePoint action = null;

		if (sourcePoint instanceof IPMPointRW) {
			final IPMPointRW point = (IPMPointRW)sourcePoint;

			final IPMLineRW line1st = point.getLine1stRW();
			if (line1st != null) {
				distance = ActionFactory.forceDistance(distance, line1st, line1st.getPoint1stRW());
			}

			final IPMLineRW line2nd = point.getLine2ndRW();
			if (line2nd != null) {
				distance = ActionFactory.forceDistance(distance, line2nd, line2nd.getPoint2ndRW());
			}

			// Collects the moving point plus the neighbours that follow it. Movement in x pulls in
			// the far point of each FORCE_V line, and movement in y the far point of each FORCE_H
			// line. The set drops duplicates, so point counts once even when both passes add it.
			final Set<IPMPointRW> pointsToMove = new HashSet<>(3);

			if (!Geo.equals(distance.x, 0.0)) {
				pointsToMove.add(point);
				if (line1st != null) {
					if (line1st.getForce() == IPMLineRW.FORCE_V) {
						pointsToMove.add(line1st.getPoint1stRW());
					}
				}
				if (line2nd != null) {
					if (line2nd.getForce() == IPMLineRW.FORCE_V) {
						pointsToMove.add(line2nd.getPoint2ndRW());
					}
				}
			}
			if (!Geo.equals(distance.y, 0.0)) {
				pointsToMove.add(point);
				if (line1st != null) {
					if (line1st.getForce() == IPMLineRW.FORCE_H) {
						pointsToMove.add(line1st.getPoint1stRW());
					}
				}
				if (line2nd != null) {
					if (line2nd.getForce() == IPMLineRW.FORCE_H) {
						pointsToMove.add(line2nd.getPoint2ndRW());
					}
				}
			}

			// Example: distance (5, 3) with no anchored neighbours, a FORCE_V first line and a
			// FORCE_H second line. That collects point, the first line's first point and the
			// second line's second point, three entries, so ACMove3Points2Lines is chosen. A zero
			// vector leaves the set empty and falls through to ACMovePoint.
			if (pointsToMove.size() == 3) {
				action = new ACMove3Points2Lines(context, point, distance, removeSourceAnchorings);
			} else if (pointsToMove.size() == 2) {
				action = new ACMove2Points1Line(context, point, distance, removeSourceAnchorings);
			} else {
				action = new ACMovePoint(context, point, distance, removeSourceAnchorings);
			}
		}
		assert action != null : "no action chosen, should not be possible";
		return action;
	}

	/**
	 * Restricts the vector by the line's force only when the neighbour point is anchored to a
	 * point or an anchor. FORCE_H keeps x and zeroes y, and FORCE_V keeps y and zeroes x, so (5,
	 * 3) becomes (5, 0) or (0, 3). Any other force, or an unanchored neighbour, returns the input
	 * vector unchanged.
	 */
	private static GeoVector forceDistance(final GeoVector distance, final IPMLineRW relatedLine, final IPMPointRW neighbourPoint) {
		GeoVector newDistance;

		if (ActionFactory.hasAnchoringToPointOrAnchor(neighbourPoint)) {
			if (relatedLine.getForce() == IPMLineRW.FORCE_H) {
				newDistance = new GeoVector(distance.x, 0.0);
			} else if (relatedLine.getForce() == IPMLineRW.FORCE_V) {
				newDistance = new GeoVector(0.0, distance.y);
			} else {
				newDistance = distance;
			}
		} else {
			// keep distance
			newDistance = distance;
			// do not force
		}

		return newDistance;
	}

	/**
	 * Only point-to-point and point-to-anchor anchorings count. A point anchored to a figure or a
	 * line, or not anchored at all, gives false.
	 */
	private static boolean hasAnchoringToPointOrAnchor(final IPMPointRW point) {
		final IPMAnchoringPointRW anchoring = point.getAnchoringRW();
		boolean hasAnchoring;

		if (anchoring != null) {
			hasAnchoring = anchoring instanceof IPMAnchoringPointToPointRW ||
					anchoring instanceof IPMAnchoringPointToAnchorRW;
		} else {
			hasAnchoring = false;
		}

		return hasAnchoring;
	}

	/**
	 * A line with an endpoint anchored to a point or an anchor is not moved. An ACNOP bound to the
	 * line is returned in place of ACMoveLine, so this method returns a non-null action in both
	 * cases.
	 */
	public static Action createACMoveLine(final ActionContext actionContext, final IPMLineRW line, final GeoVector distance,
			final boolean removeSourceAnchorings) {
		Action action = null;
		if (ActionFactory.hasAnchoringPointToPointOrAnchor(line)) {
			action = new ACNOP(line, actionContext);
		} else {
			action = new ACMoveLine(actionContext, line, distance, removeSourceAnchorings);
		}

		return action;
	}

	/**
	 * The two createACCreateAnchor overloads differ only in how the anchor's place on the line is
	 * given: as a relative position or as an offset vector.
	 */
	public static Action createACCreateAnchor(final ActionContext context, final IPMLineRW line, final double relativePosition) {
		return new ACCreateAnchorRelativePosition(context, line, relativePosition);
	}

	public static Action createACCreateAnchor(final ActionContext context, final IPMLineRW line, final GeoVector offSet) {
		return new ACCreateAnchorOffSet(context, line, offSet);
	}

	public static Action createACSetPositionAnchor(final ActionContext context, final IPMAnchorRW anchor, final double relativePosition) {
		return new ACSetPositionAnchorRelativePosition(context, anchor, relativePosition);
	}

	public static Action createACSetPositionAnchor(final ActionContext context, final IPMAnchorRW anchor, final GeoVector offSet) {
		return new ACSetPositionAnchorOffSet(context, anchor, offSet);
	}

	/**
	 * Sets both the relative position and the offset in a single action.
	 */
	public static Action createACSetPositionAnchor(final ActionContext context, final IPMAnchorRW anchor, final double relativePosition, final GeoVector offSet) {
		return new ACSetPositionAnchorRelativePositionAndOffSet(context, anchor, relativePosition, offSet);
	}

	/**
	 * Only a point attached to exactly one line yields an action, ACRemoveEndPoint. The asserts
	 * require a non-null context and point, and a point with at least one line.
	 */
	public static Action createACRemovePoint(final ActionContext context, final IPMPointRW point) {
		assert context != null : "ref to context is null";
		assert point != null : "ref to point is null";

		assert point.getLine1stRW() != null || point.getLine2ndRW() != null : "point without lines can not be removed";
		Action action = null;

		if ((point.getLine1stRW() == null && point.getLine2ndRW() != null) || (point.getLine1stRW() != null && point.getLine2ndRW() == null)) {
			action = new ACRemoveEndPoint(context, point);
		} else if (point.getLine1stRW().getForce() != IPMLineRW.FORCE_NONE) {
			// removal of points shared by two lines has no action yet
			point.getLine2ndRW().getForce();
		}
		assert action != null : "no action chosen, should not be possible";
		return action;
	}

}
