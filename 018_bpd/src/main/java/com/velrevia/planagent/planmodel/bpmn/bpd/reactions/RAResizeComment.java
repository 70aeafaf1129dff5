/*
 * Keeps a BPMN comment's edge figure aligned with the left side of its outline after the outline's
 * geometry changes. The reaction entry point passes the changed figure to addFixActions. That
 * method filters for the comment's "outline" plane figure and takes the bounds of its points. It
 * then queues one line move and two point moves on the edge figure, which are returned in an
 * iterator, or null when nothing was queued.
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
import com.velrevia.planagent.planmodel.actions.ACMoveLine;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDCommentRW;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.List;

public class RAResizeComment implements IRAChangeGeometryFigure {

	private static final ILogger logger = Logger.getLogger(RAResizeComment.class);

	@Override
	public ActionIterator createReactionsFigureGeometryChanged(final IPMFigureRW figure, final List<PositionAndPoint> oldGeometry,
			final ActionContext actionContext) {
		if (RAResizeComment.logger.isTraceEnabled()) {
			RAResizeComment.logger.trace("RAResizeComment createReactions("
					+ figure
					+ ") - start");
		}
		// Receives either no actions, when a filter in addFixActions returns early, or exactly
		// three.
		PredeterminedActionIterator actionIterator = new PredeterminedActionIterator(1);

		addFixActions(figure, actionContext, actionIterator);

		if (actionIterator.isEmpty()) {
			actionIterator = null;
		}

		if (RAResizeComment.logger.isTraceEnabled()) {
			RAResizeComment.logger.trace("getReActionIterator(Action) - end - return value = "
					+ actionIterator);
		}

		return actionIterator;
	}

	private static void addFixActions(final IPMFigureRW figure, final ActionContext actionContext, final PredeterminedActionIterator actionIterator) {

		IPMFigurePlaneRW outlineFigure = null;

		{
			// Each early return leaves the iterator empty, which the caller turns into null. The
			// plan element check comes first, so figures of other elements exit before any cast.
			if (!(figure.getPlanElementRW() instanceof IPMPlanElementBPMNBPDCommentRW)) {
				return;
			}

			if (!(figure instanceof IPMFigurePlaneRW)) {
				return;
			}
			outlineFigure = (IPMFigurePlaneRW) figure;

			// Only the outline figure triggers the fix; a change to the edge figure itself causes
			// no reaction here.
			if (!outlineFigure.getRole().equals("outline")) {
				return;
			}
		}

		// bounds of the figure to-be
		final Rectangle bounds = outlineFigure.getPointListRW().getPoints().getBounds();

		// fix actions for edge figure
		final IPMFigureLineShapeRW edgeFigure = ((IPMPlanElementBPMNBPDCommentRW) outlineFigure.getPlanElementRW()).getEdgeFigureRW();
		final IPMPointListRW edgeFigurePoints = edgeFigure.getPointListRW();
		// The point indices 0 to 3 and line index 1 used below depend on this shape.
		assert (edgeFigurePoints.getPointCount() == 4) && (edgeFigurePoints.getLineCount() == 3) : "edge figure should have exactly 4 points and 3 lines";

		// calculate edge figure to-be geometry
		final IPMPointListRW points = edgeFigure.getPointListRW();
		// Targets lie on the left edge of the bounds: upperLeft gives the top y, and lowerLeft
		// gives the bottom y at the same x.
		final Point upperLeft = bounds.upperLeft;
		final Point lowerLeft = new Point(upperLeft.x, bounds.lowerRight.y);
		// Offsets are read from the current positions, so points 0 and 3 keep their horizontal
		// distance from points 1 and 2 after the move.
		final double xDiff01 = (points.getPointRW(0).getPosition().x) - (points.getPointRW(1).getPosition().x);
		final double xDiff32 = (points.getPointRW(3).getPosition().x) - (points.getPointRW(2).getPosition().x);

		// align three points to-be
		actionIterator.addAction(new ACMoveLine(actionContext, points.getLineRW(1), new GeoVector((upperLeft.x - points.getPointRW(1).getPosition().x), 0), false));
		actionIterator.addAction(ActionFactory.createACMovePoint(actionContext, points.getPointRW(0), new GeoVector(points.getPointRW(0).getPosition(), new Point(upperLeft.x
				+ xDiff01, upperLeft.y)), false));
		actionIterator.addAction(ActionFactory.createACMovePoint(actionContext, points.getPointRW(3), new GeoVector(points.getPointRW(3).getPosition(), new Point(lowerLeft.x
				+ xDiff32, lowerLeft.y)), false));
	}
}
