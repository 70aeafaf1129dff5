/*
 * Keeps a BPMN event's center dot centered on its outline: when the outline figure's geometry
 * changes, it emits one ACMovePoint that shifts the dot's single point to the center of the
 * outline's bounding rectangle. Nothing is emitted for other figures, or when the event has no
 * center dot figure.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.reactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureDotRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.List;

public class RAResizeEvent implements IRAChangeGeometryFigure {

	private static final ILogger logger = Logger.getLogger(RAResizeEvent.class);

	/**
	 * Returns the iterator holding the one move, or null when addFixActions added nothing.
	 */
	public ActionIterator createReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext context) {
		if(logger.isTraceEnabled()) logger.trace("RAResizeEvent createReactions(" + figure + ") - start");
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

		// Only a plane figure with the role "outline" whose plan element is an event triggers the
		// move.
		if (!(figure.getPlanElementRW() instanceof IPMPlanElementBPMNBPDEventRW)) {
			return;
		}

		if (!(figure instanceof IPMFigurePlaneRW)) {
			return;
		}
		outlineFigure = (IPMFigurePlaneRW) figure;
		if (!outlineFigure.getRole().equals("outline")) {
			return;
		}

		IPMPlanElementBPMNBPDEventRW eventPE = (IPMPlanElementBPMNBPDEventRW) outlineFigure.getPlanElementRW();

		// The target comes from the bounding rectangle of all outline points, so it is the center
		// of the box around the outline even when the outline is not a rectangle.
		Rectangle bounds = outlineFigure.getPointListRW().getPoints().getBounds();

		IPMFigureDotRW centerDotFigure = eventPE.getCenterPointFigureRW();
		// An event without a center dot figure yields no action, and the caller then receives
		// null.
		if (centerDotFigure != null) {
			// move center dot
			IPMPointListRW centerDotFigurePoints = centerDotFigure.getPointListRW();
			assert(centerDotFigurePoints.getPointCount() == 1) : "center dot does not consist of exactly 1 point";
			// The vector runs from the dot's current position to the bounds center, so the action
			// places the dot exactly there; unlike the data-object and message reactions, this
			// point is flagged as a ruler pendant point.
			ACMovePoint moveAction = new ACMovePoint(actionContext, centerDotFigurePoints.getPointRW(0), new GeoVector(centerDotFigurePoints.getPointRW(0).getPosition(), bounds.center()), true /*isRulerPendantPoint*/);
			actions.addAction(moveAction);
		}
	}
}
