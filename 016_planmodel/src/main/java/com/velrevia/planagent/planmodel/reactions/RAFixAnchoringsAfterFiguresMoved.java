/*
 * Reacts to moved figures by routing again while their destinations change, then creating
 * anchorings for the same figures. The two iterators run in that fixed order inside one
 * concatenating iterator. Unlike the other reactions, the routing parameters are built from the
 * figure movements instead of from null, so the router can see how each figure moved.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ConcatenatingActionIterator;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.routing.RouterContext;

import java.util.Collection;

public class RAFixAnchoringsAfterFiguresMoved implements IRAMoveFigure {
	private static final ILogger logger = Logger.getLogger(RAFixAnchoringsAfterFiguresMoved.class);

	
	public ActionIterator createReactionsFiguresMoved(final FigureMovements figureMovements, final ActionContext actionContext) {
		
		if (logger.isTraceEnabled()) {
			logger.trace("RAFixAnchoringsAfterFigureModify createReactions(" + figureMovements + ") - start");
		}
		
		// This single routing context carries the movements into the routing iterator.
		final IRoutingParameters routingParameters = new RouterContext(figureMovements);
		
		final Collection<IPMFigureRW> movedFigures = figureMovements.getMovedFigures();
		final ActionIterator routingWhileDestinationsHaveChanged = new RoutingWhileDestinationsHaveChangedActionIterator(movedFigures, movedFigures, actionContext, routingParameters);
		final ActionIterator createAnchoringsActionIterator = new CreateAnchoringsActionIterator(movedFigures, movedFigures, actionContext);

		// Capacity 2 matches the two iterators that follow. Routing is added first, so it is done
		// before the anchorings are created.
		final ConcatenatingActionIterator reactionIterator = new ConcatenatingActionIterator(2);
		reactionIterator.addActionIterator(routingWhileDestinationsHaveChanged);
		reactionIterator.addActionIterator(createAnchoringsActionIterator);
		
		if (logger.isTraceEnabled()) {
			logger.trace("createReactions(List, ActionContext) - end - return value = " + reactionIterator); //$NON-NLS-1$
		}
		return reactionIterator;
	}

}
