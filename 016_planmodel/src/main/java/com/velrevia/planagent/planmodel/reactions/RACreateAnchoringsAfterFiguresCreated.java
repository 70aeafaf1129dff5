/*
 * Reacts to newly created figures by returning an iterator that creates their anchorings, with
 * trace logging on entry and exit. Nothing else is done.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;

import java.util.List;

public class RACreateAnchoringsAfterFiguresCreated implements IRAFiguresCreated {
	private static final ILogger logger = Logger.getLogger(RACreateAnchoringsAfterFiguresCreated.class);
	
	public ActionIterator createReactionsFiguresCreated(
			List<IPMFigureRW> createdFigures, ActionContext actionContext) {
		if (logger.isTraceEnabled()) {
			logger.trace("RACreateAnchoringsAfterFiguresCreated createReactions(" + createdFigures + ") - start");
		}
		// The created figures are passed twice, so the same list fills both collection arguments
		// of the iterator.
		ActionIterator createAnchoringsActionIterator = new CreateAnchoringsActionIterator(createdFigures, createdFigures, actionContext);
		
		if (logger.isTraceEnabled()) {
			logger.trace("createReactions(List, ActionContext) - end - return value = " + createAnchoringsActionIterator); //$NON-NLS-1$
		}
		return createAnchoringsActionIterator;
	}
}
