package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.routing.RouterContext;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * By default a Figure's anchorings are not moved when a Figure is moved. This reaction updates all anchorings related to this figure and fixes anchorings if figure positions have changed.
 * <p> 
 */
public class RAFixAnchoringsAfterFigureModify implements IRAChangeGeometryFigure {

	
	/**
	 * Runs routing before anchoring creation, so anchorings are built against the routed positions
	 * of the figure.
	 */
	public ActionIterator createReactionsFigureGeometryChanged(final IPMFigureRW figure, final List<PositionAndPoint> oldGeometry, final ActionContext actionContext) {
		ActionIterator reactionIterator = ActionIterator.EMPTY_ACTION_ITERATOR;

		final Collection<IPMFigureRW> changedFigures = Collections.singleton(figure);
		
		// A null argument gives a routing context that carries no figure movements, since this
		// reaction only knows the single changed figure.
		final IRoutingParameters routingContext = new RouterContext(null);
		final ActionIterator routingWhileDestinationsHaveChanged = new RoutingWhileDestinationsHaveChangedActionIterator(changedFigures, actionContext, routingContext);
		final ActionIterator createAnchoringsActionIterator = new CreateAnchoringsActionIterator(changedFigures, changedFigures, actionContext);
		
		// Concatenating onto the empty iterator keeps the order: routing first, then anchoring
		// creation.
		reactionIterator = ActionIterator.concatenate(reactionIterator, routingWhileDestinationsHaveChanged);
		reactionIterator = ActionIterator.concatenate(reactionIterator, createAnchoringsActionIterator);
		
		return reactionIterator;
	}

}
