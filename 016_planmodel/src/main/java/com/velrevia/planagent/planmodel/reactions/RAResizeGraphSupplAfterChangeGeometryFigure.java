/*
 * Reacts to a figure's geometry change by asking each graphical supplement of that figure for its
 * resize reactions. The reactions are gathered into one concatenating iterator. Each supplement's
 * own plan element supplies the router, so supplements may resize in different ways.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ConcatenatingActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;

import java.util.List;

public class RAResizeGraphSupplAfterChangeGeometryFigure implements IRAChangeGeometryFigure {
	private static final ILogger logger = Logger.getLogger(RAResizeGraphSupplAfterChangeGeometryFigure.class);

	@Override
	public ActionIterator createReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext context) {

		// The old geometry is passed unchanged to every supplement router, so it must not be null;
		// with assertions disabled this check does not run.
		assert oldGeometry != null : "ref to geometry is null";

		ConcatenatingActionIterator reactionIterator = new ConcatenatingActionIterator();

		if (logger.isTraceEnabled()) {
			logger.trace("RAResizeGraphSupplAfterChangeGeometryFigure createReactions(" + figure + ") - start");
		}

		if (figure.getGraphicalSupplementCount() != 0) {
			for (int i = 0; i < figure.getGraphicalSupplementCount(); i++) {
				IPMGraphicalSupplementRW graSuppl = figure.getGraphicalSupplementRW(i);
				// The router comes from the supplement's plan element rather than from the figure,
				// and it receives the supplement itself.
				AbstractResizeSupplementRouter reSupplRouter = graSuppl.getPlanElementRW().getResizeSupplementRouter(graSuppl);
				reactionIterator.addActionIterator(reSupplRouter.createReactionsFigureGeometryChanged(figure, oldGeometry, context));
			}
		} else {
			// With no supplements, one empty predetermined iterator is added.
			reactionIterator.addActionIterator(new PredeterminedActionIterator(0));
		}
		if (logger.isTraceEnabled()) {
			logger.trace("createReactions(figure, oldGeometry, ActionContext) - end - return value = " + reactionIterator); //$NON-NLS-1$
		}
		assert reactionIterator != null : "reactionIterator is null";
		return reactionIterator;
	}
}
