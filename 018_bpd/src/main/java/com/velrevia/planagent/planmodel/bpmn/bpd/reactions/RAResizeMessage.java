/*
 * Re-fits a BPMN message's three-point edge figure to its outline after the outline's geometry
 * changes. It takes the bounding rectangle of the outline points and emits three ACMovePoint
 * actions in order, sending the edge points to the rectangle's upper-left corner, its center and
 * its upper-right corner. Figures that are not a message's outline produce no actions, and the
 * caller then receives null.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.reactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDMessageRW;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.List;

public class RAResizeMessage implements IRAChangeGeometryFigure {

	private static final ILogger logger = Logger.getLogger(RAResizeMessage.class);

	/**
	 * Returns the iterator with the three moves, or null when the figure was filtered out.
	 */
	public ActionIterator createReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext context) {
		if(logger.isTraceEnabled()) logger.trace("RAResizeMessage createReactions(" + figure + ") - start");
		PredeterminedActionIterator actions = new PredeterminedActionIterator(1);
		addFixActions(figure, context, actions);

		if (actions.isEmpty()) {
			actions = null;
		}
		if(logger.isTraceEnabled()) logger.trace("getReActionIterator(Action) - end - return value = " + actions);
		return actions;
	}

	private static void addFixActions(final IPMFigureRW figure, final ActionContext actionContext, PredeterminedActionIterator actions) {
		IPMFigurePlaneRW outlineFigure = null;

		// Uses the same filter as the event and data-object reactions: a message plan element, a
		// plane figure and the role "outline".
		if (!(figure.getPlanElementRW() instanceof IPMPlanElementBPMNBPDMessageRW)) {
			return;
		}

		if (!(figure instanceof IPMFigurePlaneRW)) {
			return;
		}
		outlineFigure = (IPMFigurePlaneRW) figure;
		if (!outlineFigure.getRole().equals("outline")) {
			return;
		}

		// Targets come from the bounding rectangle of every outline point rather than from
		// individual outline points.
		Rectangle bounds = outlineFigure.getPointListRW().getPoints().getBounds();


		IPMFigureLineShapeRW edgeFigure = ((IPMPlanElementBPMNBPDMessageRW) outlineFigure.getPlanElementRW()).getEdgeFigureRW();
		IPMPointListRW edgeFigurePoints = edgeFigure.getPointListRW();
		// Point indices 0, 1 and 2 are treated as fixed roles, so the edge figure is expected to
		// hold exactly three points in that order; any extra points are not moved.
		assert(edgeFigurePoints.getPointCount() == 3) : "edge figure should have exactly 3 points";
		// Each vector runs from the point's current position to its target, so every action lands
		// the point exactly on the target, wherever it was before.
		ACMovePoint moveAction;
		// move upper left point
		moveAction = new ACMovePoint(actionContext, edgeFigurePoints.getPointRW(0), new GeoVector(edgeFigurePoints.getPointRW(0).getPosition(), bounds.upperLeft), false /*isRulerPendantPoint*/);
		actions.addAction(moveAction);

		// move middle point to center
		moveAction = new ACMovePoint(actionContext, edgeFigurePoints.getPointRW(1), new GeoVector(edgeFigurePoints.getPointRW(1).getPosition(), bounds.center()), false /*isRulerPendantPoint*/);
		actions.addAction(moveAction);

		// move upper right point
		moveAction = new ACMovePoint(actionContext, edgeFigurePoints.getPointRW(2), new GeoVector(edgeFigurePoints.getPointRW(2).getPosition(), new Point(bounds.lowerRight.x, bounds.upperLeft.y)), false /*isRulerPendantPoint*/);
		// The third target pairs the lower-right x with the upper-left y, so bounds (0,0)-(40,20)
		// put it at (40,0).
		actions.addAction(moveAction);
	}
}
