/*
 * Reacts to a change in a figure's geometry by keeping the dots of a dots comment attached to its
 * outline. createReactionsFigureGeometryChanged collects actions through addFixActions. That
 * method acts only when the figure belongs to a dots-comment plan element and has the role
 * "outline". It then compares both ends of the outline's point list with both ends of the dots'
 * point list and queues an ACMovePoint for each dots end that differs.
 */
package com.velrevia.planagent.planmodel.cm.reactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementDotsCommentRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementDotsRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMPlanElementDotsCommentRW;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.List;

public class RAFixDotsCommentAfterModify 
implements 
	IRAChangeGeometryFigure
{
	
	private static final ILogger logger = Logger
			.getLogger(RAFixDotsCommentAfterModify.class);

	public RAFixDotsCommentAfterModify() {
		super();
	}

	public ActionIterator createReactionsFigureGeometryChanged(final IPMFigureRW figure, final List<PositionAndPoint> oldGeometry, final ActionContext actionContext) {

		if (logger.isTraceEnabled()) logger.trace("RIFixFMCBDDotsCommentAfterModifyAgent createReactions(" + figure + ") - start");

		// A capacity of 2 matches the most actions addFixActions can add: one per end of the dots.
		PredeterminedActionIterator actions = new PredeterminedActionIterator(2);
		
		addFixActions(figure, actionContext, actions);
		
		// Returns null rather than an empty iterator when the figure does not qualify or both dots
		// ends already match the outline.
		if(actions.isEmpty()) {
			actions = null;
		}

		if (logger.isTraceEnabled()) logger.trace("getReActionIterator(Action) - end - return value = " + actions);
		return actions;
	}

	private void addFixActions(final IPMFigureRW figure,
			final ActionContext actionContext,
			final PredeterminedActionIterator actions) {
		// route becomes false as soon as one condition fails; the role is compared only after the
		// plan element type has passed.
		boolean route = true;

		if(route && !(figure.getPlanElementRW() instanceof IPMPlanElementDotsCommentRO)) {
			route &= false;
		}
		if(route) route &= (figure.getRole().equals("outline"));
		
		if(route) {
			final IPMFigureRW outLine = figure;
			final IPMPlanElementDotsCommentRW planElement = (IPMPlanElementDotsCommentRW) outLine.getPlanElementRW();
			final IPMGraphicalSupplementDotsRW dots = planElement.getDotsRW();
			
			final IPMPointListRW figurePointList = outLine.getPointListRW();
			final IPMPointListRW dotsPointList = dots.getPointListRW();
			
			// Both lists need at least one point. With a single point, the first and last entries
			// refer to the same index.
			if( figurePointList.getPointCount() >= 1 && dotsPointList.getPointCount() >= 1 ) {
				final IPMPointRW figure1st = figurePointList.getPointRW(0);
				final IPMPointRW figureLast = figurePointList.getPointRW(figurePointList.getPointCount() - 1);
				
				final IPMPointRW dots1st = dotsPointList.getPointRW(0);
				final IPMPointRW dotsLast = dotsPointList.getPointRW(dotsPointList.getPointCount() - 1);
					
				// Both moves below receive this same flag value.
				final boolean removeSourceAnchorings = false; 
				// Worked case: if the first dot already lies on the outline's first point, no
				// action is queued. Otherwise a move is built from the dot's current position and
				// that point.
				if(!dots1st.getPosition().equalsPoint(figure1st.getPosition())) {
					final GeoVector distanceToMove = new GeoVector(dots1st.getPosition(), figure1st.getPosition());
					final ACMovePoint movePointAction = new ACMovePoint(actionContext, dots1st, distanceToMove, removeSourceAnchorings);
					actions.addAction(movePointAction);
				}
				if(!dotsLast.getPosition().equalsPoint(figureLast.getPosition())) {
					final GeoVector distanceToMove = new GeoVector(dotsLast.getPosition(), figureLast.getPosition());
					final ACMovePoint movePointAction = new ACMovePoint(actionContext, dotsLast, distanceToMove, removeSourceAnchorings);
					actions.addAction(movePointAction);
				}
			}
		}
	}
}
